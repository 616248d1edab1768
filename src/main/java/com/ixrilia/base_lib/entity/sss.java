/*
 * Holds one nested record: an sss carries a flag string and a single InfoBean, and the InfoBean
 * carries scalar fields plus lists of LStoreBean, UserMenuBean and LMenuBean entries and several
 * lists whose element type is left open. Every class here declares no constructor, so each has
 * only the implicit no-argument one, and every field has a plain getter and setter. No method
 * validates, copies or derives anything. Values go in through setters and come back out unchanged
 * through getters, so no call order is required. The one exception to a clean round-trip is unset
 * fields: they read back as null for references and 0 for ints.
 */
package com.ixrilia.base_lib.entity;

import java.util.List;

/**
 * Top-level holder with two independent properties. A new instance returns null from both getters
 * until the setters are called, so callers must check getInfo() for null before reaching into the
 * nested data.
 */
public class sss {


    /**
     * Free-form String. No accepted values are checked here, so any string, empty or null, is kept
     * as given.
     */
    private String flag;
    /**
     * The only link to the nested data. An sss with no InfoBean set still exists but has no user,
     * store or menu content behind it.
     */
    private InfoBean info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Stores the reference itself, not a copy. Changes made later through the InfoBean the caller
     * passed in are visible through getInfo(), and the reverse is also true.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested class, so it can be created on its own without an sss instance. Its many
     * fields are independent of one another: setting one never touches another, and no field's
     * value is checked against any other.
     */
    public static class InfoBean {

        private String back_url;
        private String sb_title;
        /**
         * The is_ flags do not share a type. is_sys, is_super and is_proxy are ints that default
         * to 0 when unset, while is_show_logo below is a String that defaults to null. Code
         * reading them must compare numbers for some and text for the other.
         */
        private int is_sys;
        private String staff_id;
        private String logo;
        private String tel;
        private String z_org_id;
        private String managred_unit;
        private String managred_unit_nm;
        private String net_area;
        private String usrstation;
        private String manager_nm;
        /**
         * An int, so an object whose activeflag was never set reports 0. That value cannot be told
         * apart from one explicitly set to 0.
         */
        private int activeflag;
        private String staff_nm;
        private String potal_menu;
        private String z_electronic_no;
        private String authority;
        private String c_wx_id;
        /**
         * A String, unlike the int flags around it. A caller testing it has to compare text and
         * must also handle null when it was never set.
         */
        private String is_show_logo;
        private String email_id;
        private String managerflag;
        private String deptid;
        private String fund_account;
        private int is_super;
        /**
         * logPwd, password, proxy_pass and email_pwd are four separate String fields with
         * independent accessors. Setting one never fills in or clears any of the others.
         */
        private String logPwd;
        private int grant;
        private String password;
        private String st_title;
        private int is_proxy;
        private String proxy_logid;
        private String ip_address;
        private int insideflag;
        private String c_wx_no;
        private int mod_pass;
        private String group_id;
        private String logid;
        private String usrname;
        private String token;
        private String payopen;
        private String email_pwd;
        private String email_address;
        private String staff_num;
        private String z_org_nm;
        /**
         * List<?> fixes no element type. Callers can read elements only as Object and must cast
         * them, and through the returned list they can add nothing but null.
         */
        private List<?> grant_count;
        private List<?> post_nm;
        private List<?> post_num;
        /**
         * Unlike the List<?> fields, this list and user_menu and lMenu are typed with the nested
         * bean classes below. Their elements can be read directly as LStoreBean, UserMenuBean or
         * LMenuBean without casting.
         */
        private List<LStoreBean> lStore;
        private List<?> resoureTree;
        private List<UserMenuBean> user_menu;
        private List<LMenuBean> lMenu;
        private List<?> role_count;
        private String staff_self_role_id;
        private String usrid;
        /**
         * An int, so it defaults to 0 when unset, while the other id fields such as usrid and
         * staff_self_role_id are Strings and default to null.
         */
        private int managerclassid;
        private String proxy_usrdesc; //代理人描述
        private String proxy_usrid;
        private String proxy_pass;//代理人密码
        private String email_dept_id; //邮箱部门id

        public String getEmail_dept_id() {
            return email_dept_id;
        }

        public void setEmail_dept_id(String email_dept_id) {
            this.email_dept_id = email_dept_id;
        }

        /**
         * Returns the raw int. Both an unset value and an explicit 0 come back as 0.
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

        /**
         * Returns exactly the String last passed to setPassword, or null if it was never set.
         * Nothing here transforms the value.
         */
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

        public String getZ_electronic_no() {
            return z_electronic_no;
        }

