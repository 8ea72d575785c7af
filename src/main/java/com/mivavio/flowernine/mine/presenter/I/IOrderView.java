package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.order.FNOrderBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 订单列表: one page of orders, and the result of uploading an image for one of them.
 */
public interface IOrderView extends IErrorView {
    /**
     * Only the page's orders arrive; the view must know whether the page it asked for was the
     * first.
     */
    void onOrderList(List<FNOrderBean.ContentDTO.DataDTO> datas);

    void onOperateSuccess(String tip);
}
