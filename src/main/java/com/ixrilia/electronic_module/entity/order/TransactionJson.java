/*
 * Holds one transaction entry, the element type of Info's transactionJson list, as Gson-bound
 * fields: identifiers, order links, payment type and message, amounts and status. Only created_at
 * is renamed through @SerializedName; every other field uses its own name as the JSON key. Getters
 * and setters just read and overwrite fields.
 */
package com.ixrilia.electronic_module.entity.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionJson {

    @Expose
    private String action;
    @SerializedName("created_at")
    @Expose
    private Double createdAt;
    @Expose
    private String guid;
    @Expose
    private Double id;
    @Expose
    private Double orderid;
    /**
     * The link to an order is kept twice, as the numeric orderid and as the text orderguid, and
     * each has its own setter.
     */
    @Expose
    private String orderguid;
    @Expose
    private String paytype;

    public String getPaymessage() {
        return paymessage;
    }

    public void setPaymessage(String paymessage) {
        this.paymessage = paymessage;
    }

    @Expose
    private String paymessage;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Double getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Double createdAt) {
        this.createdAt = createdAt;
    }

    public String getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(String relativeid) {
        this.relativeid = relativeid;
    }

    @Expose
    private String relativeid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public Double getUserid() {
        return userid;
    }

    public void setUserid(Double userid) {
        this.userid = userid;
    }

    @Expose
    private Double userid;

    public Double getOrderid() {
        return orderid;
    }

    public void setOrderid(Double orderid) {
        this.orderid = orderid;
    }

    public String getOrderguid() {
        return orderguid;
    }

    public void setOrderguid(String orderguid) {
        this.orderguid = orderguid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public Double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(Double allmoney) {
        this.allmoney = allmoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
    /**
     * allmoney is a Double while money is a String, so comparing them needs
     * Double.parseDouble(money) first. For "5.00" that gives 5.0, which equals an allmoney of 5.0.
     */
    @Expose
    private Double allmoney;
    @Expose
    private String money;

    /**
     * Status here is text, unlike the Double status in Info, so the two can only be compared after
     * conversion.
     */
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
