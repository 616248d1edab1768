/*
 * Models an order-like record for Gson: scalar order, address, coupon, payment and amount fields,
 * plus lists of TransactionJson and OrderProductsJson entries. Every field carries @Expose, so a
 * Gson instance built with excludeFieldsWithoutExposeAnnotation still reads and writes all of
 * them. @SerializedName maps the JSON keys created_at and row_num onto the camel-case fields. All
 * numeric values, including ids, type and status, are boxed Doubles and stay null when absent. The
 * accessors only get and set; nothing validates or derives values.
 */
package com.ixrilia.electronic_module.entity.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Info {

    @Expose
    private String address;
    @Expose
    private Double amount;
    @Expose
    private String area;
    @Expose
    private String couponid;
    @Expose
    private String couponname;
    @Expose
    private String couponprice;
    /**
     * Gson reads the JSON key created_at into createdAt; without this annotation it would look for
     * a key named createdAt and leave the field null.
     */
    @SerializedName("created_at")
    @Expose
    private Double createdAt;
    /**
     * Whole numbers arrive as Double, so an id of 12 is held as 12.0. Convert with intValue or
     * longValue, and check for null first, because unboxing a missing value throws
     * NullPointerException.
     */
    @Expose
    private Double id;
    @SerializedName("row_num")
    @Expose
    private Double rowNum;
    @Expose
    private Double type;
    @Expose
    private Double userid;
    @Expose
    private String province;
    @Expose
    private String receivers;
    @Expose
    private String queryid;
    @Expose
    private Double money;
    @Expose
    private Double merchantid;
    @Expose
    private String phone;
    @Expose
    private String paytype;
    /**
     * freight and couponprice stay Strings while amount and money are Doubles, so any total that
     * mixes them needs the Strings parsed first.
     */
    @Expose
    private String freight;

    @Expose
    private String remark;

    /**
     * The accessors for orderno come before its field declaration, which Java allows.
     */
    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    @Expose
    private String city;
    @Expose
    private String orderno;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public Double getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Double createdAt) {
        this.createdAt = createdAt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getRowNum() {
        return rowNum;
    }

    public void setRowNum(Double rowNum) {
        this.rowNum = rowNum;
    }

    public Double getType() {
        return type;
    }

    public void setType(Double type) {
        this.type = type;
    }

    public Double getUserid() {
        return userid;
    }

    public void setUserid(Double userid) {
        this.userid = userid;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getReceivers() {
        return receivers;
    }

    public void setReceivers(String receivers) {
        this.receivers = receivers;
    }

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public String getCouponprice() {
        return couponprice;
    }

    public void setCouponprice(String couponprice) {
        this.couponprice = couponprice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<TransactionJson> getTransactionJson() {
        return transactionJson;
    }

    public void setTransactionJson(List<TransactionJson> transactionJson) {
        this.transactionJson = transactionJson;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    /**
     * Starts as an empty ArrayList, so new Info() returns an empty list rather than null until
     * setTransactionJson replaces it. The setter stores the given list itself, so later changes to
     * that list show through this object.
     */
    @Expose
    private List<TransactionJson> transactionJson = new ArrayList<TransactionJson>();
    public List<OrderProductsJson> getOrderProductsJson() {
        return orderProductsJson;
    }

    public void setOrderProductsJson(List<OrderProductsJson> orderProductsJson) {
        this.orderProductsJson = orderProductsJson;
    }
    /**
     * Starts empty in the same way as transactionJson; passing null to the setter makes the getter
     * return null.
     */
    @Expose
    private List<OrderProductsJson> orderProductsJson = new ArrayList<OrderProductsJson>();

    public String getQueryid() {
        return queryid;
    }

    public void setQueryid(String queryid) {
        this.queryid = queryid;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(Double merchantid) {
        this.merchantid = merchantid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
    /**
     * Status is a boxed Double, so compare it with equals or doubleValue rather than ==, which
     * compares object identity.
     */
    @Expose
    private Double status;

    public Double getStatus() {
        return status;
    }

    public void setStatus(Double status) {
        this.status = status;
    }

}
