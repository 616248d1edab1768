/*
 * Holds the parameters returned after placing a value-added service order with WeChat Pay, each as
 * a String set and read through plain accessors. The class is Serializable and performs no
 * formatting or checks.
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;

/**
 * 增值服务微信下单结果：调起微信支付的参数
 */
public class WxValuedownOrderBean implements Serializable {
    private String appid;
    private String mch_id;
    private String nonce_str;
    private String out_trade_no;
    /**
     * The field is named packpage, so its accessors are getPackpage and setPackpage. A mapper that
     * binds by field name will fill it only from a key with that exact spelling.
     */
    private String packpage;
    private String prepay_id;
    /**
     * sign and timestamp are stored exactly as set; nothing here computes or verifies the
     * signature.
     */
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPackpage() {
        return packpage;
    }

    public void setPackpage(String packpage) {
        this.packpage = packpage;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
