// Stands in for PayTask of the Alipay SDK, not served here. No payment can be made: payV2 answers
// that the payment was not made (resultStatus "6001", cancelled by the user), unless a test has
// set another status with setResultStatus, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Sets the status payV2 answers from now on; "6001" is the default.
     */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Pays the order described by orderInfo; answers resultStatus, result and memo as Alipay does.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // showPayLoading is ignored; Alipay uses it to show loading.
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
