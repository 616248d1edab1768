/*
 * Wraps one fee string; its getter returns "" instead of null, so callers can display it without a
 * null check.
 */
package com.ixrilia.electronic_module.entity;

public class AllRecordcountBean {
    private String z_total_fee;

    public String getZ_total_fee() {
        return z_total_fee == null ? "" : z_total_fee;
    }

    public void setZ_total_fee(String z_total_fee) {
        this.z_total_fee = z_total_fee;
    }
}
