// Stands in for EMCallBack of the Easemob (hyphenate) chat SDK, not served here: the answer to an
// asynchronous call such as logging in.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
