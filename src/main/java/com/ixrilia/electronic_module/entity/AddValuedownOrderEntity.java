/*
 * Describes an order as header strings (card, score total, store, staff, payment and totals) plus
 * a list of InfosBean line items in details. Getters return fields exactly as stored, so any unset
 * value comes back as null.
 */
package com.ixrilia.electronic_module.entity;

import java.util.List;

public class AddValuedownOrderEntity {

    /**
     * Stored as text; nothing here adds up the line items' z_score_price values to produce it.
     */
    private String z_total_score;
    private String z_card_no;
    private String z_org_id;
    private String package_type;
    private String z_staff_id;
    private String z_staff_nm;
    private String z_org_nm;
    private String z_store_id;
    private String z_store_nm;
    private String note;
    private String pay_type;
    private String trade_no;
    /**
     * total_num and total_money are set independently of details; the class does not compute
     * either one from the line items, so whoever fills it must keep them consistent.
     */
    private String total_num;
    private String total_money;
    /**
     * setDetails keeps a reference to the list passed in and getDetails returns that same list, so
     * adding to or clearing it from outside changes this entity too; it is null until set.
     */
    private List<InfosBean> details;

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    /**
     * Null is returned when the value is unset, and Integer.parseInt(null) throws
     * NumberFormatException, so callers parsing the count must check for null first.
     */
    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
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

    public String getZ_store_id() {
        return z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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

    public String getZ_card_no() {
        return z_card_no;
    }

    public void setZ_card_no(String z_card_no) {
        this.z_card_no = z_card_no;
    }

    public List<InfosBean> getDetails() {
        return details;
    }

    public void setDetails(List<InfosBean> details) {
        this.details = details;
    }

    /**
     * A static nested class, so a line item can be created with new
     * AddValuedownOrderEntity.InfosBean() without an outer order instance.
     */
    public static class InfosBean {

        private String add_value_goods_id;
        private String add_value_goods_name;
        /**
         * Quantity and both prices are strings with no parsing, so "2" and "2.0" are stored and
         * returned as different values.
         */
        private String num;
        private String price;
        private String z_score_price;

        /**
         * Like the outer class, these getters return null for unset fields rather than an empty
         * string.
         */
        public String getAdd_value_goods_id() {
            return add_value_goods_id;
        }

        public void setAdd_value_goods_id(String add_value_goods_id) {
            this.add_value_goods_id = add_value_goods_id;
        }

        public String getAdd_value_goods_name() {
            return add_value_goods_name;
        }

        public void setAdd_value_goods_name(String add_value_goods_name) {
            this.add_value_goods_name = add_value_goods_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getZ_score_price() {
            return z_score_price;
        }

        public void setZ_score_price(String z_score_price) {
            this.z_score_price = z_score_price;
        }
    }
}
