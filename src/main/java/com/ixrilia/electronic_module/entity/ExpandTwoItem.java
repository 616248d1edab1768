/*
 * Represents a child row under an ExpandOneItem, holding one goods line as Strings: name, number,
 * order, unit, price, quantity, weight, total and return value. It implements only MultiItemEntity
 * and not the expandable base, so it has no children of its own. Each getter returns an empty
 * string for a null field, and setters store values unchanged.
 */
package com.ixrilia.electronic_module.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandTwoItem implements MultiItemEntity {

    /**
     * z_price : 售价
     * z_unit : 单位
     * z_back : 退货
     * z_weight : 重量
     * z_unit_nm : 单位名称
     * z_goods_nm : 商品名称
     */

    private String z_price;
    private String z_goods_order;
    private String z_unit;
    private String z_back;
    private String z_weight;
    private String z_unit_nm;
    private String z_goods_no;
    private String z_goods_nm;


    /**
     * This total has no link to z_price or z_num; nothing here multiplies price by quantity, so
     * the stored value is used as given.
     */
    private String z_money;//合计金额
    private String z_num;//数量

    public String getZ_price() {
        return z_price==null?"":z_price;
    }

    public void setZ_price(String z_price) {
        this.z_price = z_price;
    }

    public String getZ_money() {
        return z_money==null?"":z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }

    public String getZ_num() {
        return z_num==null?"":z_num;
    }

    public void setZ_num(String z_num) {
        this.z_num = z_num;
    }

    public String getZ_goods_order() {
        return z_goods_order==null?"":z_goods_order;
    }

    public void setZ_goods_order(String z_goods_order) {
        this.z_goods_order = z_goods_order;
    }

    public String getZ_unit() {
        return z_unit==null?"":z_unit;
    }

    public void setZ_unit(String z_unit) {
        this.z_unit = z_unit;
    }

    public String getZ_back() {
        return z_back==null?"":z_back;
    }

    public void setZ_back(String z_back) {
        this.z_back = z_back;
    }

    public String getZ_weight() {
        return z_weight==null?"":z_weight;
    }

    public void setZ_weight(String z_weight) {
        this.z_weight = z_weight;
    }

    public String getZ_unit_nm() {
        return z_unit_nm==null?"":z_unit_nm;
    }

    public void setZ_unit_nm(String z_unit_nm) {
        this.z_unit_nm = z_unit_nm;
    }

    public String getZ_goods_no() {
        return z_goods_no==null?"":z_goods_no;
    }

    public void setZ_goods_no(String z_goods_no) {
        this.z_goods_no = z_goods_no;
    }

    public String getZ_goods_nm() {
        return z_goods_nm==null?"":z_goods_nm;
    }

    public void setZ_goods_nm(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }


    /**
     * Type 1 separates this child row from ExpandOneItem's type 0 when a multi-type adapter
     * chooses a layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
