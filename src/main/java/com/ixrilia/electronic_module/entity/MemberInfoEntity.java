/*
 * Holds a merchant's type, names and a list of per-status order counts. Each count bean reports
 * item type 2 under the adapter library's MultiItemEntity contract, while MultiEntity reports 1. A
 * multi-type list can therefore mix header rows and count rows and pick a layout for each row from
 * getItemType.
 */
package com.ixrilia.electronic_module.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixrilia.base_lib.entity.BaseEntity;
import java.util.List;

/**
 * 商户信息和各状态的订单数；type 1 普通商户，2 平台
 */
public class MemberInfoEntity extends BaseEntity {
    private String type;
    private String name;
    private String orig_usersname;
    /**
     * Null until set; the setter keeps the given list reference without copying it.
     */
    private List<OrderNumberByStatusBean> orderNumberByStatus;

    /**
     * 某状态的订单数（多类型列表的类型2）
     */
    public static class OrderNumberByStatusBean extends BaseEntity implements MultiItemEntity {
        private String number;
        private String statusX;

        /**
         * Takes both values at construction, so count rows can be built directly when filling the
         * list rather than only through setters.
         */
        public OrderNumberByStatusBean(String number, String statusX) {
            this.number = number;
            this.statusX = statusX;
        }

        @Override
        public int getItemType() {
            return 2;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrig_usersname() {
        return orig_usersname;
    }

    public void setOrig_usersname(String orig_usersname) {
        this.orig_usersname = orig_usersname;
    }

    public List<OrderNumberByStatusBean> getOrderNumberByStatus() {
        return orderNumberByStatus;
    }

    public void setOrderNumberByStatus(List<OrderNumberByStatusBean> orderNumberByStatus) {
        this.orderNumberByStatus = orderNumberByStatus;
    }
}
