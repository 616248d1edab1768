/*
 * Describes one goods entry with name, image, price, allocation price, unit, quantity and check
 * flag, and plugs it into two selection mechanisms. It extends MultiSelectBean for multi-select
 * lists and implements IPickerViewData, so a picker wheel shows the goods name as each option's
 * text. getName copies z_goods_nm into the inherited name field before returning it, so the name
 * returned always follows the current goods name.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.contrarywind.interfaces.IPickerViewData;

public class GoodSearchEntity extends MultiSelectBean implements IPickerViewData {


    /**
     * z_price : 商品售价
     * z_goods_nm : 商品名称
     * z_img : 商品图
     * z_num : 数量
     * z_unit_id : 商品单位的id
     */

    private String z_goods_nm;

    private String z_num;

    private String z_money;//单个商品总价

    /**
     * Prints price, order, unit, name, image, quantity, check flag and unit id in single quotes,
     * showing null for any unset field.
     */
    @Override
    public String toString() {
        return "GoodSearchEntity{" +
                "z_price='" + z_price + '\'' +
                ", z_goods_order='" + z_goods_order + '\'' +
                ", z_unit='" + z_unit + '\'' +
                ", z_unit_nm='" + z_unit_nm + '\'' +
                ", z_goods_nm='" + z_goods_nm + '\'' +
                ", z_img='" + z_img + '\'' +
                ", z_num='" + z_num + '\'' +
                ", z_t_check='" + z_t_check + '\'' +
                ", z_unit_id='" + z_unit_id + '\'' +
                '}';
    }

    private String z_img;
    private String z_price;
    private String z_allocate_price;
    private String z_goods_order;
    private String z_unit;
    private String z_unit_nm;
    private String z_t_check;
    private String z_unit_id;
    public GoodSearchEntity() {
    }

    /**
     * Sets only the goods name, which is enough for getName and getPickerViewText to return text;
     * all other fields stay null.
     */
    public GoodSearchEntity(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }

    public String getZ_money() {
        return z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }

    public String getZ_t_check() {
        return z_t_check;
    }

    public void setZ_t_check(String z_t_check) {
        this.z_t_check = z_t_check;
    }

    /**
     * Overwrites the inherited name with z_goods_nm on every call, so a name set any other way is
     * replaced whenever this runs. If z_goods_nm is null, name becomes null.
     */
    @Override
    public String getName() {
        name = z_goods_nm;
        return name;
    }

    public String getZ_num() {
        return z_num;
    }

    public void setZ_num(String z_num) {
        this.z_num = z_num;
    }

    public String getZ_img() {
        return z_img;
    }

    public void setZ_img(String z_img) {
        this.z_img = z_img;
    }

    public String getZ_price() {
        return z_price;
    }

    public void setZ_price(String z_price) {
        this.z_price = z_price;
    }

    public String getZ_goods_order() {
        return z_goods_order;
    }

    public void setZ_goods_order(String z_goods_order) {
        this.z_goods_order = z_goods_order;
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

    public String getZ_goods_nm() {
        return z_goods_nm;
    }

    public void setZ_goods_nm(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }

    public String getZ_unit_id() {
        return z_unit_id;
    }

    public void setZ_unit_id(String z_unit_id) {
        this.z_unit_id = z_unit_id;
    }

    /**
     * Returns z_goods_nm directly without touching the inherited name, unlike getName. It is null
     * until a goods name is set.
     */
    @Override
    public String getPickerViewText() {
        return this.z_goods_nm;
    }
}
