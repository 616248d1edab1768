/*
 * Holds one limit package record as strings with getters and setters and no other logic. Only the
 * z_limit_num and z_price_num getters replace null with an empty string. Every other getter
 * returns the stored value unchanged, so it can return null for a field that was never set.
 * Prices, rates and limits are kept as text without parsing.
 */
package com.ixrilia.electronic_module.entity;

/**
 *  电子发票 服务  限额实体
 */

public class LimitPackageBean {

    // 编码
    private String id_key;
    // 限额总数
    private String z_limit;
    // 更新时间
    private String z_update_tm;
    private String rw;
    // 限额名称
    private String z_name;
    // 员工编号
    private String z_staff_id;
    // 价格
    private String z_price;
    // 员工姓名
    private String z_staff_nm;
    // 审核标志
    private String z_audit_mark;
    // 优惠率
    private String z_rate;
    // 状态
    private String z_status;
    // 机构编码
    private String z_org_id;
    // 类型
    private String z_type;
    // 创建时间
    private String z_create_tm;
    /**
     * Read through a getter that maps null to "", unlike z_price, so getZ_price() and
     * getZ_price_num() behave differently when unset.
     */
    private String z_price_num;
    // 优惠限额
    private String z_limit_num;

    public String getZ_limit_num() {
        // Example: on a new instance this returns "" while getZ_limit() returns null, so callers
        // must null-check the other getters but not this one.
        return z_limit_num ==null? "":z_limit_num;
    }

    public void setZ_limit_num(String z_limit_num) {
        this.z_limit_num = z_limit_num;
    }

    public String getZ_price_num() {
        return z_price_num ==null? "":z_price_num;
    }

    public void setZ_price_num(String z_price_num) {
        this.z_price_num = z_price_num;
    }

    public String getId_key() {
        // Returns null when no key has been set; unlike the two *_num getters, there is no
        // empty-string fallback.
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_limit() {
        return z_limit;
    }

    public void setZ_limit(String z_limit) {
        this.z_limit = z_limit;
    }

    public String getZ_update_tm() {
        return z_update_tm;
    }

    public void setZ_update_tm(String z_update_tm) {
        this.z_update_tm = z_update_tm;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getZ_name() {
        return z_name;
    }

    public void setZ_name(String z_name) {
        this.z_name = z_name;
    }

    public String getZ_staff_id() {
        return z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_price() {
        return z_price;
    }

    public void setZ_price(String z_price) {
        this.z_price = z_price;
    }

    public String getZ_staff_nm() {
        return z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_audit_mark() {
        return z_audit_mark;
    }

    public void setZ_audit_mark(String z_audit_mark) {
        this.z_audit_mark = z_audit_mark;
    }

    public String getZ_rate() {
        // The rate is returned as stored text; nothing here converts it or checks its range.
        return z_rate;
    }

    public void setZ_rate(String z_rate) {
        this.z_rate = z_rate;
    }

    public String getZ_status() {
        return z_status;
    }

    public void setZ_status(String z_status) {
        this.z_status = z_status;
    }

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_type() {
        return z_type;
    }

    public void setZ_type(String z_type) {
        this.z_type = z_type;
    }

    public String getZ_create_tm() {
        // May return null, so a caller formatting or parsing the creation time has to guard
        // against that.
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }
}
