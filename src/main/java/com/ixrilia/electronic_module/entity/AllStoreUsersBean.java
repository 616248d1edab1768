/*
 * Holds an id, a name and a mobile number as strings; each getter returns "" for a null field, so
 * callers can show or concatenate them without null checks.
 */
package com.ixrilia.electronic_module.entity;

public class AllStoreUsersBean {
    private String id_key;
    private String z_name;

    private String z_mobiletel;

    public String getZ_mobiletel() {
        return z_mobiletel == null ? "" : z_mobiletel;
    }

    public void setZ_mobiletel(String z_mobiletel) {
        this.z_mobiletel = z_mobiletel;
    }

    public String getId_key() {
        return id_key == null ? "" : id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_name() {
        return z_name == null ? "" : z_name;
    }

    public void setZ_name(String z_name) {
        this.z_name = z_name;
    }
}
