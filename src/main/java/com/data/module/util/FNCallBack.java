package com.data.module.util;

/**
 * 接口请求的回调，由 OkFactoryUtils 在主线程调用。
 * <p>
 * 服务器返回的信封为 {"code":1,"msg":"...","time":"...","content":...}：code 为 1 时调用
 * {@link #onSuccess(String, String)}，传入整段JSON文本与 msg，由调用方按各自的 bean 解析；
 * 其余情况调用 {@link #onFailed(String, int)}。子类只重写需要的方法。
 */
public class FNCallBack {

    /**
     * @param result 整段返回的JSON文本
     * @param msg    服务器的 msg
     */
    public void onSuccess(String result, String msg) {
    }

    /**
     * @param msg  服务器的 msg，或网络、HTTP、解析错误的提示文字
     * @param code 服务器的 code；HTTP错误时为HTTP状态码，
     *             无网络等为 {@code OkFactoryUtils.CODE_NETWORK_ERROR}，
     *             返回内容不是信封时为 {@code OkFactoryUtils.CODE_PARSE_ERROR}
     */
    public void onFailed(String msg, int code) {
    }
}
