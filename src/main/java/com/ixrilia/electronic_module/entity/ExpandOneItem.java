/*
 * Represents a top-level row of a two-level expandable list, holding sale header data such as
 * totals, store, customer, payment type and creation time. It extends AbstractExpandableItem with
 * ExpandTwoItem children, so that library's adapter can expand it to show those line rows beneath
 * it. getItemType returns 0 here and 1 in ExpandTwoItem, which is how a multi-type adapter tells
 * parent rows from child rows. Every getter turns a null field into an empty string, while setters
 * store exactly what they receive, null included.
 */
package com.ixrilia.electronic_module.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandOneItem extends AbstractExpandableItem<ExpandTwoItem>
        implements MultiItemEntity {
    /**
     * z_total_money : 成交总金额
     * z_sale_no : 销货单号
     */

    private String z_total_money;
    private String z_goods_no;
    private String z_sale_no;
    private String z_create_tm;
    private String z_store_nm;
    /**
     * rn is kept as a String exactly as set, and like every other field here its getter returns an
     * empty string when it is unset.
     */
    private String rn;
    private String z_back;
    private String z_real_money; //实际成交总金额


    private String z_customer;//客户编码（零售传空）
    private String z_customer_nm;//客户名称（零售传空）
    private String z_store_id;//门店
    private String z_onsale_num;//成交数量
    private String name;//第一张来单选择客户的字段
    private String z_pay_type;//支付类型

    private String username;


    /**
     * Like every getter here, this maps null to an empty string. An empty result therefore cannot
     * tell an unset value from one set to empty.
     */
    public String getZ_store_id() {
        return z_store_id==null?"":z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
    }

    public String getZ_onsale_num() {
        return z_onsale_num==null?"":z_onsale_num;
    }

    public void setZ_onsale_num(String z_onsale_num) {
        this.z_onsale_num = z_onsale_num;
    }

    public String getZ_customer() {
        return z_customer==null?"":z_customer;
    }

    public void setZ_customer(String z_customer) {
        this.z_customer = z_customer;
    }

    public String getZ_pay_type() {
        return z_pay_type==null?"":z_pay_type;
    }

    public void setZ_pay_type(String z_pay_type) {
        this.z_pay_type = z_pay_type;
    }

    public String getZ_customer_nm() {
        return z_customer_nm==null?"":z_customer_nm;
    }

    public void setZ_customer_nm(String z_customer_nm) {
        this.z_customer_nm = z_customer_nm;
    }

    public String getZ_sale_no() {
        return z_sale_no==null?"":z_sale_no;
    }

    public void setZ_sale_no(String z_sale_no) {
        this.z_sale_no = z_sale_no;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZ_real_money() {
        return z_real_money==null?"":z_real_money;
    }

    public void setZ_real_money(String z_real_money) {
        this.z_real_money = z_real_money;
    }

    public String getZ_back() {
        return z_back==null?"":z_back;
    }

    public void setZ_back(String z_back) {
        this.z_back = z_back;
    }

    public String getRn() {
        return rn==null?"":rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getZ_store_nm() {
        return z_store_nm==null?"":z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_total_money() {
        return z_total_money==null?"":z_total_money;
    }

    public void setZ_total_money(String z_total_money) {
        this.z_total_money = z_total_money;
    }

    public String getZ_goods_no() {
        return z_goods_no==null?"":z_goods_no;
    }

    public void setZ_goods_no(String z_goods_no) {
        this.z_goods_no = z_goods_no;
    }

    public String getZ_create_tm() {
        return z_create_tm==null?"":z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getUsername() {
        return username==null?"":username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Type 0 marks this as the parent row. It must stay different from ExpandTwoItem's 1, or a
     * multi-type adapter cannot pick separate layouts for the two.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Reports nesting depth 0, the outermost level of the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

}
