/*
 * Carries one label-and-value pair of the member purchase-count distribution. Both are Strings, so
 * a chart or list must parse value itself before treating it as a number.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 会员消费次数分布
 */
public class CountMemberSaleBean extends BaseEntity {
    private String des;
    private String value;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
