/*
 * Holds a type id and a type name as strings through plain getters and setters, and each stays
 * null until it is set.
 */
package com.ixrilia.electronic_module.entity;

public class GoodsTypeBean {

    private String z_type_id;
    private String z_type_nm;

    public String getZ_type_id() {
        return z_type_id;
    }

    public void setZ_type_id(String z_type_id) {
        this.z_type_id = z_type_id;
    }

    public String getZ_type_nm() {
        return z_type_nm;
    }

    public void setZ_type_nm(String z_type_nm) {
        this.z_type_nm = z_type_nm;
    }
}
