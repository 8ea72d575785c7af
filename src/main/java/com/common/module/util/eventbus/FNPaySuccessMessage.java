/*
 * Carries one flag fixed in the constructor. isSuccess and isSkipRefresh both return it, so a
 * successful message also tells receivers to skip reloading the bag.
 */
package com.common.module.util.eventbus;

/**
 * 订单状态有变。success 为 true：一笔已有订单付款/完成；为 false：新下单未付款或加入购物袋。
 */
public class FNPaySuccessMessage {

    private boolean success;

    public FNPaySuccessMessage(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * 已有订单付款不改变购物袋的内容，购物袋此时不用重新加载。
     */
    public boolean isSkipRefresh() {
        return success;
    }
}
