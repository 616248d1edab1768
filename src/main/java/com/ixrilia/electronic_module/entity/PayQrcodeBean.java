/*
 * Wraps one string whose getter turns a null value into "" while the setter stores it unchanged.
 */
package com.ixrilia.electronic_module.entity;

public class PayQrcodeBean {

    private String z_pay_qrcode;

    public String getZ_pay_qrcode() {
        return z_pay_qrcode ==null?"":z_pay_qrcode;
    }

    public void setZ_pay_qrcode(String z_pay_qrcode) {
        this.z_pay_qrcode = z_pay_qrcode;
    }
}
