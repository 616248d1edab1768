/*
 * Holds thirteen String values for one record as a plain mutable bean. The getters return fields
 * unchanged, so unset values come back as null, and unlike several other beans here this class is
 * not Serializable.
 */
package com.ixrilia.electronic_module.entity;

public class OrgLimitBean {

    private String id_key;
    /**
     * z_limit, z_warning, z_surplus and z_user_limit are independent text fields. Setting one
     * never recalculates another, so any relation between them must be kept by the code that fills
     * them.
     */
    private String z_limit;
    private String z_warning;
    private String z_surplus;
    private String z_user_limit;
    private String z_create_tm;
    private String z_update_tm;
    private String z_staff_id;
    private String z_staff_nm;
    /**
     * z_status and z_audit_mark accept any string, null included; the class enforces no set of
     * allowed values.
     */
    private String z_status;
    private String z_audit_mark;
    private String z_org_id;
    /**
     * z_warn_phone is stored as given, with no format check.
     */
    private String z_warn_phone;

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_limit() {
        return z_limit;
    }

    public void setZ_limit(String z_limit) {
        this.z_limit = z_limit;
    }

    public String getZ_warning() {
        return z_warning;
    }

    public void setZ_warning(String z_warning) {
        this.z_warning = z_warning;
    }


    /**
     * The accessors are not in field declaration order, and z_surplus, z_user_limit and
     * z_create_tm come last. Matching is by name alone, so the ordering carries no meaning.
     */
    public String getZ_update_tm() {
        return z_update_tm;
    }

    public void setZ_update_tm(String z_update_tm) {
        this.z_update_tm = z_update_tm;
    }

    public String getZ_staff_id() {
        return z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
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

    public String getZ_warn_phone() {
        return z_warn_phone;
    }

    public void setZ_warn_phone(String z_warn_phone) {
        this.z_warn_phone = z_warn_phone;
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

    public String getZ_surplus() {
        return z_surplus;
    }

    public void setZ_surplus(String z_surplus) {
        this.z_surplus = z_surplus;
    }

    public String getZ_user_limit() {
        return z_user_limit;
    }

    public void setZ_user_limit(String z_user_limit) {
        this.z_user_limit = z_user_limit;
    }

    public String getZ_create_tm() {
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }
}