        public void setZ_electronic_no(String z_electronic_no) {
            this.z_electronic_no = z_electronic_no;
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

        /**
         * Plain int accessor. Any int, including negative values, is stored and returned as is,
         * because no range is enforced.
         */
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

        public String getBack_url() {
            return back_url;
        }

        public void setBack_url(String back_url) {
            this.back_url = back_url;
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

        /**
         * Like the other int fields, mod_pass reads as 0 until set. Callers cannot tell "never
         * set" from 0 here.
         */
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

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPayopen() {
            return payopen;
        }

        public void setPayopen(String payopen) {
            this.payopen = payopen;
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
         * Returns the stored list itself. Edits a caller makes to it, such as adding, removing or
         * clearing entries, change the list this object holds.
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
         * The accessor pair is named getLStore/setLStore while the field is lStore. Under the
         * standard JavaBeans naming rule, a tool that derives property names from accessors sees
         * the property "LStore", not "lStore", because the first two letters after "get" are both
         * upper case. The same holds for getLMenu and "LMenu".
         */
        public List<LStoreBean> getLStore() {
            return lStore;
        }

        /**
         * Keeps the caller's list reference. A null argument is stored as null, and later
         * getLStore() calls return null rather than an empty list.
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
         * The field and accessor spell the name resoureTree. Anything matching on the property
         * name has to use exactly that spelling.
         */
        public List<?> getResoureTree() {
            return resoureTree;
        }

        public void setResoureTree(List<?> resoureTree) {
            this.resoureTree = resoureTree;
        }

        /**
         * Returns the stored list of UserMenuBean entries, or null if never set. Entries come back
         * in whatever order the list was given; this class neither sorts nor deduplicates them.
         */
        public List<UserMenuBean> getUser_menu() {
            return user_menu;
        }

        public void setUser_menu(List<UserMenuBean> user_menu) {
            this.user_menu = user_menu;
        }

        /**
         * Returns the live lMenu list or null. As with the other list getters, no empty list is
         * substituted when nothing was set.
         */
        public List<LMenuBean> getLMenu() {
            return lMenu;
        }

        public void setLMenu(List<LMenuBean> lMenu) {
            this.lMenu = lMenu;
        }

        public List<?> getRole_count() {
            return role_count;
        }

        public void setRole_count(List<?> role_count) {
            this.role_count = role_count;
        }

        /**
         * Static nested bean for one store entry in the lStore list. It holds only String fields,
         * all of which default to null.
         */
        public static class LStoreBean {

            /**
             * Fields and accessors are interleaved in this class. Java allows members in any
             * order, so moving declarations does not change behaviour.
             */
            private String z_store_id;

            public String getZ_store_id() {
                return z_store_id;
            }

            public void setZ_store_id(String z_store_id) {
                this.z_store_id = z_store_id;
            }

            private String shop_id;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            private String z_tel;

            public String getZ_tel() {
                return z_tel;
            }

            public void setZ_tel(String z_tel) {
                this.z_tel = z_tel;
            }

            /**
             * Kept as a String with no format checked, so whatever text was set is returned
             * unchanged.
             */
            private String z_pay_use;

            public String getZ_pay_use() {
                return z_pay_use;
            }

            public void setZ_pay_use(String z_pay_use) {
                this.z_pay_use = z_pay_use;
            }

            private String z_address;

            public String getZ_address() {
                return z_address;
            }

            public void setZ_address(String z_address) {
                this.z_address = z_address;
            }

            private String shop_name;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            /**
             * These three fields are declared together, ahead of their accessors, and are
             * independent of the fields declared earlier in this class.
             */
            private String z_store_nm;
            private String z_confirm_code;
            private String z_bank_type;

            public String getZ_store_nm() {
                return z_store_nm;
            }

            public void setZ_store_nm(String z_store_nm) {
                this.z_store_nm = z_store_nm;
            }

            public String getZ_confirm_code() {
                return z_confirm_code;
            }

            public void setZ_confirm_code(String z_confirm_code) {
                this.z_confirm_code = z_confirm_code;
            }

            public String getZ_bank_type() {
                return z_bank_type;
            }

            public void setZ_bank_type(String z_bank_type) {
                this.z_bank_type = z_bank_type;
            }
        }

        /**
         * Static nested bean for one element of the user_menu list. It mixes int fields, which
         * default to 0, with String fields, which default to null.
         */
        public static class UserMenuBean {

            /**
             * maker_id is an int while manager_id below is a String. Any code comparing the two
             * has to convert one of them first.
             */
            private int maker_id;
            /**
             * A String, so no date parsing or validation happens here and any text is kept
             * verbatim.
             */
            private String make_dt;
            private String mod_pic;
            /**
             * An int with no range check. This class only stores it and never uses it to order
             * anything.
             */
            private int order_cd;
            private String manager_id;
            private String memo;
            private String remark;
            private String resname;
            /**
             * resid and upresid are independent ints that both default to 0. Nothing in this class
             * relates one entry's upresid to another entry's resid.
             */
            private int resid;
            private int upresid;
            /**
             * The only String identifier among the resource fields. It defaults to null, whereas
             * resid defaults to 0.
             */
            private String rescode;

            public int getMaker_id() {
                return maker_id;
            }

            public void setMaker_id(int maker_id) {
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

            public int getOrder_cd() {
                return order_cd;
            }

            public void setOrder_cd(int order_cd) {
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

            public int getResid() {
                return resid;
            }

            public void setResid(int resid) {
                this.resid = resid;
            }

            public int getUpresid() {
                return upresid;
            }

            public void setUpresid(int upresid) {
                this.upresid = upresid;
            }

            public String getRescode() {
                return rescode;
            }

            public void setRescode(String rescode) {
                this.rescode = rescode;
            }
        }

        /**
         * Static nested bean for one element of the lMenu list. It holds just two independent
         * String fields, both null until set.
         */
        public static class LMenuBean {

            /**
             * Name and code are set separately. An entry can hold either one without the other,
             * and duplicates across entries are not prevented.
             */
            private String z_menu_name;
            private String z_menu_code;

            public String getZ_menu_name() {
                return z_menu_name;
            }

            public void setZ_menu_name(String z_menu_name) {
                this.z_menu_name = z_menu_name;
            }

            public String getZ_menu_code() {
                return z_menu_code;
            }

            public void setZ_menu_code(String z_menu_code) {
                this.z_menu_code = z_menu_code;
            }
        }
    }
}
