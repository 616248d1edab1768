/*
 * Receives the payment result that the WeChat SDK delivers to this activity, rebroadcasts it over
 * EventBus as a WXPayEvent, then closes the activity. onCreate builds the IWXAPI handle and passes
 * the launching intent to it. onNewIntent reuses that handle, so onCreate must have run first. The
 * SDK calls back onReq or onResp on this same activity.
 */
package com.ixrilia.electronic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.entity.WXPayEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxapi.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only codes 0, -1 and -2 are posted, each as its own string; any other code posts
        // nothing, but the activity still finishes.
        int errCode = resp.errCode;
        if (errCode == 0) {
            EventBus.getDefault().post(new WXPayEvent("0"));
        } else if (errCode == -1) {
            EventBus.getDefault().post(new WXPayEvent("-1"));
        } else if (errCode == -2) {
            EventBus.getDefault().post(new WXPayEvent("-2"));
        }
        finish();
    }
}
