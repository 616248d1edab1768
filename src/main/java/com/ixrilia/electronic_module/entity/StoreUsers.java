/*
 * Holds a store user's id_key, name and mobile number as strings on top of BaseEntity; getters
 * return the fields as set, so unset values read as null.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class StoreUsers extends BaseEntity {

    private String z_mobiletel;
    private String id_key;
    private String z_name;

    public String getZ_mobiletel() {
        return z_mobiletel;
    }

    public void setZ_mobiletel(String z_mobiletel) {
        this.z_mobiletel = z_mobiletel;
    }

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_name() {
        return z_name;
    }

    public void setZ_name(String z_name) {
        this.z_name = z_name;
    }
}
