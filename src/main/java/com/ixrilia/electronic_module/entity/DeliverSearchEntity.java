/*
 * Describes one stock transfer between two stores: its number, status, date, total amount, the
 * sending and receiving store and staff, and the goods moved. Beyond extending BaseEntity it is a
 * plain holder. Setters store values as given, with no validation or defaults, so any getter can
 * return null. Each goods line is a GoodSearchEntity, so a transfer line exposes that class's
 * price, unit and quantity strings.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

import java.util.List;

public class DeliverSearchEntity extends BaseEntity {


    /**
     * z_total_money : 调拨单总金额
     * z_from_store_nm : 调出门店名字
     * z_from_staff_nm : 调出人名字
     * z_from_tel : 调出人电话
     * z_dispatching_no : 调拨单号
     * z_from : 调出方门店id
     * z_to_staff_nm : 调入人名字
     * z_to_tel : 调入人电话
     * z_to : 调入方门店id
     * z_to_store_nm : 调入门店名字
     * z_status : 单据状态
     * z_date : 创建日期
     * z_goods_list : 商品列表
     */

    private String z_total_money;
    private String z_from_store_nm;
    private String z_from_staff_nm;
    private String z_from_tel;
    private String z_dispatching_no;
    /**
     * This is the store id of the sending side, kept as a String, so comparisons against other ids
     * must use equals rather than ==.
     */
    private String z_from;
    private String z_to_staff_nm;
    private String z_to_tel;
    private String z_to;
    private String z_to_store_nm;
    private String z_status;
    private String z_date;
    /**
     * The setter stores the caller's list itself, not a copy, so changes made through the list
     * returned by getZ_goods_list show up in this object.
     */
    private List<GoodSearchEntity> z_goods_list;



    /**
     * Builds a debug string from the sender, receiver, number, status, date and goods fields.
     * z_from and z_to print without quotes. The goods list goes through List.toString, which calls
     * GoodSearchEntity.toString for each element, or prints null when the list is unset.
     */
    @Override
    public String toString() {
        return "DeliverSearchEntity{" +
                "z_from_store_nm='" + z_from_store_nm + '\'' +
                ", z_from_staff_nm='" + z_from_staff_nm + '\'' +
                ", z_from_tel='" + z_from_tel + '\'' +
                ", z_dispatching_no='" + z_dispatching_no + '\'' +
                ", z_from=" + z_from +
                ", z_to_staff_nm='" + z_to_staff_nm + '\'' +
                ", z_to_tel='" + z_to_tel + '\'' +
                ", z_to=" + z_to +
                ", z_to_store_nm='" + z_to_store_nm + '\'' +
                ", z_status='" + z_status + '\'' +
                ", z_date='" + z_date + '\'' +
                ", z_goods_list=" + z_goods_list +
                '}';
    }

    public String getZ_total_money() {
        return z_total_money;
    }

    public void setZ_total_money(String z_total_money) {
        this.z_total_money = z_total_money;
    }

    public String getZ_from_store_nm() {
        return z_from_store_nm;
    }

    public void setZ_from_store_nm(String z_from_store_nm) {
        this.z_from_store_nm = z_from_store_nm;
    }

    public String getZ_from_staff_nm() {
        return z_from_staff_nm;
    }

    public void setZ_from_staff_nm(String z_from_staff_nm) {
        this.z_from_staff_nm = z_from_staff_nm;
    }

    public String getZ_from_tel() {
        return z_from_tel;
    }

    public void setZ_from_tel(String z_from_tel) {
        this.z_from_tel = z_from_tel;
    }

    public String getZ_dispatching_no() {
        return z_dispatching_no;
    }

    public void setZ_dispatching_no(String z_dispatching_no) {
        this.z_dispatching_no = z_dispatching_no;
    }

    public String getZ_from() {
        return z_from;
    }

    public void setZ_from(String z_from) {
        this.z_from = z_from;
    }

    public String getZ_to_staff_nm() {
        return z_to_staff_nm;
    }

    public void setZ_to_staff_nm(String z_to_staff_nm) {
        this.z_to_staff_nm = z_to_staff_nm;
    }

    public String getZ_to_tel() {
        return z_to_tel;
    }

    public void setZ_to_tel(String z_to_tel) {
        this.z_to_tel = z_to_tel;
    }

    public String getZ_to() {
        return z_to;
    }

    public void setZ_to(String z_to) {
        this.z_to = z_to;
    }

    public String getZ_to_store_nm() {
        return z_to_store_nm;
    }

    public void setZ_to_store_nm(String z_to_store_nm) {
        this.z_to_store_nm = z_to_store_nm;
    }

    public String getZ_status() {
        return z_status;
    }

    public void setZ_status(String z_status) {
        this.z_status = z_status;
    }

    public String getZ_date() {
        return z_date;
    }

    public void setZ_date(String z_date) {
        this.z_date = z_date;
    }

    /**
     * Returns the same list instance passed to setZ_goods_list, or null if it was never set.
     */
    public List<GoodSearchEntity> getZ_goods_list() {
        return z_goods_list;
    }

    public void setZ_goods_list(List<GoodSearchEntity> z_goods_list) {
        this.z_goods_list = z_goods_list;
    }
}
