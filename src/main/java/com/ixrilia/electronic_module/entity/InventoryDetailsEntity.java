/*
 * Wraps a response that adds a list of per-goods inventory rows to the fields inherited from
 * BaseInfoEntity. Each InfosBean carries a goods id and name, a unit code and name, and figures
 * for dispatching, sales, checks and loss, all as strings with plain accessors.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;

import java.util.List;

public class InventoryDetailsEntity extends BaseInfoEntity{
    /**
     * Stays null until setInfos is called, not an empty list, so callers must check it before
     * iterating.
     */
    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    /**
     * Every figure here, counts and loss included, is a String. Totals or differences need parsing
     * by the caller, who must allow for null or non-numeric text, and no field is derived from
     * another in this class.
     */
    public static class InfosBean {

        /**
         * Field names use the z_ keys with no renaming annotation, so a name-based mapper needs
         * the incoming keys spelled exactly the same, including z_check_count_yestoday.
         */
        private String z_dispatching_count;
        private String z_sale_num;
        private String z_check_count;
        private String z_loss;
        private String z_t_check;
        private String z_unit;
        private String z_goods_id;
        private String z_check_count_yestoday;
        private String z_dispatching_out_count;
        private String z_unit_nm;
        private String z_goods_nm;

        public String getZ_dispatching_count() {
            return z_dispatching_count;
        }

        public void setZ_dispatching_count(String z_dispatching_count) {
            this.z_dispatching_count = z_dispatching_count;
        }

        public String getZ_sale_num() {
            return z_sale_num;
        }

        public void setZ_sale_num(String z_sale_num) {
            this.z_sale_num = z_sale_num;
        }

        public String getZ_check_count() {
            return z_check_count;
        }

        public void setZ_check_count(String z_check_count) {
            this.z_check_count = z_check_count;
        }

        public String getZ_loss() {
            return z_loss;
        }

        public void setZ_loss(String z_loss) {
            this.z_loss = z_loss;
        }

        public String getZ_t_check() {
            return z_t_check;
        }

        public void setZ_t_check(String z_t_check) {
            this.z_t_check = z_t_check;
        }

        public String getZ_unit() {
            return z_unit;
        }

        public void setZ_unit(String z_unit) {
            this.z_unit = z_unit;
        }

        public String getZ_goods_id() {
            return z_goods_id;
        }

        public void setZ_goods_id(String z_goods_id) {
            this.z_goods_id = z_goods_id;
        }

        public String getZ_check_count_yestoday() {
            return z_check_count_yestoday;
        }

        public void setZ_check_count_yestoday(String z_check_count_yestoday) {
            this.z_check_count_yestoday = z_check_count_yestoday;
        }

        public String getZ_dispatching_out_count() {
            return z_dispatching_out_count;
        }

        public void setZ_dispatching_out_count(String z_dispatching_out_count) {
            this.z_dispatching_out_count = z_dispatching_out_count;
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
    }
}
