/*
 * Stores one record of thirty-seven String fields, each exposed through its own getter and setter
 * with no added logic. Whatever reference a setter receives, null included, is stored as is and
 * returned unchanged by the matching getter. No field is computed from another, no format or range
 * is checked, and no defaults are assigned, so a fresh instance reads null everywhere. Values that
 * look like coordinates, dates or flags are all plain text, so any parsing, ordering or truth test
 * has to be done outside this class.
 */
package com.ixrilia.electronic_module.entity;

public class RemainSmsBean {

    /**
     * Coordinates are text, so they must be parsed before any arithmetic, and no range is checked
     * here: a value such as "200" is stored as readily as "45.3".
     */
    private String z_latitude;
    private String bank_card;
    private String z_longitude;
    private String z_bank_nm;
    private String an_org_code;
    /**
     * z_isuse and z_is_an are Strings, not booleans, so null, an empty string and any other text
     * are all accepted. Callers testing them must compare strings and decide for themselves how to
     * treat null.
     */
    private String z_isuse;
    /**
     * z_approve_date is raw text, so comparing two values as strings orders them correctly only if
     * every value uses the same fixed-width, most-significant-first layout.
     */
    private String z_approve_date;
    private String z_is_an;
    private String z_logo;
    private String z_zc_gm;
    private String z_zc_type;
    /**
     * an_team_nm and an_team_id are set separately, as are actu_team_nm and actu_team_id, so
     * nothing here keeps a name matching its id. Changing one requires setting the other as well.
     */
    private String an_team_nm;
    private String actu_team_nm;
    private String tax_number;
    private String z_town;
    private String z_mod_id;
    private String z_org_type;
    private String z_approve_staff;
    private String z_province;
    /**
     * z_dept_nm_hs and z_dept_id_hs form another id and name pair with no link enforced between
     * them.
     */
    private String z_dept_nm_hs;
    /**
     * id_key also appears in the other three entities in this document; as there, nothing here
     * checks that it is unique or non-empty.
     */
    private String id_key;
    private String z_pass;
    private String an_team_id;
    private String z_address;
    private String z_theme;
    private String z_county;
    private String z_name;
    private String an_org_name;
    /**
     * z_parent_id is only a stored string; this class neither resolves it to another instance nor
     * checks that it differs from id_key.
     */
    private String z_parent_id;
    /**
     * z_sms has no default and no parsing, so it reads null until set, and any numeric use needs
     * conversion elsewhere.
     */
    private String z_sms;
    /**
     * z_reg_date follows the same raw-text rule as z_approve_date, and the two are not checked
     * against each other.
     */
    private String z_reg_date;
    private String actu_team_id;
    private String z_tell;
    /**
     * z_org_code, z_org_nm and z_org_jc are set independently, so updating one leaves the others
     * unchanged.
     */
    private String z_org_code;
    private String z_org_jc;
    private String z_dept_id_hs;
    private String z_org_nm;

    public String getZ_latitude() {
        return z_latitude;
    }

