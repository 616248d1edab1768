/*
 * Holds one record with a check number: store id and name, staff name, phone, date, user id and
 * description, creation time, and a list of GoodSearchEntity items. Getters return fields as set,
 * with no null substitution.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

import java.util.List;

public class StockSearchEntity extends BaseEntity {

    private String z_store_id;
    private String z_staff_nm;
    private String z_tel;
    /**
     * z_date and z_create_tm are separate strings; nothing here keeps them consistent or checks
     * their format.
     */
    private String z_date;
    private String z_store_nm;
    private String z_check_no;
    /**
     * The only int field. It reads 0 until setZ_usr_id runs, so 0 cannot be told apart from an
     * unset id.
     */
    private int z_usr_id;
    private String z_usrdesc;
    private String z_create_tm;
    /**
     * Null until set. getZ_goods_list returns the same list object, so callers must check for
     * null, and edits made through it change this record.
     */
    private List<GoodSearchEntity> z_goods_list;

    public String getZ_store_id() {
        return z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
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

    public String getZ_date() {
        return z_date;
    }

    public void setZ_date(String z_date) {
        this.z_date = z_date;
    }

    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_check_no() {
        return z_check_no;
    }

    public void setZ_check_no(String z_check_no) {
        this.z_check_no = z_check_no;
    }

    public int getZ_usr_id() {
        return z_usr_id;
    }

    public void setZ_usr_id(int z_usr_id) {
        this.z_usr_id = z_usr_id;
    }

    public String getZ_usrdesc() {
        return z_usrdesc;
    }

    public void setZ_usrdesc(String z_usrdesc) {
        this.z_usrdesc = z_usrdesc;
    }

    public String getZ_create_tm() {
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public List<GoodSearchEntity> getZ_goods_list() {
        return z_goods_list;
    }

    public void setZ_goods_list(List<GoodSearchEntity> z_goods_list) {
        this.z_goods_list = z_goods_list;
    }


}
