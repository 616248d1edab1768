/*
 * Pairs a goods name with a money value, both kept as text.
 */
package com.ixrilia.electronic_module.entity;

public class QueryGoodsSaleOrder {
    /**
     * These fields have no access modifier, so classes in the same package can read or write them
     * directly and bypass the accessors.
     */
    String z_goods_nm;
    String z_money;
    public String getZ_goods_nm() {
        return z_goods_nm;
    }

    public void setZ_goods_nm(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }
    public String getZ_money() {
        return z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }
}
