/*
 * Extends the generic BaseInfoEntity with three summary strings; T stays bounded to BaseEntity
 * subtypes, and the new getters return null when a value is unset.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;

public class BaseInfoEntity2<T extends BaseEntity> extends BaseInfoEntity<T> {
    /**
     * These three values are stored independently; nothing here derives one from another or parses
     * them as numbers.
     */
    private String z_sale_money;// 消费总金额
    private String z_sale_weight;// 消费总重量
    private String z_sale_count;// 消费总笔数

    public String getZ_sale_money() {
        return z_sale_money;
    }

    public void setZ_sale_money(String z_sale_money) {
        this.z_sale_money = z_sale_money;
    }

    public String getZ_sale_weight() {
        return z_sale_weight;
    }

    public void setZ_sale_weight(String z_sale_weight) {
        this.z_sale_weight = z_sale_weight;
    }

    public String getZ_sale_count() {
        return z_sale_count;
    }

    public void setZ_sale_count(String z_sale_count) {
        this.z_sale_count = z_sale_count;
    }
}
