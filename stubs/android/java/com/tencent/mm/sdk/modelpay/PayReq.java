// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served; billing): it hands on to the served
// com.tencent.mm.opensdk, which answers unpaid where WeChat is not installed. Called members only, written from the callers.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A payment request, with the order fields the server signed. */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    public PayReq() {
        super(new com.tencent.mm.opensdk.modelpay.PayReq().getType());
    }
}
