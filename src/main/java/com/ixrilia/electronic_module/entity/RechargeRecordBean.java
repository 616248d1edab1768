/*
 * Holds one record as twenty-five mutable String fields, each read and written through its own
 * getter and setter with no logic in between. A setter stores exactly the reference it receives,
 * null included, and the matching getter returns that same reference. Nothing is computed,
 * validated or shared between fields, and no field depends on another. No constructor is declared,
 * so a new instance starts with every field null until its setter runs. Amounts and counts are
 * held as text, so any sum, comparison or rounding has to parse them somewhere else.
 */
package com.ixrilia.electronic_module.entity;

public class RechargeRecordBean {

    private String note;
    private String rw;
    /**
     * num is text, so "3" and "03" are different values here even though both parse to 3.
     */
    private String num;
    private String package_type;
    private String z_staff_id;
    private String z_staff_nm;
    private String z_score_price;
    /**
     * price is compared as text, not as a number, so "12.50" and "12.5" are unequal strings
     * although both parse to the same amount.
     */
    private String price;
    /**
     * total_num is set on its own, so nothing here keeps it at or above num.
     */
    private String total_num;
    private String pay_type;
    private String z_org_id;
    private String add_value_goods_id;
    private String z_goods_no;
    private String z_store_id;
    private String id_key;
    private String add_value_goods_name;
    /**
     * z_remain_score and z_total_score are independent strings, so no check here keeps one at or
     * below the other.
     */
    private String z_remain_score;
    private String trade_no;
    private String z_total_score;
    /**
     * total_money is not derived from price and num: with price "2" and num "3", a caller may
     * still store any value here, and this class never recomputes or checks it.
     */
    private String total_money;
    private String z_card_no;
    private String z_store_nm;
    private String z_org_nm;
    /**
     * z_create_tm is kept as raw text with no parsing, so its format is whatever the caller passed
     * in.
     */
    private String z_create_tm;
    /**
     * status takes any text; no fixed set of values is enforced, so callers that branch on it must
     * handle unexpected strings and null.
     */
    private String status;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    /**
     * Returns null when setNum was never called, because the field has no initial value.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getZ_staff_id() {
        return z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    public String getZ_staff_nm() {
        return z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_score_price() {
        return z_score_price;
    }

    public void setZ_score_price(String z_score_price) {
        this.z_score_price = z_score_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getAdd_value_goods_id() {
        return add_value_goods_id;
    }

    public void setAdd_value_goods_id(String add_value_goods_id) {
        this.add_value_goods_id = add_value_goods_id;
    }

    public String getZ_goods_no() {
        return z_goods_no;
    }

    public void setZ_goods_no(String z_goods_no) {
        this.z_goods_no = z_goods_no;
    }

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

    public String getAdd_value_goods_name() {
        return add_value_goods_name;
    }

    public void setAdd_value_goods_name(String add_value_goods_name) {
        this.add_value_goods_name = add_value_goods_name;
    }

    public String getZ_remain_score() {
        return z_remain_score;
    }

    public void setZ_remain_score(String z_remain_score) {
        this.z_remain_score = z_remain_score;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getZ_total_score() {
        return z_total_score;
    }

    public void setZ_total_score(String z_total_score) {
        this.z_total_score = z_total_score;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getZ_card_no() {
        return z_card_no;
    }

    public void setZ_card_no(String z_card_no) {
        this.z_card_no = z_card_no;
    }

    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_org_nm() {
        return z_org_nm;
    }

    public void setZ_org_nm(String z_org_nm) {
        this.z_org_nm = z_org_nm;
    }

    public String getZ_create_tm() {
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
