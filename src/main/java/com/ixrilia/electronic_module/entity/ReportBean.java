/*
 * Holds a report menu code and name as Strings with plain accessors. Nothing here maps rescode to
 * a page, and both fields stay null until set.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 报表入口：菜单编码和名称
 */
public class ReportBean extends BaseEntity {
    private String rescode;
    private String resname;

    public String getRescode() {
        return rescode;
    }

    public void setRescode(String rescode) {
        this.rescode = rescode;
    }

    public String getResname() {
        return resname;
    }

    public void setResname(String resname) {
        this.resname = resname;
    }
}
