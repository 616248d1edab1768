/*
 * Describes one mall product in full: scalar String fields for price, stock, weight, status and
 * category, a freight template held both as an id and as a nested bean, and two lists of nested
 * beans for pictures and specs. Data moves only through getters and setters, and nothing here
 * parses numbers or keeps related fields in step. The outer class and every nested bean implement
 * Serializable, so default Java serialization can write the whole object graph as long as each
 * list it holds is itself serializable, such as an ArrayList.
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商城商品详情，也是新增和修改时提交的内容
 */
public class MallDetailEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Price, original price, stock, weight and heat are Strings, so a value like "12.50" is stored
     * as text and must be parsed before any arithmetic. Nothing here rejects a non-numeric value.
     */
    private String price;
    private String ori_price;
    private String stock;
    private String weight;
    private String heat;
    private String describe;
    private String status;
    /**
     * uptime is kept as the raw String it was set with; no date parsing or format check happens
     * here.
     */
    private String uptime;
    private String picture;
    /**
     * category and categoryid, like fcategory and fcategoryid, are set independently, so updating
     * one of a pair does not update the other.
     */
    private String category;
    private String categoryid;
    private String fcategory;
    private String fcategoryid;
    /**
     * freightid and freight are also separate: setting a new freight bean leaves freightid as it
     * was, so a caller that changes one must set both.
     */
    private String freightid;
    private FreightBean freight;
    private String sales;
    private String shopId;
    private List<AttachsDataBean> attachsData;
    private List<SpecsDataBean> specsData;

    /**
     * 运费模板
     */
    public static class FreightBean implements Serializable {
        private String id;
        private String freught_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFreught_name() {
            return freught_name;
        }

        public void setFreught_name(String freught_name) {
            this.freught_name = freught_name;
        }
    }

    /**
     * 规格
     */
    public static class SpecsDataBean implements Serializable {
        /**
         * Each spec carries its own price, stock and sales as Strings, separate from the
         * product-level fields of the same names. Nothing here sums them or checks them against
         * each other.
         */
        private String id;
        private String price;
        private String stock;
        private String sales;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 图片：main 主图，banner 轮播，detail 详情
     */
    public static class AttachsDataBean implements Serializable {
        private String id;
        /**
         * type is a free String; nothing here restricts it to the picture kinds, so an unknown
         * type is stored as given.
         */
        private String type;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOri_price() {
        return ori_price;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getFcategory() {
        return fcategory;
    }

    public void setFcategory(String fcategory) {
        this.fcategory = fcategory;
    }

    public String getFcategoryid() {
        return fcategoryid;
    }

    public void setFcategoryid(String fcategoryid) {
        this.fcategoryid = fcategoryid;
    }

    public String getFreightid() {
        return freightid;
    }

    public void setFreightid(String freightid) {
        this.freightid = freightid;
    }

    public FreightBean getFreight() {
        return freight;
    }

    public void setFreight(FreightBean freight) {
        this.freight = freight;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<AttachsDataBean> getAttachsData() {
        return attachsData;
    }

    /**
     * The setter stores the caller's list reference without copying it, and the getter returns
     * that same list. Adding to the returned list therefore changes this entity directly.
     */
    public void setAttachsData(List<AttachsDataBean> attachsData) {
        this.attachsData = attachsData;
    }

    public List<SpecsDataBean> getSpecsData() {
        return specsData;
    }

    public void setSpecsData(List<SpecsDataBean> specsData) {
        this.specsData = specsData;
    }
}
