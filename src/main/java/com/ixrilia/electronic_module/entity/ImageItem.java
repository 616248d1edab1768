/*
 * Describes one picture record as string fields plus a local path and a main-file flag, on top of
 * whatever BaseEntity provides. Every field has a plain getter and setter with no checks, so each
 * string stays null, and the flag false, until its setter runs.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class ImageItem extends BaseEntity {

    /**
     * Flags such as f_is_mobile, f_is_pic and is_details are kept as strings, so callers compare
     * text and must allow for null rather than rely on a boolean default.
     */
    private String f_is_mobile;
    private String f_updater_nm;
    private String f_is_pic;
    private String f_updater_id;
    private String f_pic_url;
    private String f_phone_type;
    private String f_update_dt;

    /**
     * These accessors come before the f_pic_name field they use; Java resolves fields in methods
     * regardless of declaration order, so moving either changes nothing.
     */
    public String getF_pic_name() {
        return f_pic_name;
    }

    public void setF_pic_name(String f_pic_name) {
        this.f_pic_name = f_pic_name;
    }

    private String f_pic_name;
    private String f_order_cd;
    private String f_org_id;
    private String vou_id;
    private String fid;

    private String is_details;

    private boolean isMainFile;

    private String s_pic_local;

    public String getIs_details() {
        return is_details;
    }

    public void setIs_details(String is_details) {
        this.is_details = is_details;
    }

    /**
     * Follows the boolean bean pattern isMainFile/setMainFile, so bean-property tools see a
     * property named mainFile while the field itself is named isMainFile.
     */
    public boolean isMainFile() {
        return isMainFile;
    }

    public void setMainFile(boolean mainFile) {
        isMainFile = mainFile;
    }

    public String getS_pic_local() {
        return s_pic_local;
    }

    public void setS_pic_local(String s_pic_local) {
        this.s_pic_local = s_pic_local;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getVou_id() {
        return vou_id;
    }

    public void setVou_id(String vou_id) {
        this.vou_id = vou_id;
    }

    public String getF_order_cd() {
        return f_order_cd;
    }

    public void setF_order_cd(String f_order_cd) {
        this.f_order_cd = f_order_cd;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_is_pic() {
        return f_is_pic;
    }

    public void setF_is_pic(String f_is_pic) {
        this.f_is_pic = f_is_pic;
    }

    public String getF_updater_id() {
        return f_updater_id;
    }

    public void setF_updater_id(String f_updater_id) {
        this.f_updater_id = f_updater_id;
    }

    public String getF_pic_url() {
        return f_pic_url;
    }

    public void setF_pic_url(String f_pic_url) {
        this.f_pic_url = f_pic_url;
    }

    public String getF_phone_type() {
        return f_phone_type;
    }

    public void setF_phone_type(String f_phone_type) {
        this.f_phone_type = f_phone_type;
    }

    public String getF_update_dt() {
        return f_update_dt;
    }

    public void setF_update_dt(String f_update_dt) {
        this.f_update_dt = f_update_dt;
    }

    public String getF_is_mobile() {
        return f_is_mobile;
    }

    public void setF_is_mobile(String f_is_mobile) {
        this.f_is_mobile = f_is_mobile;
    }

    public String getF_updater_nm() {
        return f_updater_nm;
    }

    public void setF_updater_nm(String f_updater_nm) {
        this.f_updater_nm = f_updater_nm;
    }
}
