/*
 * Holds the fields of one invoice application detail record as plain strings, with a getter and a
 * setter for each field and no other logic. Setters store the argument unchanged, and every getter
 * turns a stored null into an empty string, so a caller reading any field never receives null. No
 * field is checked, parsed or converted, so amounts, timestamps and identifiers stay in whatever
 * text form the caller set.
 */
package com.ixrilia.electronic_module.entity;

/**
 *   开票申请 详情接口 - 实体类
 */

public class InvoiceDetailsBean {

    /**
     * Every field starts as null until its setter runs. Because the getters map null to an empty
     * string, readers cannot tell an unset field from one explicitly set to the empty string.
     */
    private String id_key;
    private String z_status;
    private String z_create_tm;
    private String z_org_tax;
    private String z_city;
    private String z_staff_id;
    private String z_staff_nm;
    private String z_billing_nm;
    private String z_elec_invoice_url;
    private String z_org_id;
    private String z_look_up_type;
    private String z_express_no;
    private String z_invoice_type;
    private String z_invoice_no;
    private String z_back_reason;
    private String z_type;
    private String z_remark;
    private String z_receive_phone;
    private String z_receive_address;
    /**
     * Kept as text rather than a number, and returned as given, so any arithmetic on it has to
     * parse it at the caller.
     */
    private String z_money;
    private String z_province;
    private String z_receive_name;
    private String z_order_id;
    private String z_open_invoice_org;
    private String z_email;
    private String z_country;
    private String z_update_tm;

    public String getZ_email() {
        // Example: with no setter call, or after setZ_email(null), this returns ""; after
        // setZ_email("x") it returns "x".
        return z_email == null ? "":z_email;
    }

    public void setZ_email(String z_email) {
        // Stores the reference as given, including null. The null-to-empty mapping happens only on
        // read, so the field itself can still hold null.
        this.z_email = z_email;
    }

    public String getZ_invoice_no() {
        return z_invoice_no ==null ? "":z_invoice_no;
    }

    public void setZ_invoice_no(String z_invoice_no) {
        this.z_invoice_no = z_invoice_no;
    }

    public String getZ_receive_address() {
        return z_receive_address == null ? "":z_receive_address;
    }

    public void setZ_receive_address(String z_receive_address) {
        this.z_receive_address = z_receive_address;
    }

    public String getZ_city() {
        return z_city == null ? "":z_city;
    }

    public void setZ_city(String z_city) {
        this.z_city = z_city;
    }

    public String getZ_staff_id() {
        return z_staff_id == null ? "":z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_staff_nm() {
        return z_staff_nm == null ? "":z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_country() {
        return z_country == null ? "":z_country;
    }

    public void setZ_country(String z_country) {
        this.z_country = z_country;
    }

    public String getZ_express_no() {
        return z_express_no == null? "":z_express_no;
    }

    public void setZ_express_no(String z_express_no) {
        this.z_express_no = z_express_no;
    }

    public String getZ_invoice_type() {
        return z_invoice_type == null ? "":z_invoice_type;
    }

    public void setZ_invoice_type(String z_invoice_type) {
        this.z_invoice_type = z_invoice_type;
    }

    public String getZ_status() {
        return z_status == null ? "":z_status;
    }

    public void setZ_status(String z_status) {
        this.z_status = z_status;
    }

    public String getZ_look_up_type() {
        return z_look_up_type == null ? "":z_look_up_type;
    }

    public void setZ_look_up_type(String z_look_up_type) {
        this.z_look_up_type = z_look_up_type;
    }

    public String getZ_org_id() {
        return z_org_id ==null?"":z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_province() {
        return z_province == null?"":z_province;
    }

    public void setZ_province(String z_province) {
        this.z_province = z_province;
    }

    public String getZ_receive_name() {
        return z_receive_name == null ? "":z_receive_name;
    }

    public void setZ_receive_name(String z_receive_name) {
        this.z_receive_name = z_receive_name;
    }

    public String getZ_back_reason() {
        return z_back_reason == null ? "":z_back_reason;
    }

    public void setZ_back_reason(String z_back_reason) {
        this.z_back_reason = z_back_reason;
    }

    /**
     * The text is returned without any URL check, so an unset value reaches the caller as "" and a
     * malformed one reaches it exactly as stored.
     */
    public String getZ_elec_invoice_url() {
        return z_elec_invoice_url == null ? "":z_elec_invoice_url;
    }

    public void setZ_elec_invoice_url(String z_elec_invoice_url) {
        this.z_elec_invoice_url = z_elec_invoice_url;
    }

    /**
     * The key comes back as "" when unset, so a check for a missing key must test for the empty
     * string rather than for null.
     */
    public String getId_key() {
        return id_key ==null? "":id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    /**
     * Returns the stored text with no date parsing or format check; an unset value reads as "".
     */
    public String getZ_update_tm() {
        return z_update_tm ==null ? "":z_update_tm;
    }

    public void setZ_update_tm(String z_update_tm) {
        this.z_update_tm = z_update_tm;
    }

    public String getZ_order_id() {
        return z_order_id ==null ? "":z_order_id;
    }

    public void setZ_order_id(String z_order_id) {
        this.z_order_id = z_order_id;
    }

    public String getZ_open_invoice_org() {
        return z_open_invoice_org ==null ? "":z_open_invoice_org;
    }

    public void setZ_open_invoice_org(String z_open_invoice_org) {
        this.z_open_invoice_org = z_open_invoice_org;
    }

    public String getZ_billing_nm() {
        return z_billing_nm ==null ? "":z_billing_nm;
    }

    public void setZ_billing_nm(String z_billing_nm) {
        this.z_billing_nm = z_billing_nm;
    }

    public String getZ_org_tax() {
        return z_org_tax ==null ? "":z_org_tax;
    }

    public void setZ_org_tax(String z_org_tax) {
        this.z_org_tax = z_org_tax;
    }

    public String getZ_receive_phone() {
        return z_receive_phone ==null ? "":z_receive_phone;
    }

    public void setZ_receive_phone(String z_receive_phone) {
        this.z_receive_phone = z_receive_phone;
    }

    public String getZ_remark() {
        return z_remark ==null ? "":z_remark;
    }

    public void setZ_remark(String z_remark) {
        this.z_remark = z_remark;
    }

    /**
     * Returns the amount text exactly as set, or "" when unset. A caller parsing it as a number
     * has to handle the empty string as well as any malformed text.
     */
    public String getZ_money() {
        return z_money ==null ? "":z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }

    public String getZ_type() {
        return z_type ==null ? "":z_type;
    }

    public void setZ_type(String z_type) {
        this.z_type = z_type;
    }

    public String getZ_create_tm() {
        return z_create_tm ==null ? "":z_create_tm;
    }

    /**
     * Like every setter in this class, it overwrites the previous value without comparison, so
     * calling it again with null makes the field read as "" again.
     */
    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }
}
