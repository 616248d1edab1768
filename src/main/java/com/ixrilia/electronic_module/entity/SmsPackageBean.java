/*
 * Holds one package record as plain strings: id_key, note, rw, staff id and name, sms_num, price,
 * name, status, organization id and name, creator name and audit mark. The class has no parent and
 * no logic. Each getter returns its field as set, so anything unset reads as null.
 */
package com.ixrilia.electronic_module.entity;

public class SmsPackageBean {

    private String id_key;
    private String note;
    private String rw;
    private String z_staff_id;
    /**
     * sms_num and price are text. Callers that add or compare them must parse them and handle null
     * first.
     */
    private String sms_num;
    private String price;
    private String name;
    /**
     * z_status and z_audit_mark are free strings; no set of allowed values is enforced here.
     */
    private String z_status;
    private String z_org_id;
    private String z_org_nm;
    /**
     * z_create_nm and z_staff_nm are independent fields; setting one never fills the other.
     */
    private String z_create_nm;
    private String z_staff_nm;
    private String z_audit_mark;

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getZ_staff_id() {
        return z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getSms_num() {
        return sms_num;
    }

    public void setSms_num(String sms_num) {
        this.sms_num = sms_num;
    }

    public String getZ_staff_nm() {
        return z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_audit_mark() {
        return z_audit_mark;
    }

    public void setZ_audit_mark(String z_audit_mark) {
        this.z_audit_mark = z_audit_mark;
    }

    public String getZ_create_nm() {
        return z_create_nm;
    }

    public void setZ_create_nm(String z_create_nm) {
        this.z_create_nm = z_create_nm;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZ_status() {
        return z_status;
    }

    public void setZ_status(String z_status) {
        this.z_status = z_status;
    }

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_org_nm() {
        return z_org_nm;
    }

    public void setZ_org_nm(String z_org_nm) {
        this.z_org_nm = z_org_nm;
    }
}
