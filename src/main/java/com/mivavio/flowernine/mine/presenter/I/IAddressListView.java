package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.address.FNAddressListBean;
import com.data.module.mvp.IErrorView;

/**
 * 收货地址列表: the list, and the results of setting the default and deleting.
 */
public interface IAddressListView extends IErrorView {
    /**
     * Gets the whole content object, not a list, so the view has to pick the entries out itself.
     */
    void showAddressList(FNAddressListBean.ContentDTO content);

    void onActionFailed(String message);

    void onDefaultAddressSet(String message);

    void onAddressDeleted(String message);
}
