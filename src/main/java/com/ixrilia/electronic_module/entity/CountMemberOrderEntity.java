/*
 * Carries order statistics split into online and offline members, each with a sale count and a
 * money amount, plus overall totals. Every value is a String stored exactly as set, so callers
 * must parse it before doing arithmetic. Nothing here ties totalsale or z_total_money to the sum
 * of the online and offline parts.
 */
package com.ixrilia.electronic_module.entity;

public class CountMemberOrderEntity {


    /**
     * onlinemoney : 线上会员订单金额
     * offlinemoney : 线下会员订单金额
     * z_total_money : 总订单金额
     * totalsale : 订单总数
     */

    private String onlinemoney;
    /**
     * This is the offline counterpart of onlinesale. Like every other field here it is a String
     * and stays null until its setter runs.
     */
    private String offlinesale;
    private String offlinemoney;
    private String z_total_money;
    private String onlinesale;
    private String totalsale;

    public String getOnlinemoney() {
        return onlinemoney;
    }

    public void setOnlinemoney(String onlinemoney) {
        this.onlinemoney = onlinemoney;
    }

    public String getOfflinesale() {
        return offlinesale;
    }

    public void setOfflinesale(String offlinesale) {
        this.offlinesale = offlinesale;
    }

    public String getOfflinemoney() {
        return offlinemoney;
    }

    public void setOfflinemoney(String offlinemoney) {
        this.offlinemoney = offlinemoney;
    }

    public String getZ_total_money() {
        return z_total_money;
    }

    public void setZ_total_money(String z_total_money) {
        this.z_total_money = z_total_money;
    }

    public String getOnlinesale() {
        return onlinesale;
    }

    public void setOnlinesale(String onlinesale) {
        this.onlinesale = onlinesale;
    }

    public String getTotalsale() {
        return totalsale;
    }

    public void setTotalsale(String totalsale) {
        this.totalsale = totalsale;
    }
}
