package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.order.FNWXPayBean;
import com.data.module.mvp.IErrorView;

/**
 * 支付: the parameters to start WeChat pay, or Alipay's order string.
 */
public interface IPayView extends IErrorView {
    /**
     * One payment request is answered through either this callback or onAliPayInfo, depending on
     * the payment used.
     */
    void onWxPayInfo(FNWXPayBean.ContentDTO wxPay);

    void onAliPayInfo(String infoStr);
}
