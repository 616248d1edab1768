/*
 * Holds one record as seventeen String fields and three int fields, on top of whatever BaseEntity
 * supplies, with one getter and one setter per field. Every String getter turns a null field into
 * the empty string, so reads through the getters never return null. The setters still store null
 * as given, so the field itself stays null while reads report it as empty. The int fields
 * audit_mark, rn and z_total_fee start at 0, so an unset value cannot be told apart from an
 * explicit 0.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class ReviewEntity extends BaseEntity {


    /**
     * audit_mark is an int here but a String in RefundEntity, so converting between them means
     * parsing in one direction and formatting in the other.
     */
    private int audit_mark;

    private String z_back;

    private String z_pay_type;

    private String z_bank_type;

    private String id_key;

    private String z_create_tm;

    private String z_date;

    private String z_received_no;

    private String z_store_nm;

    /**
     * rn is an int, so when it is never set it reads 0 rather than null.
     */
    private int rn;

    private String z_store_id;

    private String z_staff_nm;

    private String z_customer_nm;

    private String z_sale_no;

    private String z_type_nm;

    private String z_sale_tm;

    private String z_goods_no;

    /**
     * z_total_fee is a whole int, so it cannot hold 12.5 as is; the value has to be scaled or
     * rounded first, and any total above 2147483647 overflows.
     */
    private int z_total_fee;

    private String z_org_id;

    private String z_staff_id;

    public String getZ_store_id() {
        // For example, after setZ_store_id(null) the field is null but this returns "", so a
        // single isEmpty check on the result covers both the unset and the empty case.
        return z_store_id == null ? "" : z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        // Stores the value untrimmed and unchecked; only reads through the getter replace null.
        this.z_store_id = z_store_id;
    }

    public String getId_key() {
        return id_key == null ? "" : id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_sale_tm() {
        return z_sale_tm == null ? "" : z_sale_tm;
    }

    public void setZ_sale_tm(String z_sale_tm) {
        this.z_sale_tm = z_sale_tm;
    }

    public String getZ_staff_id() {
        return z_staff_id == null ? "" : z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public int getAudit_mark() {
        return audit_mark;
    }

    public void setAudit_mark(int audit_mark) {
        this.audit_mark = audit_mark;
    }

    public String getZ_bank_type() {
        return z_bank_type == null ? "" : z_bank_type;
    }

    public void setZ_bank_type(String z_bank_type) {
        this.z_bank_type = z_bank_type;
    }

    public String getZ_staff_nm() {
        return z_staff_nm == null ? "" : z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_sale_no() {
        return z_sale_no == null ? "" : z_sale_no;
    }

    public void setZ_sale_no(String z_sale_no) {
        this.z_sale_no = z_sale_no;
    }

    public String getZ_org_id() {
        return z_org_id == null ? "" : z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getZ_total_fee() {
        return z_total_fee;
    }

    public void setZ_total_fee(int z_total_fee) {
        this.z_total_fee = z_total_fee;
    }

    public String getZ_store_nm() {
        return z_store_nm == null ? "" : z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_goods_no() {
        return z_goods_no == null ? "" : z_goods_no;
    }

    public void setZ_goods_no(String z_goods_no) {
        this.z_goods_no = z_goods_no;
    }

    public String getZ_create_tm() {
        return z_create_tm == null ? "" : z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getZ_received_no() {
        return z_received_no == null ? "" : z_received_no;
    }

    public void setZ_received_no(String z_received_no) {
        this.z_received_no = z_received_no;
    }

    /**
     * z_date and z_sale_tm are separate text fields; no code here parses either one or keeps them
     * consistent.
     */
    public String getZ_date() {
        return z_date == null ? "" : z_date;
    }

    public void setZ_date(String z_date) {
        this.z_date = z_date;
    }

    public String getZ_customer_nm() {
        return z_customer_nm == null ? "" : z_customer_nm;
    }

    public void setZ_customer_nm(String z_customer_nm) {
        this.z_customer_nm = z_customer_nm;
    }

    public String getZ_type_nm() {
        return z_type_nm == null ? "" : z_type_nm;
    }

    public void setZ_type_nm(String z_type_nm) {
        this.z_type_nm = z_type_nm;
    }

    public String getZ_pay_type() {
        return z_pay_type == null ? "" : z_pay_type;
    }

    public void setZ_pay_type(String z_pay_type) {
        this.z_pay_type = z_pay_type;
    }

    public String getZ_back() {
        // Same null-to-empty rule as the other String getters, so an unset z_back reads "" and is
        // indistinguishable from one set to "".
        return z_back == null ? "" : z_back;
    }

    public void setZ_back(String z_back) {
        this.z_back = z_back;
    }
}
