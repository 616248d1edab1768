/*
 * Holds one sales record as a set of text fields plus a list of line items, each a nested
 * DetailsBean. At both levels every getter turns a null field into an empty string, and the
 * line-item list into a new empty list, so display code can use values without null checks.
 * Setters store whatever they are given, null included. The record joins a multi-type list adapter
 * through getItemType, which gives the same type for every instance. Amounts, quantities and
 * timestamps are kept as strings, so any arithmetic must parse them first.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is one sale. The MultiItemEntity interface from the BaseRecyclerViewAdapterHelper
 * library lets it be handed to adapters that choose a row layout by item type.
 */
public class SalesEntity extends BaseEntity implements MultiItemEntity {

    public static final int INT = 1;
    /**
     * Every field starts as null and stays null until its setter runs. Only the getters map null
     * to an empty value, so a read cannot show whether a field was set to null or never set.
     */
    private String z_store_id;
    private String z_onsale_num;
    private String z_customer;
    private String z_pay_type;
    private String z_customer_nm;
    private String z_sale_no;
    private String name;
    private String rn;
    private String z_store_nm;
    /**
     * Total and real money are text. The empty string that a getter returns for a null field makes
     * Double.parseDouble or new BigDecimal throw NumberFormatException, so code that computes with
     * these must check for empty first.
     */
    private String z_total_money;
    private String z_goods_no;
    private String z_create_tm;
    private String username;
    private String z_real_money;
    private String z_back;
    /**
     * Null until setDetails is called; see getDetails for what reads return in that case.
     */
    private List<DetailsBean> details;

    public String getZ_store_id() {
        // Example: after setZ_store_id(null), this returns "" while the field itself stays null.
        if (null == z_store_id) {
            return "";
        }
        return z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
    }

    public String getZ_onsale_num() {
        if (null == z_onsale_num) {
            return "";
        }
        return z_onsale_num;
    }

    public void setZ_onsale_num(String z_onsale_num) {
        this.z_onsale_num = z_onsale_num;
    }

    public String getZ_customer() {
        if (null == z_customer) {
            return "";
        }
        return z_customer;
    }

    public void setZ_customer(String z_customer) {
        this.z_customer = z_customer;
    }

    public String getZ_pay_type() {
        if (null == z_pay_type) {
            return "";
        }
        return z_pay_type;
    }

    public void setZ_pay_type(String z_pay_type) {
        this.z_pay_type = z_pay_type;
    }

    public String getZ_customer_nm() {
        if (null == z_customer_nm) {
            return "";
        }
        return z_customer_nm;
    }

    public void setZ_customer_nm(String z_customer_nm) {
        this.z_customer_nm = z_customer_nm;
    }

    public String getZ_sale_no() {
        if (null == z_sale_no) {
            return "";
        }
        return z_sale_no;
    }

    public void setZ_sale_no(String z_sale_no) {
        this.z_sale_no = z_sale_no;
    }

    public String getName() {
        if (null == name) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZ_real_money() {
        if (null == z_real_money) {
            return "";
        }
        return z_real_money;
    }

    public void setZ_real_money(String z_real_money) {
        this.z_real_money = z_real_money;
    }

    /**
     * When details is null, this builds a new empty ArrayList on every call and does not keep it,
     * so items added to the returned list are lost. To attach lines, build a list and pass it to
     * setDetails. Once details is set, the same list instance is returned, and changes to it
     * change this record.
     */
    public List<DetailsBean> getDetails() {
        if (null == details) {
            return new ArrayList<>();
        }
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public String getZ_back() {
        if (null == z_back) {
            return "";
        }
        return z_back;
    }

    public void setZ_back(String z_back) {
        this.z_back = z_back;
    }

    public String getRn() {
        if (null == rn) {
            return "";
        }
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getZ_store_nm() {
        if (null == z_store_nm) {
            return "";
        }
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_total_money() {
        if (null == z_total_money) {
            return "";
        }
        return z_total_money;
    }

    public void setZ_total_money(String z_total_money) {
        this.z_total_money = z_total_money;
    }

    public String getZ_goods_no() {
        if (null == z_goods_no) {
            return "";
        }
        return z_goods_no;
    }

    public void setZ_goods_no(String z_goods_no) {
        this.z_goods_no = z_goods_no;
    }

    public String getZ_create_tm() {
        if (null == z_create_tm) {
            return "";
        }
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

    public String getUsername() {
        if (null == username) {
            return "";
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the literal 0 whatever the fields hold, so an adapter that maps item types to
     * layouts puts every sale on the layout registered for type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * One line of a sale, with the same null-to-empty-string rule on each getter. Its z_back and
     * z_goods_no are separate from the fields of the same names on the outer record.
     */
    public static class DetailsBean {

        /**
         * Price, money, number and weight are all strings, and no line total is derived here.
         * z_money is returned as stored, even if it disagrees with z_price times z_num.
         */
        private String z_price;
        private String z_money;
        private String z_num;
        private String z_goods_order;
        private String z_unit;
        private String z_back;
        private String z_weight;
        private String z_unit_nm;
        private String z_goods_no;
        private String z_goods_nm;

        public String getZ_price() {
            if (null == z_price) {
                return "";
            }
            return z_price;
        }

        public void setZ_price(String z_price) {
            this.z_price = z_price;
        }

        public String getZ_money() {
            if (null == z_money) {
                return "";
            }
            return z_money;
        }

        public void setZ_money(String z_money) {
            this.z_money = z_money;
        }

        public String getZ_num() {
            if (null == z_num) {
                return "";
            }
            return z_num;
        }

        public void setZ_num(String z_num) {
            this.z_num = z_num;
        }

        public String getZ_goods_order() {
            if (null == z_goods_order) {
                return "";
            }
            return z_goods_order;
        }

        public void setZ_goods_order(String z_goods_order) {
            this.z_goods_order = z_goods_order;
        }

        public String getZ_unit() {
            if (null == z_unit) {
                return "";
            }
            return z_unit;
        }

        public void setZ_unit(String z_unit) {
            this.z_unit = z_unit;
        }

        public String getZ_back() {
            if (null == z_back) {
                return "";
            }
            return z_back;
        }

        public void setZ_back(String z_back) {
            this.z_back = z_back;
        }

        public String getZ_weight() {
            if (null == z_weight) {
                return "";
            }
            return z_weight;
        }

        public void setZ_weight(String z_weight) {
            this.z_weight = z_weight;
        }

        public String getZ_unit_nm() {
            if (null == z_unit_nm) {
                return "";
            }
            return z_unit_nm;
        }

        public void setZ_unit_nm(String z_unit_nm) {
            this.z_unit_nm = z_unit_nm;
        }

        public String getZ_goods_no() {
            if (null == z_goods_no) {
                return "";
            }
            return z_goods_no;
        }

        public void setZ_goods_no(String z_goods_no) {
            this.z_goods_no = z_goods_no;
        }

        public String getZ_goods_nm() {
            if (null == z_goods_nm) {
                return "";
            }
            return z_goods_nm;
        }

        public void setZ_goods_nm(String z_goods_nm) {
            this.z_goods_nm = z_goods_nm;
        }
    }
}
