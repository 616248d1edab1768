/*
 * Identifies one electronic item by id, number and name, plus a separate vou_id, on top of
 * BaseEntity. The no-argument constructor leaves every field null for filling by setters. The
 * three-argument constructor fills the three z_electronic fields and leaves vou_id null.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class ElectronicBean extends BaseEntity {
    /**
     * Neither constructor touches this field; only setVou_id assigns it.
     */
    private String vou_id;
    private String z_electronic_id;
    private String z_electronic_no;
    private String z_electronic_nm;

    public ElectronicBean() {
    }

    public ElectronicBean(String z_electronic_id, String z_electronic_no, String z_electronic_nm) {
        this.z_electronic_id = z_electronic_id;
        this.z_electronic_no = z_electronic_no;
        this.z_electronic_nm = z_electronic_nm;
    }

    public String getVou_id() {
        return vou_id;
    }

    public void setVou_id(String vou_id) {
        this.vou_id = vou_id;
    }

    public String getZ_electronic_id() {
        return z_electronic_id;
    }

    public void setZ_electronic_id(String z_electronic_id) {
        this.z_electronic_id = z_electronic_id;
    }

    public String getZ_electronic_no() {
        return z_electronic_no;
    }

    public void setZ_electronic_no(String z_electronic_no) {
        this.z_electronic_no = z_electronic_no;
    }

    public String getZ_electronic_nm() {
        return z_electronic_nm;
    }

    public void setZ_electronic_nm(String z_electronic_nm) {
        this.z_electronic_nm = z_electronic_nm;
    }
}
