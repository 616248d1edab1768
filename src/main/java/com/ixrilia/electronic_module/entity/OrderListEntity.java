/*
 * Holds one mall order row as Strings: identifiers, status, amount, payment type, receiver
 * contact, a four-part address and two times. Each is read and written through plain accessors
 * with no parsing or validation.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 商城订单列表的一行
 */
public class OrderListEntity extends BaseEntity {
    private String id;
    private String orderno;
    /**
     * status and paytype are codes kept as text, so compare them with equals; PayTypeEntity
     * likewise holds its code as a String.
     */
    private String status;
    /**
     * money is text such as "99.00"; parse it before any arithmetic or comparison, since String
     * order differs from numeric order.
     */
    private String money;
    private String paytype;
    /**
     * receivers and phone are personal contact details held as plain Strings with no masking.
     */
    private String receivers;
    private String phone;
    /**
     * The address is split over province, area, address and adddestail. Nothing joins them, so a
     * display must concatenate the parts itself and skip any that are null.
     */
    private String province;
    private String area;
    private String address;
    private String adddestail;
    private String created_at;
    private String merchant_ask_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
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
}
