/*
 * Holds a member order count and amount as two Strings with plain accessors; both stay null until
 * set and are never parsed here.
 */
package com.ixrilia.electronic_module.entity;

public class CountOrderNMEntity {
    /**
     * all_orders : 会员订单数
     * all_amount : 会员订单金额
     */

    private String all_orders;
    private String all_amount;

    public String getAll_orders() {
        return all_orders;
    }

    public void setAll_orders(String all_orders) {
        this.all_orders = all_orders;
    }

    public String getAll_amount() {
        return all_amount;
    }

    public void setAll_amount(String all_amount) {
        this.all_amount = all_amount;
    }
}
