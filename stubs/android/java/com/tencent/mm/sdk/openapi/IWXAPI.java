// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served; billing): it hands on to the served
// com.tencent.mm.opensdk, which answers unpaid where WeChat is not installed. Called members only, written from the callers.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The WeChat API the app calls. */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
