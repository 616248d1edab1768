/*
 * Collects the details of a store: id, name, short name, address, phone, staff name, parent id,
 * organization id and name, an open flag and a list of ElectronicBean entries. Getters return
 * fields unchanged, so unset strings and the list read as null, while z_open reads as 0 until set.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

import java.util.List;

public class ShopAddBean extends BaseEntity {

    private String z_store_id;
    private String z_org_nm;
    /**
     * Stored as an int, unlike the other fields. No range is checked, so any int value is
     * accepted.
     */
    private int z_open;
    private String z_store_jc;
    private String z_address;
    private String z_parent_id;
    private String z_staff_nm;
    private String z_store_nm;
    private String z_tel;
    /**
     * Null until setZ_electronic_list runs. The getter hands back the same list object, so edits
     * made through it change this bean.
     */
    private List<ElectronicBean> z_electronic_list;

    public List<ElectronicBean> getZ_electronic_list() {
        return z_electronic_list;
    }

    public void setZ_electronic_list(List<ElectronicBean> z_electronic_list) {
        this.z_electronic_list = z_electronic_list;
    }

    private String z_org_id;

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_staff_nm() {
        return z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_tel() {
        return z_tel;
    }

    public void setZ_tel(String z_tel) {
        this.z_tel = z_tel;
    }

    public String getZ_address() {
        return z_address;
    }

    public void setZ_address(String z_address) {
        this.z_address = z_address;
    }

    public String getZ_store_id() {
        return z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
    }

    public String getZ_org_nm() {
        return z_org_nm;
    }

    public void setZ_org_nm(String z_org_nm) {
        this.z_org_nm = z_org_nm;
    }

    public int getZ_open() {
        return z_open;
    }

    public void setZ_open(int z_open) {
        this.z_open = z_open;
    }

    public String getZ_store_jc() {
        return z_store_jc;
    }

    public void setZ_store_jc(String z_store_jc) {
        this.z_store_jc = z_store_jc;
    }

    public String getZ_parent_id() {
        return z_parent_id;
    }

    public void setZ_parent_id(String z_parent_id) {
        this.z_parent_id = z_parent_id;
    }

}
