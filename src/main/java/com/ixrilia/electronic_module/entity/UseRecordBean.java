/*
 * Carries one record as thirteen String properties with matching getters and setters and no logic
 * between them. Every field is stored as text, including those whose sample values look numeric,
 * such as z_total_fee or z_limit. A value such as 0110005 therefore keeps its leading zero, which
 * a numeric type would drop. Fields that were never set read back as null.
 */
package com.ixrilia.electronic_module.entity;

public class UseRecordBean {

    /**
     * id_key : 2ca09b05a16f48b391f55d1ceb0a8c08
     * z_goods_no : 0110005
     * z_type : 5
     * z_create_tm : 20180806121701
     * z_org_id : 01105666
     * z_store_id : 01106850
     * z_limit : 2
     * z_user_limit : 6
     * z_surplus : 3
     * z_total_fee : 70.9
     * rw : 1
     * z_pay_type : 1
     * z_staff_id : t19
     */

    private String id_key;
    private String z_goods_no;
    private String z_type;
    private String z_create_tm;
    private String z_org_id;
    private String z_store_id;
    /**
     * z_limit, z_user_limit and z_surplus are strings, so any arithmetic between them needs
     * Integer.parseInt or similar first. That call throws NumberFormatException on null, empty or
     * non-numeric text.
     */
    private String z_limit;
    private String z_user_limit;
    private String z_surplus;
    /**
     * The decimal amount is text, so "70.9" must be parsed before use. Parsing into a double gives
     * the nearest binary value, while BigDecimal keeps 70.9 exactly.
     */
    private String z_total_fee;
    private String rw;
    private String z_pay_type;
    private String z_staff_id;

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

    public String getZ_limit() {
        return z_limit;
    }

    public void setZ_limit(String z_limit) {
        this.z_limit = z_limit;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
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

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_total_fee() {
        return z_total_fee;
    }

    public void setZ_total_fee(String z_total_fee) {
        this.z_total_fee = z_total_fee;
    }

    public String getZ_goods_no() {
        return z_goods_no;
    }

    public void setZ_goods_no(String z_goods_no) {
        this.z_goods_no = z_goods_no;
    }

    public String getZ_user_limit() {
        return z_user_limit;
    }

    public void setZ_user_limit(String z_user_limit) {
        this.z_user_limit = z_user_limit;
    }

    public String getZ_surplus() {
        return z_surplus;
    }

    public void setZ_surplus(String z_surplus) {
        this.z_surplus = z_surplus;
    }

    public String getZ_create_tm() {
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getZ_type() {
        return z_type;
    }

    public void setZ_type(String z_type) {
        this.z_type = z_type;
    }
}
