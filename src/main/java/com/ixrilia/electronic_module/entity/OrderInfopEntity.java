/*
 * Holds five String values for one record. All five are supplied together through the constructor,
 * and each can be read and replaced afterwards through its own getter and setter.
 */
package com.ixrilia.electronic_module.entity;

public class OrderInfopEntity {
    private String id;
    private String status;
    private String sj_dm_id;
    private String sj_dm_name;
    private String sj_dm_mobile;

    /**
     * This is the only constructor, and because it is declared Java generates no no-argument one.
     * All five parameters are Strings, so passing them out of order compiles without error.
     */
    public OrderInfopEntity(String id, String status, String sj_dm_id, String sj_dm_name, String sj_dm_mobile) {
        this.id = id;
        this.status = status;
        this.sj_dm_id = sj_dm_id;
        this.sj_dm_name = sj_dm_name;
        this.sj_dm_mobile = sj_dm_mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSj_dm_id() {
        return sj_dm_id;
    }

    public void setSj_dm_id(String sj_dm_id) {
        this.sj_dm_id = sj_dm_id;
    }

    public String getSj_dm_name() {
        return sj_dm_name;
    }

    public void setSj_dm_name(String sj_dm_name) {
        this.sj_dm_name = sj_dm_name;
    }

    public String getSj_dm_mobile() {
        return sj_dm_mobile;
    }

    public void setSj_dm_mobile(String sj_dm_mobile) {
        this.sj_dm_mobile = sj_dm_mobile;
    }
}
