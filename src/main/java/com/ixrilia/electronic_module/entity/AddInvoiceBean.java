/*
 * Carries one invoice's details as plain strings, from the order and billing party through the
 * delivery address, amount, operator and timestamps. Every getter turns a null field into an empty
 * string, while every setter stores exactly what it is given, null included. A caller reading
 * values back therefore never gets null, but it also cannot tell a field that was never set from
 * one set to "". No field is checked here or derived from another, so the code that builds the
 * bean must fill related fields consistently.
 */
package com.ixrilia.electronic_module.entity;

public class AddInvoiceBean {
    /**
     * The key is held as text, so setId_key(null) followed by getId_key() returns "" rather than
     * null; code that tests for a missing key should check for an empty string.
     */
    private String id_key;//发票id
    private String z_order_id;//订单号
    private String z_invoice_type;//发票类型
    private String z_type;//发票种类
    /**
     * The code and its display name are independent fields; setting one never updates the other,
     * so both must be set together to stay matched.
     */
    private String z_invoice_type_nm;//发票类型名称
    private String z_type_nm;//发票种类名称
    private String z_look_up_type;//抬头类型
    private String z_billing_nm;//开票姓名
    private String z_open_invoice_org;//开票单位
    private String z_org_tax;//纳税人识别号
    private String z_email;//电子邮箱
    private String z_receive_name;//收票姓名
    private String z_receive_phone;//手机号码
    private String z_province;//省
    private String z_city;//市
    private String z_country;//县
    private String z_receive_address;//详细地址
    private String z_remark;//备注
    /**
     * The amount is a string with no parsing or rounding here; a value such as "12.50" is returned
     * exactly as stored, and the caller must convert it before doing arithmetic.
     */
    private String z_money;//发票金额
    private String z_elec_invoice_url;//电子发票存储地址
    private String z_staff_id;//操作员工编码
    private String z_staff_nm;//操作员工名称
    private String z_org_id;//操作门店编号
    /**
     * Both timestamps are free text with no format enforced, so ordering or comparing them depends
     * on whatever format the writer used.
     */
    private String z_create_tm;//发票创建时间
    private String z_update_tm;//更新时间
    private String z_status;//发票状态

    /**
     * Every getter in this class follows this null-to-empty pattern: with z_province unset,
     * getZ_province() returns "", and after setZ_province("x") it returns "x".
     */
    public String getZ_province() {
        return z_province == null ? "" : z_province;
    }

    /**
     * Setters do no trimming or validation, so an empty or blank string is kept as given.
     */
    public void setZ_province(String z_province) {
        this.z_province = z_province;
    }

    public String getZ_city() {
        return z_city == null ? "" : z_city;
    }

    public void setZ_city(String z_city) {
        this.z_city = z_city;
    }

    public String getZ_country() {
        return z_country == null ? "" : z_country;
    }

    public void setZ_country(String z_country) {
        this.z_country = z_country;
    }


    public String getZ_billing_nm() {
        return z_billing_nm == null ? "" : z_billing_nm;
    }

    public void setZ_billing_nm(String z_billing_nm) {
        this.z_billing_nm = z_billing_nm;
    }

    public String getZ_invoice_type() {
        return z_invoice_type == null ? "" : z_invoice_type;
    }

    public void setZ_invoice_type(String z_invoice_type) {
        this.z_invoice_type = z_invoice_type;
    }

    public String getZ_invoice_type_nm() {
        return z_invoice_type_nm == null ? "" : z_invoice_type_nm;
    }

    public void setZ_invoice_type_nm(String z_invoice_type_nm) {
        this.z_invoice_type_nm = z_invoice_type_nm;
    }

    public String getZ_receive_name() {
        return z_receive_name == null ? "" : z_receive_name;
    }

    public void setZ_receive_name(String z_receive_name) {
        this.z_receive_name = z_receive_name;
    }

    public String getZ_receive_phone() {
        return z_receive_phone == null ? "" : z_receive_phone;
    }

    public void setZ_receive_phone(String z_receive_phone) {
        this.z_receive_phone = z_receive_phone;
    }

    public String getZ_receive_address() {
        return z_receive_address == null ? "" : z_receive_address;
    }

    public void setZ_receive_address(String z_receive_address) {
        this.z_receive_address = z_receive_address;
    }

    public String getId_key() {
        return id_key == null ? "" : id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_type() {
        return z_type == null ? "" : z_type;
    }

    public void setZ_type(String z_type) {
        this.z_type = z_type;
    }

    public String getZ_look_up_type() {
        return z_look_up_type == null ? "" : z_look_up_type;
    }

    public void setZ_look_up_type(String z_look_up_type) {
        this.z_look_up_type = z_look_up_type;
    }

    public String getZ_open_invoice_org() {
        return z_open_invoice_org == null ? "" : z_open_invoice_org;
    }

    public void setZ_open_invoice_org(String z_open_invoice_org) {
        this.z_open_invoice_org = z_open_invoice_org;
    }

    public String getZ_org_tax() {
        return z_org_tax == null ? "" : z_org_tax;
    }

    public void setZ_org_tax(String z_org_tax) {
        this.z_org_tax = z_org_tax;
    }

    public String getZ_remark() {
        return z_remark == null ? "" : z_remark;
    }

    public void setZ_remark(String z_remark) {
        this.z_remark = z_remark;
    }

    /**
     * Because the getter maps null to "", a caller that parses this value as a number must handle
     * "" as well as malformed text.
     */
    public String getZ_money() {
        return z_money == null ? "" : z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }

    public String getZ_email() {
        return z_email == null ? "" : z_email;
    }

    public void setZ_email(String z_email) {
        this.z_email = z_email;
    }

    public String getZ_staff_id() {
        return z_staff_id == null ? "" : z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_org_id() {
        return z_org_id == null ? "" : z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_staff_nm() {
        return z_staff_nm == null ? "" : z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_create_tm() {
        return z_create_tm == null ? "" : z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getZ_update_tm() {
        return z_update_tm == null ? "" : z_update_tm;
    }

    public void setZ_update_tm(String z_update_tm) {
        this.z_update_tm = z_update_tm;
    }

    public String getZ_order_id() {
        return z_order_id == null ? "" : z_order_id;
    }

    public void setZ_order_id(String z_order_id) {
        this.z_order_id = z_order_id;
    }

    /**
     * Returns "" when no address has been set, so an isEmpty() test covers both an unset value and
     * an empty one.
     */
    public String getZ_elec_invoice_url() {
        return z_elec_invoice_url == null ? "" : z_elec_invoice_url;
    }

    public void setZ_elec_invoice_url(String z_elec_invoice_url) {
        this.z_elec_invoice_url = z_elec_invoice_url;
    }

    public String getZ_status() {
        return z_status == null ? "" : z_status;
    }

    public void setZ_status(String z_status) {
        this.z_status = z_status;
    }

    /**
     * Its null-to-empty behaviour matches the other accessors, so a new field should follow the
     * same pattern if callers rely on never seeing null.
     */
    public String getZ_type_nm() {
        return z_type_nm == null ? "" : z_type_nm;
    }

    public void setZ_type_nm(String z_type_nm) {
        this.z_type_nm = z_type_nm;
    }
}
