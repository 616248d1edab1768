/*
 * Holds one row of goods figures as strings and serves as a multi-type list item whose type is
 * always 3. Two extra getters, getZ_saleD and getZ_dispatchingD, parse z_sale and z_dispatching as
 * doubles. Each first writes "0" into its field when that field is null, so reading a number also
 * changes what the string getter and toString show afterwards.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PdEntity extends BaseEntity implements MultiItemEntity {
    /**
     * This is the value getItemType returns for every instance. An adapter must register this
     * entity's layout under the same number, and any other entity returning 3 could not be told
     * apart by type.
     */
    public static final int INT = 3;

    private String z_dispatching_out;
    private String z_check_today;
    private String z_sale;
    private String z_loss;
    private String z_goods_order;
    private String z_dispatching;
    private String z_t_check;
    private String z_unit;
    private String z_date;
    private String z_unit_nm;
    private String z_check_yes;
    private String z_goods_nm;

    public String getZ_dispatching_out() {
        return z_dispatching_out;
    }

    public void setZ_dispatching_out(String z_dispatching_out) {
        this.z_dispatching_out = z_dispatching_out;
    }

    public String getZ_check_today() {
        return z_check_today;
    }

    public void setZ_check_today(String z_check_today) {
        this.z_check_today = z_check_today;
    }

    public String getZ_sale() {
        return z_sale;
    }
     //获取浮点数
    public double getZ_saleD() {
        // null, "0" and "0.0" are all rewritten to "0" before parsing, so null yields 0.0 rather
        // than a NullPointerException and leaves the field as "0". A value of "12.5" parses to
        // 12.5 and stays untouched, while text such as "abc" reaches parseDouble and throws
        // NumberFormatException.
        if (z_sale == null || z_sale.equals("0") || z_sale.equals("0.0")){
            z_sale = "0";
        }
        return Double.parseDouble(z_sale);
    }


    public void setZ_sale(String z_sale) {
        this.z_sale = z_sale;
    }

    public String getZ_loss() {
        return z_loss;
    }

    public void setZ_loss(String z_loss) {
        this.z_loss = z_loss;
    }

    public String getZ_goods_order() {
        return z_goods_order;
    }

    public void setZ_goods_order(String z_goods_order) {
        this.z_goods_order = z_goods_order;
    }

    public String getZ_dispatching() {
        return z_dispatching;
    }
    /**
     * Same normalisation as getZ_saleD: after a call on an unset z_dispatching, getZ_dispatching()
     * returns "0" instead of null.
     */
    public double getZ_dispatchingD() {
        if (z_dispatching == null || z_dispatching.equals("0") || z_dispatching.equals("0.0")){
            z_dispatching = "0";
        }
        return Double.parseDouble(z_dispatching);
    }

    public void setZ_dispatching(String z_dispatching) {
        this.z_dispatching = z_dispatching;
    }

    public String getZ_t_check() {
        return z_t_check;
    }

    public void setZ_t_check(String z_t_check) {
        this.z_t_check = z_t_check;
    }

    public String getZ_unit() {
        return z_unit;
    }

    public void setZ_unit(String z_unit) {
        this.z_unit = z_unit;
    }

    public String getZ_date() {
        return z_date;
    }

    public void setZ_date(String z_date) {
        this.z_date = z_date;
    }

    public String getZ_unit_nm() {
        return z_unit_nm;
    }

    public void setZ_unit_nm(String z_unit_nm) {
        this.z_unit_nm = z_unit_nm;
    }

    public String getZ_check_yes() {
        return z_check_yes;
    }

    public void setZ_check_yes(String z_check_yes) {
        this.z_check_yes = z_check_yes;
    }

    public String getZ_goods_nm() {
        return z_goods_nm;
    }

    /**
     * Prints the twelve fields declared in this class in declaration order, each quoted, so unset
     * ones show as 'null'. Nothing from BaseEntity is included.
     */
    @Override
    public String toString() {
        return "PdEntity{" +
                "z_dispatching_out='" + z_dispatching_out + '\'' +
                ", z_check_today='" + z_check_today + '\'' +
                ", z_sale='" + z_sale + '\'' +
                ", z_loss='" + z_loss + '\'' +
                ", z_goods_order='" + z_goods_order + '\'' +
                ", z_dispatching='" + z_dispatching + '\'' +
                ", z_t_check='" + z_t_check + '\'' +
                ", z_unit='" + z_unit + '\'' +
                ", z_date='" + z_date + '\'' +
                ", z_unit_nm='" + z_unit_nm + '\'' +
                ", z_check_yes='" + z_check_yes + '\'' +
                ", z_goods_nm='" + z_goods_nm + '\'' +
                '}';
    }

    public void setZ_goods_nm(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }

    @Override
    public int getItemType() {
        return INT;
    }
}
