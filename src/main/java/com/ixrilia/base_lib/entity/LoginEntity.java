/*
 * Holds a login result as plain data: a top-level flag and message, plus an InfoBean carrying the
 * account record and its lists of stores, menus and user menu entries. Every type here only stores
 * and returns values through getter and setter pairs; nothing validates, converts or copies them.
 * LStoreBean is the only nested type that extends or implements another type, joining multi-select
 * lists through MultiSelectBean and wheel pickers through IPickerViewData, and both of its display
 * methods read the store name. Any field never set stays at its Java default.
 */
package com.ixrilia.base_lib.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Serializable through BaseEntity. The three top-level fields start null and change only through
 * their setters.
 */
public class LoginEntity extends BaseEntity {

    private String flag;
    /**
     * Stays null until setInfo is called, so callers reading account data must check getInfo
     * before dereferencing it.
     */
    private InfoBean info;
    private String message;
    /**
     * Returns null when no message was set; nothing maps it to a default the way getIs_main does.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Stores the string as given, with no check against any set of allowed values.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns the held InfoBean itself, so changes made through the returned object are seen by
     * every later getInfo call.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Replaces the whole record; passing null clears it, after which getInfo returns null.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static, so it can be built without an enclosing LoginEntity. It adds no behaviour beyond
     * single-field accessors, and its accessors do not follow the field order.
     */
    public static class InfoBean {

        private String proxy_logid;
        private String logid;
        private String manager_nm;
        private String group_id;
        private String tel;
        private String proxy_usrdesc;
        private String proxy_usrid;
        private String password;
        private String email_address;
        private String email_pwd;
        private String fund_account;
        private String z_org_id;
        private String z_org_nm;
        private String proxy_pass;
        /**
         * Eight fields in this class are int. An int that was never set reads as 0, so an unset
         * value cannot be told apart from a real zero.
         */
        private int grant;
        private String managerflag;
        private String staff_id;
        private String staff_num;
        private String staff_nm;
        private String staff_self_role_id;
        private String deptid;
        private int activeflag;
        private String usrid;
        private String email_id;
        /**
         * The five List<?> fields carry no element type, so any reader has to cast each element.
         * Each stays null until its setter runs.
         */
        private List<?> post_nm;
        private int managerclassid;
        private String st_title;
        private List<?> post_num;
        private String authority;
        private int insideflag;
        private String potal_menu;
        private String c_wx_no;
        private int is_proxy;
        private int mod_pass;
        private String ip_address;
        private int is_super;
        private String usrname;
        private String managred_unit;
        private String managred_unit_nm;
        /**
         * Held as a plain String like the other fields, with no expiry or format kept alongside
         * it.
         */
        private String token;
        private String net_area;
        private String sb_title;
        private String usrstation;
        /**
         * Kept as a String while is_proxy, is_super and is_sys are int, so checks on these four
         * fields need different comparisons.
         */
        private String is_show_logo;
        private String email_dept_id;
        private String c_wx_id;
        private int is_sys;
        private String logPwd;
        private String logo;
        /**
         * Elements are LStoreBean, so this list can be handed straight to code that expects
         * MultiSelectBean or IPickerViewData items.
         */
        private List<LStoreBean> lStore;
        private List<?> grant_count;
        private List<?> resoureTree;
        /**
         * Holds LMenu code and name pairs; nothing here relates this list to user_menu.
         */
        private List<LMenu> lMenu;
        private List<?> role_count;
        /**
         * Holds UserMenuBean records, each with eleven String fields.
         */
        private List<UserMenuBean> user_menu;

        public String getEmail_dept_id() {
            return email_dept_id;
        }

