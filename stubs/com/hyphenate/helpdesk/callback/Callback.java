// Stands in for Callback of the Easemob customer-service (helpdesk) SDK, not served here: the
// answer to an asynchronous call such as logging out.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
