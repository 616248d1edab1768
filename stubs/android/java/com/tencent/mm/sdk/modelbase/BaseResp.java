// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served; billing): it hands on to the served
// com.tencent.mm.opensdk, which answers unpaid where WeChat is not installed. Called members only, written from the callers.
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer: errCode 0 paid, -1 failed, -2 cancelled. */
public class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