        public void setEmail_dept_id(String email_dept_id) {
            this.email_dept_id = email_dept_id;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public int getManagerclassid() {
            return managerclassid;
        }

        public void setManagerclassid(int managerclassid) {
            this.managerclassid = managerclassid;
        }

        public String getStaff_self_role_id() {
            return staff_self_role_id;
        }

        public void setStaff_self_role_id(String staff_self_role_id) {
            this.staff_self_role_id = staff_self_role_id;
        }

        public String getUsrid() {
            return usrid;
        }

        public void setUsrid(String usrid) {
            this.usrid = usrid;
        }

        public String getProxy_usrdesc() {
            return proxy_usrdesc;
        }

        public void setProxy_usrdesc(String proxy_usrdesc) {
            this.proxy_usrdesc = proxy_usrdesc;
        }

        public String getProxy_usrid() {
            return proxy_usrid;
        }

        public void setProxy_usrid(String proxy_usrid) {
            this.proxy_usrid = proxy_usrid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getSb_title() {
            return sb_title;
        }

        public void setSb_title(String sb_title) {
            this.sb_title = sb_title;
        }

        public int getIs_sys() {
            return is_sys;
        }

        public void setIs_sys(int is_sys) {
            this.is_sys = is_sys;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getZ_org_id() {
            return z_org_id;
        }

        public void setZ_org_id(String z_org_id) {
            this.z_org_id = z_org_id;
        }

        public String getManagred_unit() {
            return managred_unit;
        }

        public void setManagred_unit(String managred_unit) {
            this.managred_unit = managred_unit;
        }

        public String getManagred_unit_nm() {
            return managred_unit_nm;
        }

        public void setManagred_unit_nm(String managred_unit_nm) {
            this.managred_unit_nm = managred_unit_nm;
        }

        public String getNet_area() {
            return net_area;
        }

        public void setNet_area(String net_area) {
            this.net_area = net_area;
        }

        public String getUsrstation() {
            return usrstation;
        }

        public void setUsrstation(String usrstation) {
            this.usrstation = usrstation;
        }

        public String getManager_nm() {
            return manager_nm;
        }

        public void setManager_nm(String manager_nm) {
            this.manager_nm = manager_nm;
        }

        public int getActiveflag() {
            return activeflag;
        }

        public void setActiveflag(int activeflag) {
            this.activeflag = activeflag;
        }

        public String getStaff_nm() {
            return staff_nm;
        }

        public void setStaff_nm(String staff_nm) {
            this.staff_nm = staff_nm;
        }

        public String getPotal_menu() {
            return potal_menu;
        }

        public void setPotal_menu(String potal_menu) {
            this.potal_menu = potal_menu;
        }

        public String getAuthority() {
            return authority;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public String getC_wx_id() {
            return c_wx_id;
        }

        public void setC_wx_id(String c_wx_id) {
            this.c_wx_id = c_wx_id;
        }

        public String getIs_show_logo() {
            return is_show_logo;
        }

        public void setIs_show_logo(String is_show_logo) {
            this.is_show_logo = is_show_logo;
        }

        public String getEmail_id() {
            return email_id;
        }

        public void setEmail_id(String email_id) {
            this.email_id = email_id;
        }

        public String getManagerflag() {
            return managerflag;
        }

        public void setManagerflag(String managerflag) {
            this.managerflag = managerflag;
        }

        public String getDeptid() {
            return deptid;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public String getFund_account() {
            return fund_account;
        }

        public void setFund_account(String fund_account) {
            this.fund_account = fund_account;
        }

        public int getIs_super() {
            return is_super;
        }

        public void setIs_super(int is_super) {
            this.is_super = is_super;
        }

        public String getLogPwd() {
            return logPwd;
        }

        public void setLogPwd(String logPwd) {
            this.logPwd = logPwd;
        }

        public String getProxy_pass() {
            return proxy_pass;
        }

        public void setProxy_pass(String proxy_pass) {
            this.proxy_pass = proxy_pass;
        }

        public String getSt_title() {
            return st_title;
        }

        public void setSt_title(String st_title) {
            this.st_title = st_title;
        }

        public int getIs_proxy() {
            return is_proxy;
        }

        public void setIs_proxy(int is_proxy) {
            this.is_proxy = is_proxy;
        }

        public String getProxy_logid() {
            return proxy_logid;
        }

        public void setProxy_logid(String proxy_logid) {
            this.proxy_logid = proxy_logid;
        }

        public int getInsideflag() {
            return insideflag;
        }

        public void setInsideflag(int insideflag) {
            this.insideflag = insideflag;
        }

        public String getC_wx_no() {
            return c_wx_no;
        }

        public void setC_wx_no(String c_wx_no) {
            this.c_wx_no = c_wx_no;
        }

        public int getMod_pass() {
            return mod_pass;
        }

        public void setMod_pass(int mod_pass) {
            this.mod_pass = mod_pass;
        }

        public String getIp_address() {
            return ip_address;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }

        public String getUsrname() {
            return usrname;
        }

        public void setUsrname(String usrname) {
            this.usrname = usrname;
        }

        /**
         * Returns null if the token was never set.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getEmail_pwd() {
            return email_pwd;
        }

        public void setEmail_pwd(String email_pwd) {
            this.email_pwd = email_pwd;
        }

        public String getEmail_address() {
            return email_address;
        }

        public void setEmail_address(String email_address) {
            this.email_address = email_address;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getLogid() {
            return logid;
        }

        public void setLogid(String logid) {
            this.logid = logid;
        }

        /**
         * Stored as an int, while grant_count is a separate list; this class never keeps the two
         * in step.
         */
        public int getGrant() {
            return grant;
        }

        public void setGrant(int grant) {
            this.grant = grant;
        }

        public String getStaff_num() {
            return staff_num;
        }

        public void setStaff_num(String staff_num) {
            this.staff_num = staff_num;
        }

        public String getZ_org_nm() {
            return z_org_nm;
        }

        public void setZ_org_nm(String z_org_nm) {
            this.z_org_nm = z_org_nm;
        }

        /**
         * Returns the stored list itself rather than a copy, and the same holds for every list
         * getter below.
         */
        public List<?> getPost_nm() {
            return post_nm;
        }

        public void setPost_nm(List<?> post_nm) {
            this.post_nm = post_nm;
        }

        public List<?> getPost_num() {
            return post_num;
        }

        public void setPost_num(List<?> post_num) {
            this.post_num = post_num;
        }

        /**
         * These accessor names capitalise the L of the field lStore, as getLMenu does for lMenu.
         */
        public List<LStoreBean> getLStore() {
            return lStore;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list by the caller show up
         * through getLStore.
         */
        public void setLStore(List<LStoreBean> lStore) {
            this.lStore = lStore;
        }

        public List<?> getGrant_count() {
            return grant_count;
        }

        public void setGrant_count(List<?> grant_count) {
            this.grant_count = grant_count;
        }

        /**
         * The spelling resoureTree is used in both the field and the accessor names, so anything
         * matching by name must use it as written.
         */
        public List<?> getResoureTree() {
            return resoureTree;
        }

        public void setResoureTree(List<?> resoureTree) {
            this.resoureTree = resoureTree;
        }

        public List<LMenu> getLMenu() {
            return lMenu;
        }

        public void setLMenu(List<LMenu> lMenu) {
            this.lMenu = lMenu;
        }

        public List<?> getRole_count() {
            return role_count;
        }

        public void setRole_count(List<?> role_count) {
            this.role_count = role_count;
        }

        /**
         * Returns null if never set, not an empty list, so loops over it need a null check; the
         * same applies to every list field.
         */
        public List<UserMenuBean> getUser_menu() {
            return user_menu;
        }

        public void setUser_menu(List<UserMenuBean> user_menu) {
            this.user_menu = user_menu;
        }

        /**
         * Inherits the isCheck selection flag and the protected name field from MultiSelectBean,
         * and is Serializable through MultiSelectBean and BaseEntity. It has no no-argument
         * constructor, so it must be built with one of the two below.
         */
        public static class LStoreBean extends MultiSelectBean implements IPickerViewData {

            /**
             * Neither constructor sets this field, so it starts null.
             */
            private String is_main;
            private String z_store_id;
            private String z_store_nm;

            /**
             * Sets the id and the name; isCheck starts false and is_main starts null.
             */
            public LStoreBean(String z_store_id, String z_store_nm) {
                this.z_store_id = z_store_id;
                this.z_store_nm = z_store_nm;
            }

            /**
             * Leaves z_store_id null, so entries built this way carry only a display name; getName
             * and getPickerViewText still return that name.
             */
            public LStoreBean(String z_store_nm) {
                this.z_store_nm = z_store_nm;
            }

            /**
             * Maps null to an empty string so callers can compare without a null check: an unset
             * value gives "", while a stored "x" comes back as "x". The other getters here return
             * null unchanged.
             */
            public String getIs_main() {
                return is_main == null ? "" : is_main;
            }

            public void setIs_main(String is_main) {
                this.is_main = is_main;
            }

            /**
             * Returns null for stores built with the one-argument constructor, unless
             * setZ_store_id has run since.
             */
            public String getZ_store_id() {
                return z_store_id;
            }

            public void setZ_store_id(String z_store_id) {
                this.z_store_id = z_store_id;
            }

            public String getZ_store_nm() {
                return z_store_nm;
            }

            /**
             * Changes what getName and getPickerViewText return, since both read this field.
             */
            public void setZ_store_nm(String z_store_nm) {
                this.z_store_nm = z_store_nm;
            }

            /**
             * Reads z_store_nm rather than the inherited name field, so writing the protected name
             * field has no effect on the result.
             */
            @Override
            public String getName() {
                return z_store_nm;
            }

            /**
             * The pickerview library calls this to get the text it shows for the item. It matches
             * getName, so list and picker show the same label.
             */
            @Override
            public String getPickerViewText() {
                return z_store_nm;
            }
        }

        /**
         * Code and name pair whose only constructor takes both values; there is no no-argument
         * constructor.
         */
        public static class LMenu {

            private String z_menu_code;
            private String z_menu_name;

            /**
             * Stores both arguments as given, nulls included; the setters below can replace them
             * later.
             */
            public LMenu(String z_menu_code, String z_menu_name) {
                this.z_menu_code = z_menu_code;
                this.z_menu_name = z_menu_name;
            }

            public String getZ_menu_code() {
                return z_menu_code;
            }

            public void setZ_menu_code(String z_menu_code) {
                // Lets the code fixed at construction be changed afterwards, so an LMenu is not
                // immutable.
                this.z_menu_code = z_menu_code;
            }

            public String getZ_menu_name() {
                return z_menu_name;
            }

            public void setZ_menu_name(String z_menu_name) {
                this.z_menu_name = z_menu_name;
            }
        }

        /**
         * All eleven fields are Strings and no constructor sets any of them, so every field of a
         * new instance is null until its setter runs.
         */
        public static class UserMenuBean {

            private String maker_id;
            private String make_dt;
            private String mod_pic;
            private String order_cd;
            private String manager_id;
            private String memo;
            private String remark;
            private String resname;
            private String resid;
            private String upresid;
            private String rescode;

            public String getMaker_id() {
                return maker_id;
            }

            public void setMaker_id(String maker_id) {
                this.maker_id = maker_id;
            }

            public String getMake_dt() {
                return make_dt;
            }

            public void setMake_dt(String make_dt) {
                this.make_dt = make_dt;
            }

            public String getMod_pic() {
                return mod_pic;
            }

            public void setMod_pic(String mod_pic) {
                this.mod_pic = mod_pic;
            }

            public String getOrder_cd() {
                return order_cd;
            }

            public void setOrder_cd(String order_cd) {
                this.order_cd = order_cd;
            }

            public String getManager_id() {
                return manager_id;
            }

            public void setManager_id(String manager_id) {
                this.manager_id = manager_id;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getResname() {
                return resname;
            }

            public void setResname(String resname) {
                this.resname = resname;
            }

            /**
             * Returns the value unchanged, or null when unset. resid and upresid are independent
             * fields, and nothing here links one record to another.
             */
            public String getResid() {
                return resid;
            }

            public void setResid(String resid) {
                this.resid = resid;
            }

            public String getUpresid() {
                return upresid;
            }

            public void setUpresid(String upresid) {
                this.upresid = upresid;
            }

            public String getRescode() {
                return rescode;
            }

            public void setRescode(String rescode) {
                this.rescode = rescode;
            }
        }
    }
}
