/*
 * Carries one record as twenty-two String fields, each with a plain getter and setter that store
 * and return the given reference unchanged, null included. The accessors are declared in a
 * different order from the fields, but each field has exactly one pair. No value is derived from
 * another, and no constructor is declared, so every field is null until set. Several names match
 * those in ReviewEntity, but the types differ in places, and moving data between the two needs
 * explicit conversion.
 */
package com.ixrilia.electronic_module.entity;

public class RefundEntity {

    /**
     * rn is a String here but an int in ReviewEntity, so copying between them needs parsing, and a
     * null here has no int counterpart.
     */
    private String rn;
    private String z_card_id;
    private String z_store_id;
    private String id_key;
    private String z_refill_no;
    private String z_org_id;
    private String z_store_nm;
    private String z_card_no;
    private String z_name;
    private String z_tel;
    /**
     * z_money, z_extra_money and z_total_fee are set independently: with z_money "100" and
     * z_extra_money "20", z_total_fee keeps whatever was stored, whether or not it is "120".
     */
    private String z_money;
    private String z_extra_money;
    private String z_vouid;
    private String z_bank_type;
    private String z_total_fee;
    private String z_create_tm;
    /**
     * audit_mark is text here, while ReviewEntity holds an int of the same name; an unset value
     * reads null here but 0 there.
     */
    private String audit_mark;
    private String z_audit_id;
    private String z_audit_nm;
    private String z_staff_id;
    private String z_staff_nm;
    private String z_pay_type;

    public String getZ_store_id() {
        return z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
    }

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_pay_type() {
        return z_pay_type;
    }

    public void setZ_pay_type(String z_pay_type) {
        this.z_pay_type = z_pay_type;
    }

    public String getZ_staff_id() {
        return z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_name() {
        return z_name;
    }

    public void setZ_name(String z_name) {
        this.z_name = z_name;
    }

    public String getZ_bank_type() {
        return z_bank_type;
    }

    public void setZ_bank_type(String z_bank_type) {
        this.z_bank_type = z_bank_type;
    }

    /**
     * Unlike ReviewEntity's String getters, this one does not replace null with an empty string,
     * so callers must check for null themselves.
     */
    public String getAudit_mark() {
        return audit_mark;
    }

    public void setAudit_mark(String audit_mark) {
        this.audit_mark = audit_mark;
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

    public String getZ_money() {
        return z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }

    public String getZ_vouid() {
        return z_vouid;
    }

    public void setZ_vouid(String z_vouid) {
        this.z_vouid = z_vouid;
    }

    /**
     * z_card_id and z_card_no are separate fields, and no code here keeps them consistent with
     * each other.
     */
    public String getZ_card_id() {
        return z_card_id;
    }

    public void setZ_card_id(String z_card_id) {
        this.z_card_id = z_card_id;
    }

    public String getZ_extra_money() {
        return z_extra_money;
    }

    public void setZ_extra_money(String z_extra_money) {
        this.z_extra_money = z_extra_money;
    }

    public String getZ_audit_id() {
        return z_audit_id;
    }

    public void setZ_audit_id(String z_audit_id) {
        this.z_audit_id = z_audit_id;
    }

    public String getZ_audit_nm() {
        return z_audit_nm;
    }

    public void setZ_audit_nm(String z_audit_nm) {
        this.z_audit_nm = z_audit_nm;
    }

    public String getZ_card_no() {
        return z_card_no;
    }

    public void setZ_card_no(String z_card_no) {
        this.z_card_no = z_card_no;
    }

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getZ_total_fee() {
        return z_total_fee;
    }

    public void setZ_total_fee(String z_total_fee) {
        this.z_total_fee = z_total_fee;
    }

    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_refill_no() {
        return z_refill_no;
    }

    public void setZ_refill_no(String z_refill_no) {
        this.z_refill_no = z_refill_no;
    }

    public String getZ_create_tm() {
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }
}
