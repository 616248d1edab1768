// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served; billing): it hands on to the served
// com.tencent.mm.opensdk, which answers unpaid where WeChat is not installed. Called members only, written from the callers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Receives WeChat's requests and responses. */
public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
