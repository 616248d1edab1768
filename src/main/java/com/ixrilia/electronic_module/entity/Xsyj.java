/*
 * Holds 22 properties, each with its own getter and setter, and no logic ties them together. Most
 * values are Strings, but z_weight and z_money are primitive doubles. Those two read 0.0 when
 * never set, while the Strings read null. Setters only overwrite, and nothing checks consistency
 * between related values such as z_price, z_weight and z_money.
 */
package com.ixrilia.electronic_module.entity;

public class Xsyj {

    /**
     * id_key : E4AA89DA5E164DEDA3FF088D07B70BA1
     * z_sale_tm : 20180103082511
     * rn : 1
     * z_store_id : 0101234
     */

    private String id_key;
    private String z_sale_tm;
    private String z_store_nm;
    private String rn;
    private String z_store_id;

    /**
     * z_electronic_no : 00000000011
     * z_weight : 2.4
     * z_unit_nm : 标准箱
     * z_price : 91.6
     * z_sale_dt : 20180103082511
     * z_is_use : 0
     * z_unit : 02
     * z_back : 1
     * z_price_auth : 02
     */

    private String z_electronic_no;
    /**
     * Because this is a primitive double, a missing value becomes 0.0 and cannot be told apart
     * from a real zero weight; 2.4 is stored as the nearest binary double.
     */
    private double z_weight;
    private String z_unit_nm;
    /**
     * The price stays text while z_money is a double, so combining them needs Double.parseDouble
     * first. "91.6" parses to 91.6, null throws NullPointerException, and "" throws
     * NumberFormatException.
     */
    private String z_price;
    private String z_sale_dt;
    private String z_is_use;
    private String z_unit;
    private String z_back;
    private String z_price_auth;
    /**
     * z_goods_nm : 蓝剑6
     * z_no : 1040002438-1-714806
     * z_money : 365.16
     * z_sale_no : 1040002438
     * real_delta : 0
     */

    private String z_goods_nm;
    private String z_no;
    /**
     * Like z_weight, this is a primitive double, so an unset value reads 0.0. A value such as
     * 365.16 has no exact binary form, so summing several of them can show rounding in the last
     * digits.
     */
    private double z_money;
    private String z_sale_no;

    /**
     * These accessors are declared ahead of the z_num field; Java resolves the field regardless of
     * where it is declared within the class.
     */
    public String getZ_num() {
        return z_num;
    }

    public void setZ_num(String z_num) {
        this.z_num = z_num;
    }

    /**
     * real_delta is text even though its sample value is a number, so it comes back null, not 0,
     * when never set.
     */
    private String real_delta;
    private String z_goods_no;
    private String z_goods_order;
    private String z_num;

    public String getZ_store_id() {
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

    public String getReal_delta() {
        return real_delta;
    }

    public void setReal_delta(String real_delta) {
        this.real_delta = real_delta;
    }

    public String getZ_sale_dt() {
        return z_sale_dt;
    }

    public void setZ_sale_dt(String z_sale_dt) {
        this.z_sale_dt = z_sale_dt;
    }

    public String getZ_unit() {
        return z_unit;
    }

    public void setZ_unit(String z_unit) {
        this.z_unit = z_unit;
    }

    public String getZ_price_auth() {
        return z_price_auth;
    }

    public void setZ_price_auth(String z_price_auth) {
        this.z_price_auth = z_price_auth;
    }

    public String getZ_sale_tm() {
        return z_sale_tm;
    }

    public void setZ_sale_tm(String z_sale_tm) {
        this.z_sale_tm = z_sale_tm;
    }

    public double getZ_weight() {
        return z_weight;
    }

    public void setZ_weight(double z_weight) {
        this.z_weight = z_weight;
    }

    public String getZ_unit_nm() {
        return z_unit_nm;
    }

    public void setZ_unit_nm(String z_unit_nm) {
        this.z_unit_nm = z_unit_nm;
    }

    public String getZ_price() {
        return z_price;
    }

    public void setZ_price(String z_price) {
        this.z_price = z_price;
    }

    public double getZ_money() {
        return z_money;
    }

    public void setZ_money(double z_money) {
        this.z_money = z_money;
    }

    public String getZ_sale_no() {
        return z_sale_no;
    }

    public void setZ_sale_no(String z_sale_no) {
        this.z_sale_no = z_sale_no;
    }

    public String getZ_goods_order() {
        return z_goods_order;
    }

    public void setZ_goods_order(String z_goods_order) {
        this.z_goods_order = z_goods_order;
    }

    public String getZ_electronic_no() {
        return z_electronic_no;
    }

    public void setZ_electronic_no(String z_electronic_no) {
        this.z_electronic_no = z_electronic_no;
    }

    public String getZ_is_use() {
        return z_is_use;
    }

    public void setZ_is_use(String z_is_use) {
        this.z_is_use = z_is_use;
    }

    public String getZ_back() {
        return z_back;
    }

    public void setZ_back(String z_back) {
        this.z_back = z_back;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_goods_no() {
        return z_goods_no;
    }

    public void setZ_goods_no(String z_goods_no) {
        this.z_goods_no = z_goods_no;
    }

    public String getZ_no() {
        return z_no;
    }

    public void setZ_no(String z_no) {
        this.z_no = z_no;
    }

    public String getZ_goods_nm() {
        return z_goods_nm;
    }

    public void setZ_goods_nm(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }
}
