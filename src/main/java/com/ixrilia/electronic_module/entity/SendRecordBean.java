/*
 * Holds a list of RecordBean entries plus two count fields, totalCurrent and totalAll, all stored
 * as set. Each RecordBean carries a phone, content, organization id, template code and creation
 * time as text. No getter here replaces null, so a record list that was never set reads as null,
 * and callers must check before iterating.
 */
package com.ixrilia.electronic_module.entity;

import java.util.List;

public class SendRecordBean {

    /**
     * Both totals are strings, so comparing or adding them needs parsing, and either can be null.
     */
    private String totalCurrent;
    private String totalAll;
    private List<RecordBean> record;

    public String getTotalCurrent() {
        return totalCurrent;
    }

    public void setTotalCurrent(String totalCurrent) {
        this.totalCurrent = totalCurrent;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Every field, id_key and rw included, is a plain string with no default, so any field that
     * was never set reads as null.
     */
    public static class RecordBean {

        private String id_key;
        private String rw;
        private String z_phone;
        private String z_content;
        private String z_org_id;
        private String z_templte_code;
        private String z_create_tm;

        public String getId_key() {
            return id_key;
        }

        public void setId_key(String id_key) {
            this.id_key = id_key;
        }

        public String getRw() {
            return rw;
        }

        public void setRw(String rw) {
            this.rw = rw;
        }

        public String getZ_phone() {
            return z_phone;
        }

        public void setZ_phone(String z_phone) {
            this.z_phone = z_phone;
        }

        public String getZ_content() {
            return z_content;
        }

        public void setZ_content(String z_content) {
            this.z_content = z_content;
        }

        public String getZ_org_id() {
            return z_org_id;
        }

        public void setZ_org_id(String z_org_id) {
            this.z_org_id = z_org_id;
        }

        public String getZ_templte_code() {
            return z_templte_code;
        }

        public void setZ_templte_code(String z_templte_code) {
            this.z_templte_code = z_templte_code;
        }

        public String getZ_create_tm() {
            return z_create_tm;
        }

        public void setZ_create_tm(String z_create_tm) {
            this.z_create_tm = z_create_tm;
        }
    }
}
