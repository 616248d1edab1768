/*
 * Models a two-level inventory list for a multi-type list adapter. The response inherited from
 * BaseInfoEntity carries InfosBean entries, one per store name, and each one holds ZTypeListBean
 * rows with weight, sale and loss figures per type. Both nested classes implement MultiItemEntity
 * from BaseRecyclerViewAdapterHelper, returning item type 2 for a store entry and 3 for a type
 * row. A multi-item adapter can then give store entries and rows different layouts. All figures
 * are strings with plain accessors.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InventoryEntity extends BaseInfoEntity {

    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    /**
     * Store-level entry whose type rows stay nested in z_type_list. To show both in one multi-type
     * list, copy this entry and its rows into a single list of MultiItemEntity, because nothing
     * here flattens them.
     */
    public static class InfosBean implements MultiItemEntity {

        private String z_store_nm;
        private List<ZTypeListBean> z_type_list;

        /**
         * Public so adapter code can map this value to a layout. It must differ from
         * ZTypeListBean.INT (3), or store entries and type rows would share one item type.
         */
        public static final int INT2 = 2;

        public String getZ_store_nm() {
            return z_store_nm;
        }

        public void setZ_store_nm(String z_store_nm) {
            this.z_store_nm = z_store_nm;
        }

        public List<ZTypeListBean> getZ_type_list() {
            return z_type_list;
        }

        public void setZ_type_list(List<ZTypeListBean> z_type_list) {
            this.z_type_list = z_type_list;
        }

        /**
         * Returns the constant, so every store entry gets item type 2 whatever its data.
         */
        @Override
        public int getItemType() {
            return INT2;
        }


        /**
         * One type row of a store. It repeats z_store_nm and z_store_id, so a row still names its
         * store once it is placed in a flat list apart from its parent InfosBean.
         */
        public static class ZTypeListBean  extends BaseEntity implements MultiItemEntity{
            /**
             * Item type 3 for every row, which a multi-item adapter maps to the row layout.
             */
            public static final int INT = 3;
            @Override
            public int getItemType() {
                return INT;
            }

            /**
             * Weight, count and loss figures are kept as strings, so comparing or summing them
             * needs parsing by the caller, and a missing key leaves null.
             */
            private String z_dispatching_weight;
            private String z_store_nm;
            /**
             * The date is a free-form string with no format enforced in this class.
             */
            private String date;
            private String z_store_id;
            private String z_check_weight_count;
            private String z_check_weight_count_yestoday;
            private String z_t_weight_check;
            private String z_type_id;
            private String z_dispatching_out_weight;
            private String z_unit;
            private String z_type_nm;
            private String z_unit_nm;
            private String z_sale_count;
            private String z_weight_loss;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getZ_store_id() {
                return z_store_id;
            }

            public void setZ_store_id(String z_store_id) {
                this.z_store_id = z_store_id;
            }

            public String getZ_check_weight_count() {
                return z_check_weight_count;
            }

            public void setZ_check_weight_count(String z_check_weight_count) {
                this.z_check_weight_count = z_check_weight_count;
            }

            public String getZ_t_weight_check() {
                return z_t_weight_check;
            }

            public void setZ_t_weight_check(String z_t_weight_check) {
                this.z_t_weight_check = z_t_weight_check;
            }

            public String getZ_type_id() {
                return z_type_id;
            }

            public void setZ_type_id(String z_type_id) {
                this.z_type_id = z_type_id;
            }

            public String getZ_dispatching_out_weight() {
                return z_dispatching_out_weight;
            }

            public void setZ_dispatching_out_weight(String z_dispatching_out_weight) {
                this.z_dispatching_out_weight = z_dispatching_out_weight;
            }

            public String getZ_unit() {
                return z_unit;
            }

            public void setZ_unit(String z_unit) {
                this.z_unit = z_unit;
            }

            public String getZ_type_nm() {
                return z_type_nm;
            }

            public void setZ_type_nm(String z_type_nm) {
                this.z_type_nm = z_type_nm;
            }

            public String getZ_unit_nm() {
                return z_unit_nm;
            }

            public void setZ_unit_nm(String z_unit_nm) {
                this.z_unit_nm = z_unit_nm;
            }

            public String getZ_sale_count() {
                return z_sale_count;
            }

            public void setZ_sale_count(String z_sale_count) {
                this.z_sale_count = z_sale_count;
            }

            public String getZ_dispatching_weight() {
                return z_dispatching_weight;
            }

            public void setZ_dispatching_weight(String z_dispatching_weight) {
                this.z_dispatching_weight = z_dispatching_weight;
            }

            public String getZ_store_nm() {
                return z_store_nm;
            }

            public void setZ_store_nm(String z_store_nm) {
                this.z_store_nm = z_store_nm;
            }

            public String getZ_check_weight_count_yestoday() {
                return z_check_weight_count_yestoday;
            }

            public void setZ_check_weight_count_yestoday(String z_check_weight_count_yestoday) {
                this.z_check_weight_count_yestoday = z_check_weight_count_yestoday;
            }

            public String getZ_weight_loss() {
                return z_weight_loss;
            }

            public void setZ_weight_loss(String z_weight_loss) {
                this.z_weight_loss = z_weight_loss;
            }
        }
    }
}
