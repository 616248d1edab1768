// Stand-in for the Alipay SDK's PayTask (billing). The served com.alipay.sdk:alipaysdk-android returns under
// Robolectric but calls Alipay's own hosts, so it is left out: this one answers unpaid (6001, cancelled) at once
// and calls nothing. Called members only, written from the callers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** No Alipay app or service is reachable, so every order ends unpaid, as if the buyer cancelled. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
