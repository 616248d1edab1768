// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served; billing): it hands on to the served
// com.tencent.mm.opensdk, which answers unpaid where WeChat is not installed. Called members only, written from the callers.
package com.tencent.mm.sdk.modelbase;

/** A request to or from WeChat, by its command type. */
public class BaseReq {

    public String transaction;
    public String openId;
    private final int type;

    public BaseReq(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