    public void setZ_latitude(String z_latitude) {
        this.z_latitude = z_latitude;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getZ_longitude() {
        return z_longitude;
    }

    public void setZ_longitude(String z_longitude) {
        this.z_longitude = z_longitude;
    }

    public String getZ_bank_nm() {
        return z_bank_nm;
    }

    public void setZ_bank_nm(String z_bank_nm) {
        this.z_bank_nm = z_bank_nm;
    }

    public String getAn_org_code() {
        return an_org_code;
    }

    public void setAn_org_code(String an_org_code) {
        this.an_org_code = an_org_code;
    }

    public String getZ_isuse() {
        return z_isuse;
    }

    public void setZ_isuse(String z_isuse) {
        this.z_isuse = z_isuse;
    }

    public String getZ_approve_date() {
        return z_approve_date;
    }

    public void setZ_approve_date(String z_approve_date) {
        this.z_approve_date = z_approve_date;
    }

    public String getZ_is_an() {
        return z_is_an;
    }

    public void setZ_is_an(String z_is_an) {
        this.z_is_an = z_is_an;
    }

    public String getZ_logo() {
        return z_logo;
    }

    public void setZ_logo(String z_logo) {
        this.z_logo = z_logo;
    }

    public String getZ_zc_gm() {
        return z_zc_gm;
    }

    public void setZ_zc_gm(String z_zc_gm) {
        this.z_zc_gm = z_zc_gm;
    }

    public String getZ_zc_type() {
        return z_zc_type;
    }

    public void setZ_zc_type(String z_zc_type) {
        this.z_zc_type = z_zc_type;
    }

    public String getAn_team_nm() {
        return an_team_nm;
    }

    public void setAn_team_nm(String an_team_nm) {
        this.an_team_nm = an_team_nm;
    }

    public String getActu_team_nm() {
        return actu_team_nm;
    }

    public void setActu_team_nm(String actu_team_nm) {
        this.actu_team_nm = actu_team_nm;
    }

    public String getTax_number() {
        return tax_number;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }

    public String getZ_town() {
        return z_town;
    }

    public void setZ_town(String z_town) {
        this.z_town = z_town;
    }

    public String getZ_mod_id() {
        return z_mod_id;
    }

    public void setZ_mod_id(String z_mod_id) {
        this.z_mod_id = z_mod_id;
    }

    public String getZ_org_type() {
        return z_org_type;
    }

    public void setZ_org_type(String z_org_type) {
        this.z_org_type = z_org_type;
    }

    public String getZ_approve_staff() {
        return z_approve_staff;
    }

    public void setZ_approve_staff(String z_approve_staff) {
        this.z_approve_staff = z_approve_staff;
    }

    public String getZ_province() {
        return z_province;
    }

    public void setZ_province(String z_province) {
        this.z_province = z_province;
    }

    public String getZ_dept_nm_hs() {
        return z_dept_nm_hs;
    }

    public void setZ_dept_nm_hs(String z_dept_nm_hs) {
        this.z_dept_nm_hs = z_dept_nm_hs;
    }

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_pass() {
        return z_pass;
    }

    public void setZ_pass(String z_pass) {
        this.z_pass = z_pass;
    }

    public String getAn_team_id() {
        return an_team_id;
    }

    public void setAn_team_id(String an_team_id) {
        this.an_team_id = an_team_id;
    }

    public String getZ_address() {
        return z_address;
    }

    public void setZ_address(String z_address) {
        this.z_address = z_address;
    }

    public String getZ_theme() {
        return z_theme;
    }

    public void setZ_theme(String z_theme) {
        this.z_theme = z_theme;
    }

    public String getZ_county() {
        return z_county;
    }

    public void setZ_county(String z_county) {
        this.z_county = z_county;
    }

    public String getZ_name() {
        return z_name;
    }

    public void setZ_name(String z_name) {
        this.z_name = z_name;
    }

    public String getAn_org_name() {
        return an_org_name;
    }

    public void setAn_org_name(String an_org_name) {
        this.an_org_name = an_org_name;
    }

    public String getZ_parent_id() {
        return z_parent_id;
    }

    public void setZ_parent_id(String z_parent_id) {
        this.z_parent_id = z_parent_id;
    }

    public String getZ_sms() {
        return z_sms;
    }

    public void setZ_sms(String z_sms) {
        this.z_sms = z_sms;
    }

    public String getZ_reg_date() {
        return z_reg_date;
    }

    public void setZ_reg_date(String z_reg_date) {
        this.z_reg_date = z_reg_date;
    }

    public String getActu_team_id() {
        return actu_team_id;
    }

    public void setActu_team_id(String actu_team_id) {
        this.actu_team_id = actu_team_id;
    }

    public String getZ_tell() {
        return z_tell;
    }

    public void setZ_tell(String z_tell) {
        this.z_tell = z_tell;
    }

    public String getZ_org_code() {
        return z_org_code;
    }

    public void setZ_org_code(String z_org_code) {
        this.z_org_code = z_org_code;
    }

    public String getZ_org_jc() {
        return z_org_jc;
    }

    public void setZ_org_jc(String z_org_jc) {
        this.z_org_jc = z_org_jc;
    }

    public String getZ_dept_id_hs() {
        return z_dept_id_hs;
    }

    public void setZ_dept_id_hs(String z_dept_id_hs) {
        this.z_dept_id_hs = z_dept_id_hs;
    }

    public String getZ_org_nm() {
        return z_org_nm;
    }

    public void setZ_org_nm(String z_org_nm) {
        this.z_org_nm = z_org_nm;
    }
}
