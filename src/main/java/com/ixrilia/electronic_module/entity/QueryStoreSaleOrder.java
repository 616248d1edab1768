/*
 * Pairs a store name with a money value, both as text, adding them to whatever BaseEntity
 * provides.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class QueryStoreSaleOrder extends BaseEntity {
    private String z_store_nm;
    /**
     * Returned as stored, so an unset value is null and must be checked before parsing.
     */
    private String z_money;
    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }
    public String getZ_money() {
        return z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }
}
