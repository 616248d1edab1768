/*
 * Carries a payment result code on the event bus as a String, so receivers must compare it with
 * equals, for example "0".equals(getErrCode()).
 */
package com.ixrilia.electronic_module.entity;

/**
 * 微信支付结果事件：0 成功，-1 失败，-2 取消
 */
public class WXPayEvent {
    private String errCode;

    public WXPayEvent(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
