/*
 * Holds one login log record as seventeen strings, each with a plain getter and setter and no
 * other logic. It has every field of LogDataEntity plus id_key, rw and z_create_tm, but the two
 * classes share no type, so any copy between them must set each field one by one. Getters return
 * the stored value unchanged, so any unset field reads as null.
 */
package com.ixrilia.electronic_module.entity;

/**
 *  登录日志实体
 */

public class LoginLoggerBean {
    /**
     * Unset until setId_key runs; until then getId_key returns null rather than an empty string.
     */
    private String id_key;
    private String rw;
    private String z_mac;
    private String z_source ;
    private String z_vername;
    private String z_ip;
    /**
     * Coordinates stay as text; no parsing or range check happens in the getter or the setter.
     */
    private String z_longitude;
    private String z_latitude;
    private String z_address;
    private String z_memory;
    private String z_staff_id;
    private String z_staff_nm;
    private String z_org_id;
    private String z_org_nm;
    private String z_store_id;
    private String z_store_nm;
    /**
     * The creation time is a free-form string. Nothing here fills it in, so it stays null unless a
     * caller sets it.
     */
    private String z_create_tm;

    public String getZ_store_id() {
        // Returns whatever was set, null included.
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

    public String getZ_latitude() {
        return z_latitude;
    }

    public void setZ_latitude(String z_latitude) {
        this.z_latitude = z_latitude;
    }

    public String getZ_longitude() {
        return z_longitude;
    }

    public void setZ_longitude(String z_longitude) {
        this.z_longitude = z_longitude;
    }

    public String getZ_memory() {
        return z_memory;
    }

    public void setZ_memory(String z_memory) {
        this.z_memory = z_memory;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getZ_address() {
        return z_address;
    }

    public void setZ_address(String z_address) {
        this.z_address = z_address;
    }

    public String getZ_staff_id() {
        return z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_mac() {
        return z_mac;
    }

    public void setZ_mac(String z_mac) {
        this.z_mac = z_mac;
    }

    public String getZ_source() {
        return z_source;
    }

    public void setZ_source(String z_source) {
        this.z_source = z_source;
    }

    public String getZ_staff_nm() {
        return z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_ip() {
        return z_ip;
    }

    public void setZ_ip(String z_ip) {
        this.z_ip = z_ip;
    }

    public String getZ_vername() {
        return z_vername;
    }

    public void setZ_vername(String z_vername) {
        this.z_vername = z_vername;
    }

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_create_tm() {
        // Returns null when unset, so callers sorting or formatting by this value must handle
        // that.
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getZ_org_nm() {
        return z_org_nm;
    }

    public void setZ_org_nm(String z_org_nm) {
        // Overwrites the previous value unconditionally, including with null.
        this.z_org_nm = z_org_nm;
    }
}
