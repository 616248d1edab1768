/*
 * Holds one store record as a serializable bean of fifteen String fields. Nine getters (z_city,
 * z_area, z_latitude, z_longitude, z_province, z_staff_nm, z_head_url, z_address, z_tel) return ""
 * for null. The six for logincontent, id_key, z_dept_nm, rw, z_org_id and z_org_nm return the
 * field as stored, so those can still yield null.
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the members alters the computed one and stops
 * older serialized forms from being read back.
 */
public class QueryAllStoreBeam implements Serializable {

    private String logincontent;
    private String id_key;
    private String z_dept_nm;
    private String rw;
    private String z_org_id;
    private String z_org_nm;
    private String z_staff_nm;
    private String z_address;
    private String z_tel;

    public String getZ_city() {
        return z_city ==null?"":z_city;
    }

    public void setZ_city(String z_city) {
        this.z_city = z_city;
    }

    public String getZ_area() {
        return z_area ==null?"":z_area;
    }

    public void setZ_area(String z_area) {
        this.z_area = z_area;
    }

    /**
     * The coordinates are kept as text, and an unset one returns "".
     * Double.parseDouble(getZ_latitude()) then fails with NumberFormatException rather than
     * NullPointerException, so callers must test for empty first.
     */
    public String getZ_latitude() {
        return z_latitude == null? "":z_latitude;
    }

    public void setZ_latitude(String z_latitude) {
        this.z_latitude = z_latitude;
    }

    public String getZ_longitude() {
        return z_longitude ==null?"":z_longitude;
    }

    public void setZ_longitude(String z_longitude) {
        this.z_longitude = z_longitude;
    }

    public String getZ_province() {
        return z_province ==null?"":z_province;
    }

    public void setZ_province(String z_province) {
        this.z_province = z_province;
    }

    /**
     * These fields are declared after their accessors; Java matches accessors to fields by name,
     * so placement changes nothing.
     */
    private String z_city;
    private String z_area;
    private String z_latitude;
    private String z_longitude;
    private String z_province;

    public String getZ_staff_nm() {
        return z_staff_nm ==null?"":z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }
    public String getZ_head_url() {
        return z_head_url == null?"":z_head_url;
    }

    public void setZ_head_url(String z_head_url) {
        this.z_head_url = z_head_url;
    }

    private String z_head_url;

    public String getZ_address() {
        return z_address ==null?"":z_address;
    }

    public void setZ_address(String z_address) {
        this.z_address = z_address;
    }

    public String getZ_tel() {
        return z_tel ==null?"":z_tel;
    }

    public void setZ_tel(String z_tel) {
        this.z_tel = z_tel;
    }

    /**
     * From here on the getters return the field unchanged, so unlike the ones above they can
     * return null.
     */
    public String getLogincontent() {
        return logincontent;
    }

    public void setLogincontent(String logincontent) {
        this.logincontent = logincontent;
    }

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_dept_nm() {
        return z_dept_nm;
    }

    public void setZ_dept_nm(String z_dept_nm) {
        this.z_dept_nm = z_dept_nm;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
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
