/*
 * Holds freight settings: a name, shipping flag, price type, who bears the cost, excluded areas,
 * update time and per-area pricing. The nested classes mirror the nested data. AreavalueBean holds
 * a list of TransportValueBean rows, each giving an area with first and second price and count
 * pairs, while ShippingBean adds nothing to BaseEntity. All scalar values are Strings stored as
 * given, so flags and prices must be parsed by callers, and every getter can return null.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

import java.util.List;

public class FreightEntity extends BaseEntity {

    /**
     * This is a separate field from name; each is stored independently and nothing keeps the two
     * in step.
     */
    private String freught_name;
    private String isshipping;
    /**
     * The field is typed as ShippingBean, which declares no members of its own, so its content is
     * limited to what BaseEntity provides.
     */
    private ShippingBean shipping;
    private String updated_at;
    private String notarea;
    private String name;
    private AreavalueBean areavalue;
    private String pricetype;
    private String bear;
    private String id;
    /**
     * Row number and query id are plain Strings with accessors and take no part in any logic here.
     */
    private String row_num;
    private String userid;//用户Id
    private String queryid;

    public String getFreught_name() {
        return freught_name;
    }

    public void setFreught_name(String freught_name) {
        this.freught_name = freught_name;
    }

    public String getIsshipping() {
        return isshipping;
    }

    public void setIsshipping(String isshipping) {
        this.isshipping = isshipping;
    }

    public ShippingBean getShipping() {
        return shipping;
    }

    public void setShipping(ShippingBean shipping) {
        this.shipping = shipping;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getNotarea() {
        return notarea;
    }

    public void setNotarea(String notarea) {
        this.notarea = notarea;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AreavalueBean getAreavalue() {
        return areavalue;
    }

    public void setAreavalue(AreavalueBean areavalue) {
        this.areavalue = areavalue;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getBear() {
        return bear;
    }

    public void setBear(String bear) {
        this.bear = bear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRow_num() {
        return row_num;
    }

    public void setRow_num(String row_num) {
        this.row_num = row_num;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getQueryid() {
        return queryid;
    }

    public void setQueryid(String queryid) {
        this.queryid = queryid;
    }

    /**
     * Declares no members beyond what BaseEntity gives; in this class it only types the shipping
     * field.
     */
    public static class ShippingBean extends BaseEntity {
    }

    public static class AreavalueBean extends BaseEntity {
        /**
         * The setter stores the list by reference, and the field is null until that setter runs.
         */
        private List<TransportValueBean> transport_value;

        public List<TransportValueBean> getTransport_value() {
            return transport_value;
        }

        public void setTransport_value(List<TransportValueBean> transport_value) {
            this.transport_value = transport_value;
        }

        /**
         * One pricing row for a transport area, holding two price-and-count pairs as Strings;
         * nothing here parses them or checks one pair against the other.
         */
        public static class TransportValueBean extends BaseEntity {

            private String transport_area;
            private String first_price;
            private String first_count;
            private String second_price;
            private String second_count;

            public String getFirst_price() {
                return first_price;
            }

            public void setFirst_price(String first_price) {
                this.first_price = first_price;
            }

            public String getFirst_count() {
                return first_count;
            }

            public void setFirst_count(String first_count) {
                this.first_count = first_count;
            }

            public String getSecond_price() {
                return second_price;
            }

            public void setSecond_price(String second_price) {
                this.second_price = second_price;
            }

            public String getSecond_count() {
                return second_count;
            }

            public void setSecond_count(String second_count) {
                this.second_count = second_count;
            }

            public String getTransport_area() {
                return transport_area;
            }

            public void setTransport_area(String transport_area) {
                this.transport_area = transport_area;
            }


        }
    }
}
