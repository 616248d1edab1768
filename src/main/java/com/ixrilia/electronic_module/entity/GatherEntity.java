/*
 * Holds one summarized goods row: name, image, unit, price, average price, order and aggregated
 * counts, money and weight. All eleven fields are Strings with plain accessors on top of
 * BaseEntity. Totals such as z_money_count and averages such as z_price_avg are returned exactly
 * as set and are never derived here from the other fields.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class GatherEntity extends BaseEntity {

    /**
     * z_num_count : 数量
     * z_price : 进货单价
     * z_money_count : 合计金额
     * z_weight_count : 重量
     * z_unit : 单位
     * z_unit_nm : 单位名称
     * z_img : 图
     * z_goods_nm : 商品
     */

    private String z_num_count;
    /**
     * This field has no entry in the notes above and is separate from z_num_count; the two are
     * never reconciled here.
     */
    private String z_count;
    private String z_price;
    private String z_money_count;
    private String z_goods_order;
    private String z_weight_count;
    private String z_unit;
    private String z_unit_nm;
    /**
     * The image value is stored as text as given, and nothing here loads or validates it.
     */
    private String z_img;
    private String z_goods_nm;
    /**
     * This value is not computed from z_money_count and z_num_count; totals of 100 and 4 give 25
     * here only if whoever sets it did that division.
     */
    private String z_price_avg;


    public String getZ_price_avg() {
        return z_price_avg;
    }

    public void setZ_price_avg(String z_price_avg) {
        this.z_price_avg = z_price_avg;
    }

    public String getZ_num_count() {
        return z_num_count;
    }

    public void setZ_num_count(String z_num_count) {
        this.z_num_count = z_num_count;
    }

    public String getZ_count() {
        return z_count;
    }

    public void setZ_count(String z_count) {
        this.z_count = z_count;
    }

    public String getZ_price() {
        return z_price;
    }

    public void setZ_price(String z_price) {
        this.z_price = z_price;
    }

    public String getZ_money_count() {
        return z_money_count;
    }

    public void setZ_money_count(String z_money_count) {
        this.z_money_count = z_money_count;
    }

    public String getZ_goods_order() {
        return z_goods_order;
    }

    public void setZ_goods_order(String z_goods_order) {
        this.z_goods_order = z_goods_order;
    }

    public String getZ_weight_count() {
        return z_weight_count;
    }

    public void setZ_weight_count(String z_weight_count) {
        this.z_weight_count = z_weight_count;
    }

    public String getZ_unit() {
        return z_unit;
    }

    public void setZ_unit(String z_unit) {
        this.z_unit = z_unit;
    }

    public String getZ_unit_nm() {
        return z_unit_nm;
    }

    public void setZ_unit_nm(String z_unit_nm) {
        this.z_unit_nm = z_unit_nm;
    }

    public String getZ_img() {
        return z_img;
    }

    public void setZ_img(String z_img) {
        this.z_img = z_img;
    }

    public String getZ_goods_nm() {
        return z_goods_nm;
    }

    public void setZ_goods_nm(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }
}
