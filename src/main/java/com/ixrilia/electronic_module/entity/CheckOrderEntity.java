/*
 * Data holder for one order: a flat set of private string fields plus a list of product entries,
 * each with a plain getter and setter. It adds only fields to BaseEntity. Nothing here checks,
 * converts or defaults any value, so every getter returns null for a field that was never set.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;
import com.ixrilia.electronic_module.entity.order.OrderProductsJson;

import java.util.List;

/**
 * 商城订单详情
 */
public class CheckOrderEntity extends BaseEntity {
    /**
     * Every scalar field is a String, including numeric-looking ones such as amount, money,
     * freight, sj_delivery_fee and couponprice. Callers must parse them, and a null or empty value
     * fails such parsing.
     */
    private String orderno;
    private String type;
    private String status;
    private String userid;
    private String receivers;
    private String phone;
    private String province;
    private String area;
    private String address;
    private String adddestail;
    private String amount;
    private String money;
    private String freight;
    private String sj_delivery_fee;
    private String couponname;
    private String couponprice;
    private String paytype;
    private String z_delivery_pay_type;
    /**
     * created_at, merchant_ask_time and user_ask_time are kept as text; nothing here parses or
     * validates them as times.
     */
    private String created_at;
    private String merchant_ask_time;
    private String user_ask_time;
    /**
     * The element type is the nested subclass, so the list is declared in terms of this class's
     * own types while holding the same structure.
     */
    private List<OrderProductsJsonBean> orderProductsJson;

    /**
     * 订单里的一件商品，与 order.OrderProductsJson 同一结构
     */
    public static class OrderProductsJsonBean extends OrderProductsJson {
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getReceivers() {
        return receivers;
    }

    public void setReceivers(String receivers) {
        this.receivers = receivers;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdddestail() {
        return adddestail;
    }

    public void setAdddestail(String adddestail) {
        this.adddestail = adddestail;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getSj_delivery_fee() {
        return sj_delivery_fee;
    }

    public void setSj_delivery_fee(String sj_delivery_fee) {
        this.sj_delivery_fee = sj_delivery_fee;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getCouponprice() {
        return couponprice;
    }

    public void setCouponprice(String couponprice) {
        this.couponprice = couponprice;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getZ_delivery_pay_type() {
        return z_delivery_pay_type;
    }

    public void setZ_delivery_pay_type(String z_delivery_pay_type) {
        this.z_delivery_pay_type = z_delivery_pay_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMerchant_ask_time() {
        return merchant_ask_time;
    }

    public void setMerchant_ask_time(String merchant_ask_time) {
        this.merchant_ask_time = merchant_ask_time;
    }

    public String getUser_ask_time() {
        return user_ask_time;
    }

    public void setUser_ask_time(String user_ask_time) {
        this.user_ask_time = user_ask_time;
    }

    public List<OrderProductsJsonBean> getOrderProductsJson() {
        // Returns the stored list itself, so changes made through it are visible in this entity.
        return orderProductsJson;
    }

    public void setOrderProductsJson(List<OrderProductsJsonBean> orderProductsJson) {
        // Keeps the caller's list reference without copying it.
        this.orderProductsJson = orderProductsJson;
    }
}
