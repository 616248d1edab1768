/*
 * Holds invoice-title data as a serializable bean of seventeen String fields whose getters all
 * return "" in place of null, while the setters store exactly what they receive, null included.
 * Reading code can therefore concatenate or call equals on any getter result without a null check.
 * It cannot, however, tell an unset field from one explicitly set to "".
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the stream identifier is computed from the class members.
 * Changing fields or methods therefore stops previously serialized instances from being read back.
 */
public class MyInvoiceTitleBean implements Serializable {

    private String id_key;
    private String z_type;
    private String z_account;
    private String z_org_id;
    private String z_register_phone;
    private String z_staff_id;
    private String z_staff_nm;
    private String z_org_tax;
    private String z_special_ticket_qualificate;
    private String z_register_address;
    private String z_open_invoice_org;
    private String z_business_license_url;
    private String z_account_bank;
    private String z_create_tm;
    private String z_update_tm;
    private String rw;
    private String z_default;

    public String getId_key() {
        // Null is swapped for "" only on the way out. After setId_key(null) the field stays null
        // and getId_key() returns "", so code that reads the field reflectively rather than
        // through the getter still sees null.
        return id_key ==null?"":id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_account_bank() {
        return z_account_bank ==null?"":z_account_bank;
    }

    public void setZ_account_bank(String z_account_bank) {
        this.z_account_bank = z_account_bank;
    }

    public String getZ_update_tm() {
        return z_update_tm ==null?"":z_update_tm;
    }

    public void setZ_update_tm(String z_update_tm) {
        this.z_update_tm = z_update_tm;
    }

    public String getRw() {
        return rw ==null?"":rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getZ_special_ticket_qualificate() {
        return z_special_ticket_qualificate ==null?"":z_special_ticket_qualificate;
    }

    public void setZ_special_ticket_qualificate(String z_special_ticket_qualificate) {
        this.z_special_ticket_qualificate = z_special_ticket_qualificate;
    }

    public String getZ_open_invoice_org() {
        return z_open_invoice_org ==null?"":z_open_invoice_org;
    }

    public void setZ_open_invoice_org(String z_open_invoice_org) {
        this.z_open_invoice_org = z_open_invoice_org;
    }

    public String getZ_account() {
        return z_account ==null?"":z_account;
    }

    public void setZ_account(String z_account) {
        this.z_account = z_account;
    }

    public String getZ_org_tax() {
        return z_org_tax ==null?"":z_org_tax;
    }

    public void setZ_org_tax(String z_org_tax) {
        this.z_org_tax = z_org_tax;
    }

    public String getZ_register_address() {
        return z_register_address ==null?"":z_register_address;
    }

    public void setZ_register_address(String z_register_address) {
        this.z_register_address = z_register_address;
    }

    /**
     * Stored as a plain string with no format check. An unset value comes back as "" rather than
     * null, so callers that load it need to test for empty.
     */
    public String getZ_business_license_url() {
        return z_business_license_url ==null?"":z_business_license_url;
    }

    public void setZ_business_license_url(String z_business_license_url) {
        this.z_business_license_url = z_business_license_url;
    }

    public String getZ_staff_id() {
        return z_staff_id ==null?"":z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_staff_nm() {
        return z_staff_nm ==null?"":z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_register_phone() {
        return z_register_phone ==null?"":z_register_phone;
    }

    public void setZ_register_phone(String z_register_phone) {
        this.z_register_phone = z_register_phone;
    }

    public String getZ_org_id() {
        return z_org_id ==null?"":z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    /**
     * An unset value reads as "", so a check such as "1".equals(getZ_default()) yields false
     * instead of throwing. The class places no limit on which values are stored.
     */
    public String getZ_default() {
        return z_default ==null?"":z_default;
    }

    public void setZ_default(String z_default) {
        this.z_default = z_default;
    }

    public String getZ_type() {
        return z_type ==null?"":z_type;
    }

    public void setZ_type(String z_type) {
        this.z_type = z_type;
    }

    public String getZ_create_tm() {
        return z_create_tm ==null?"":z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }
}
