package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.mvp.IErrorView;

/**
 * 新增/编辑收货地址; each callback gets the server's message.
 */
public interface IAddressAddView extends IErrorView {
    /**
     * AddressAddPresenter is the presenter bound to this view, so its add and update results
     * arrive here.
     */
    void onAddressInserted(String message);

    void onAddressUpdated(String message);
}
