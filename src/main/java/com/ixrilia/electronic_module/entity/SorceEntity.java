/*
 * Adds a list of InfosBean entries on top of BaseInfoEntity. Each entry carries rn, a sale time, a
 * title and a score, all as strings.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;

import java.util.List;

public class SorceEntity extends BaseInfoEntity {

    /**
     * Null until setInfos runs; getInfos does not substitute an empty list.
     */
    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    public static class InfosBean {

        private String rn;
        private String z_sale_tm;
        private String z_title;
        /**
         * The score is text, so sorting or adding scores needs parsing first.
         */
        private String z_score;

        public String getZ_score() {
            return z_score;
        }

        public void setZ_score(String z_score) {
            this.z_score = z_score;
        }

        public String getZ_title() {
            return z_title;
        }

        public void setZ_title(String z_title) {
            this.z_title = z_title;
        }

        public String getRn() {
            return rn;
        }

        public void setRn(String rn) {
            this.rn = rn;
        }

        public String getZ_sale_tm() {
            return z_sale_tm;
        }

        public void setZ_sale_tm(String z_sale_tm) {
            this.z_sale_tm = z_sale_tm;
        }
    }
}
