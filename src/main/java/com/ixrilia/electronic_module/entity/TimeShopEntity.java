/*
 * Backs one row of a filter dialog with a label, a value and a selected flag that a list can
 * toggle through setCheck.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 筛选弹窗的一行：名称、值、是否选中
 */
public class TimeShopEntity extends BaseEntity {
    private String name;
    private String value;
    private boolean check;

    /**
     * Sets only name and value. check is a primitive boolean that defaults to false, so every new
     * row starts unselected.
     */
    public TimeShopEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
