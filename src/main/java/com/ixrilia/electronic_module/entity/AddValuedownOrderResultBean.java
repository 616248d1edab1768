/*
 * Serializable holder of one string result, with a plain getter and setter.
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;

/**
 * 增值服务下单结果：支付宝的订单串
 */
public class AddValuedownOrderResultBean implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
