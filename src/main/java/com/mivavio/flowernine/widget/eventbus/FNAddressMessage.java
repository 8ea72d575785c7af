/*
 * Carries, as a message object, whether an address was selected or saved, plus the address data.
 */
package com.mivavio.flowernine.widget.eventbus;

import com.data.module.bean.mine.address.FNAddressListBean;

public class FNAddressMessage {
    public boolean selected;
    public boolean saved;
    public FNAddressListBean.ContentDTO.DataDTO addressData;

    /**
     * Fields a constructor leaves out keep their defaults, so new FNAddressMessage(true) has saved
     * false and addressData null.
     */
    public FNAddressMessage(boolean selected) {
        this.selected = selected;
    }

    public FNAddressMessage(boolean selected, FNAddressListBean.ContentDTO.DataDTO addressData) {
        this.selected = selected;
        this.addressData = addressData;
    }

    public FNAddressMessage(boolean selected, boolean saved, FNAddressListBean.ContentDTO.DataDTO addressData) {
        this.selected = selected;
        this.saved = saved;
        this.addressData = addressData;
    }

    public FNAddressListBean.ContentDTO.DataDTO getAddressData() {
        return addressData;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isSelected() {
        return selected;
    }
}
