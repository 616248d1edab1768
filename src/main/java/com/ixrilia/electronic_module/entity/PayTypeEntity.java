/*
 * Pairs a payment code with its display name, both Strings with plain accessors. code is compared
 * as text, and both fields stay null until set.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 支付方式
 */
public class PayTypeEntity extends BaseEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
