/*
 * Extends BaseInfoEntity as a raw type and adds infos, a list of InfosBean entries that each hold
 * four strings; getters return fields as stored, so an unset value is null.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;

import java.util.List;

/**
 * Because no type argument is given, inherited generic members are seen through their erasure, and
 * uses of them compile with unchecked warnings instead of type checks.
 */
public class ChangeDetailsEntity extends BaseInfoEntity {
    /**
     * setInfos stores the caller's list reference, so later changes to that list show through
     * getInfos.
     */
    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    public static class InfosBean {

        private String backmoney;
        private String backtype;
        private String rm;
        private String z_create_tm;

        public String getBackmoney() {
            return backmoney;
        }

        public void setBackmoney(String backmoney) {
            this.backmoney = backmoney;
        }

        public String getBacktype() {
            return backtype;
        }

        public void setBacktype(String backtype) {
            this.backtype = backtype;
        }

        public String getRm() {
            return rm;
        }

        public void setRm(String rm) {
            this.rm = rm;
        }

        public String getZ_create_tm() {
            return z_create_tm;
        }

        public void setZ_create_tm(String z_create_tm) {
            this.z_create_tm = z_create_tm;
        }
    }
}
