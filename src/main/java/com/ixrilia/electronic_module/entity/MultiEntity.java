/*
 * getItemType is fixed at 1, distinct from the count rows' 2. The only data is a name, which stays
 * null until set.
 */
package com.ixrilia.electronic_module.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多类型列表里的标题行（类型1）
 */
public class MultiEntity implements MultiItemEntity {
    private String name;

    @Override
    public int getItemType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
