// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served; billing): it hands on to the served
// com.tencent.mm.opensdk, which answers unpaid where WeChat is not installed. Called members only, written from the callers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/** Makes an IWXAPI that hands each call on to the opensdk one, converting requests and responses. */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId, checkSignature);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only a PayReq is sent; any other request gives false, unlike the WeChat SDK,
                // which also sends login and share requests.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                PayReq pay = (PayReq) req;
                com.tencent.mm.opensdk.modelpay.PayReq out = new com.tencent.mm.opensdk.modelpay.PayReq();
                out.transaction = pay.transaction;
                out.openId = pay.openId;
                out.appId = pay.appId;
                out.partnerId = pay.partnerId;
                out.prepayId = pay.prepayId;
                out.nonceStr = pay.nonceStr;
                out.timeStamp = pay.timeStamp;
                out.packageValue = pay.packageValue;
                out.sign = pay.sign;
                out.extData = pay.extData;
                return api.sendReq(out);
            }

            @Override
            public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
                return api.handleIntent(intent, new com.tencent.mm.opensdk.openapi.IWXAPIEventHandler() {
                    @Override
                    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
                        BaseReq in = new BaseReq(req.getType());
                        in.transaction = req.transaction;
                        in.openId = req.openId;
                        handler.onReq(in);
                    }

                    @Override
                    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
                        // A plain BaseResp goes on, so a payment answer loses its PayResp fields,
                        // which the SDK keeps by handing over the subclass.
                        BaseResp in = new BaseResp(resp.getType());
                        in.errCode = resp.errCode;
                        in.errStr = resp.errStr;
                        in.transaction = resp.transaction;
                        in.openId = resp.openId;
                        handler.onResp(in);
                    }
                });
            }
        };
    }
}
