/*
 * Carries one invoice order application record as strings and implements Serializable, so
 * instances can be written through Java serialization. Each field has a plain setter, and every
 * getter returns an empty string in place of null, so readers never see null, even for fields that
 * were never set. Counts and money totals are held as text with no parsing or range check.
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;

/**
 *   我的开票 - 申请  创建实体类
 */

public class InvoiceOrderBean  implements Serializable {
    /**
     * Java serialization writes these fields as they are stored, so a null field is written as
     * null even though its getter reports "".
     */
    private String id_key;
    private String z_staff_id;
    private String z_staff_nm;
    private String total_num;
    private String z_create_tm;
    private String invoice_id;
    private String z_store_id;
    private String z_store_nm;
    /**
     * total_money and total_num are both strings; nothing here relates one to the other or checks
     * that either is numeric.
     */
    private String total_money;
    private String z_status;
    private String package_type;
    private String z_org_nm;
    private String z_back_reason;
    private String z_org_id;
    private String package_type_nm;
    /**
     * 订单备注
     */
    private String note;
    /**
     * 订单状态
     */
    private String status;
    /**
     * Stored and returned as given, apart from the null-to-empty mapping; no set of allowed values
     * is enforced here.
     */
    private String pay_type;

    public String getInvoice_id() {
        // Example: a fresh instance returns "" here; after setInvoice_id("42") it returns "42",
        // and after setInvoice_id(null) it returns "" again.
        return invoice_id == null ? "":invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getZ_back_reason() {
        return z_back_reason == null? "":z_back_reason;
    }

    public void setZ_back_reason(String z_back_reason) {
        this.z_back_reason = z_back_reason;
    }

    public String getPackage_type_nm() {
        return package_type_nm ==null ? "":package_type_nm;
    }

    public void setPackage_type_nm(String package_type_nm) {
        this.package_type_nm = package_type_nm;
    }

    public String getId_key() {
        return id_key == null ? "":id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getPackage_type() {
        return package_type == null ? "":package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getTotal_num() {
        // A caller doing Integer.parseInt on this value must handle "", which is what an unset
        // count returns, as well as non-numeric text.
        return total_num == null ? "" : total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_money() {
        return total_money == null ? "":total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getZ_staff_id() {
        return z_staff_id ==null ? "":z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_staff_nm() {
        return z_staff_nm ==null ? "":z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_store_id() {
        return z_store_id ==null ? "":z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
    }

    public String getZ_store_nm() {
        return z_store_nm ==null ? "":z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_org_id() {
        return z_org_id ==null ? "":z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_org_nm() {
        return z_org_nm ==null ? "":z_org_nm;
    }

    public void setZ_org_nm(String z_org_nm) {
        this.z_org_nm = z_org_nm;
    }

    public String getZ_create_tm() {
        return z_create_tm ==null ? "":z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getNote() {
        return note ==null ? "":note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status == null ? "":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_type() {
        return pay_type ==null ? "":pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * status and z_status are separate fields with independent setters, so setting one leaves the
     * other unchanged.
     */
    public String getZ_status() {
        return z_status ==null ? "":z_status;
    }

    public void setZ_status(String z_status) {
        // Overwrites without validation; a null stored here reads back as "".
        this.z_status = z_status;
    }
}
