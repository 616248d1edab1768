/*
 * Carries one dated row of order statistics as four Strings, with no parsing or checks. The order
 * count and the amount both sit on every row, whatever its type.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 按日或按月的商城订单统计：type 1 订单数，2 金额
 */
public class CountOrderEntity extends BaseEntity {
    private String date;
    /**
     * Kept as a String, so compare it with equals against the codes rather than as a number.
     */
    private String type;
    private String orders;
    private String amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
