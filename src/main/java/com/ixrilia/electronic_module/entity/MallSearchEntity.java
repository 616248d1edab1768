/*
 * Holds one row of a mall product list as Strings set and read through plain accessors: ids, name,
 * a single picture, price, sales, stock, status, storefront category and two timestamps. Compared
 * with MallDetailEntity, it carries one picture String instead of attachment lists, and it adds
 * merchantid and the created and updated times.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 商城商品列表的一行
 */
public class MallSearchEntity extends BaseEntity {
    private String id;
    private String merchantid;
    private String name;
    private String picture;
    /**
     * price, sales and stock are text, so sorting or summing them needs parsing first; comparing
     * the Strings directly would order "100" before "20".
     */
    private String price;
    private String sales;
    private String stock;
    private String status;
    private String fcategory;
    /**
     * created_at and updated_at are stored as given, with no date parsing here.
     */
    private String created_at;
    private String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFcategory() {
        return fcategory;
    }

    public void setFcategory(String fcategory) {
        this.fcategory = fcategory;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
