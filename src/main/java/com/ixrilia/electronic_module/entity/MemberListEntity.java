/*
 * Carries one member record as a mutable bean of String fields, each with a getter and setter that
 * return or store the value unchanged, with no parsing, validation or null defaulting. Fields sit
 * between the accessors rather than in one block, and accessors find them only by name. An unset
 * field therefore reads back as null, and every value that looks numeric or like a date stays text
 * until a caller converts it.
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's members. Adding, removing
 * or retyping a field or method changes that value, and bytes serialized from the earlier shape
 * then fail to deserialize with an InvalidClassException.
 */
public class MemberListEntity implements Serializable {

    /**
     * Every field starts as null and no getter substitutes a default. A caller that does
     * Double.parseDouble(getAmount()) on a record whose amount was never set gets a
     * NullPointerException rather than 0.
     */
    private String birthday;
    private String z_create_tm;
    /**
     * The accessor names copy this field name exactly, as do those of lastlogStringime. A rename
     * must change the field, getter and setter together to keep the property name that bean-style
     * tools derive from getZ_is_onlString and setZ_is_onlString.
     */
    private String z_is_onlString;
    private String isauth;
    private String z_limit;
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * reason is declared below this accessor. Java resolves field names across the whole class
     * body, so where the declaration sits has no effect on what these accessors read.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    private String reason;
    public String getZ_limit() {
        return z_limit;
    }
    public void setZ_limit(String z_limit) {
        this.z_limit = z_limit;
    }
    public String getZ_is_onlString() {
        return z_is_onlString;
    }
    public void setZ_is_onlString(String z_is_onlString) {
        this.z_is_onlString = z_is_onlString;
    }

    public String getZ_level() {
        return z_level;
    }

    public void setZ_level(String z_level) {
        this.z_level = z_level;
    }

    public String getZ_discount() {
        return z_discount;
    }

    public void setZ_discount(String z_discount) {
        this.z_discount = z_discount;
    }

    private String z_level;
    private String z_discount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
    private String disabletime;

    public String getDisabletime() {
        return disabletime;
    }

    public void setDisabletime(String disabletime) {
        this.disabletime = disabletime;
    }

    public String getZ_staff_id() {
        return z_staff_id;
    }

    public void setZ_staff_id(String z_staff_id) {
        this.z_staff_id = z_staff_id;
    }

    private String z_staff_id;

    private String lastlogStringime;

    public String getLastlogStringime() {
        return lastlogStringime;
    }

    public void setLastlogStringime(String lastlogStringime) {
        this.lastlogStringime = lastlogStringime;
    }

    /**
     * id and id_key are independent fields: setId writes only id and setId_key writes only id_key.
     * Code that relies on both must set both.
     */
    private String id;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    private String head;

    public String getZ_staff_nm() {
        return z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    private String z_staff_nm;

    /**
     * password, pay_password and res_pwd_number are three separate fields with their own
     * accessors, each kept exactly as given; setting one never changes the others.
     */
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    private String res_pwd_number;

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    private String pay_password;

    public String getRes_pwd_number() {
        return res_pwd_number;
    }

    public void setRes_pwd_number(String res_pwd_number) {
        this.res_pwd_number = res_pwd_number;
    }

    /**
     * Held as text like amount and z_limit, so any arithmetic needs the caller to handle null and
     * parse it first.
     */
    public String getZ_score() {
        return z_score;
    }

    public void setZ_score(String z_score) {
        this.z_score = z_score;
    }


    private String z_score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_label() {
        return z_label;
    }

    public void setZ_label(String z_label) {
        this.z_label = z_label;
    }

    public String getZ_store_id() {
        return z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
    }


    private String z_org_id;
    private String z_label;

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    private String id_key;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String z_store_id;

    public String getZ_is_credit() {
        return z_is_credit;
    }

    public void setZ_is_credit(String z_is_credit) {
        this.z_is_credit = z_is_credit;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    private String z_is_credit;

    private String openid;

    public String getZ_use() {
        return z_use;
    }

    public void setZ_use(String z_use) {
        this.z_use = z_use;
    }

    private String z_use;


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String sex;

    public String getZ_account() {
        return z_account;
    }

    public void setZ_account(String z_account) {
        this.z_account = z_account;
    }

    private String z_account;

    /**
     * endtime, disabletime, registertime and z_create_tm are plain strings. This class neither
     * parses nor orders them, so any comparison between them is left to the caller.
     */
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    private String endtime;




    public String getZ_user_id() {
        return z_user_id;
    }

    public void setZ_user_id(String z_user_id) {
        this.z_user_id = z_user_id;
    }

    private String z_user_id;

    public String getZ_remark() {
        return z_remark;
    }

    public void setZ_remark(String z_remark) {
        this.z_remark = z_remark;
    }

    private String z_remark;

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    private String registertime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public String getZ_card_no() {
        return z_card_no;
    }

    public void setZ_card_no(String z_card_no) {
        this.z_card_no = z_card_no;
    }

    private String z_card_no;
    private String rn;

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getIsauth() {
        return isauth;
    }
    public void setIsauth(String isauth) {
        this.isauth = isauth;
    }

    /**
     * username and name are distinct fields; setName does not fill username, and setUsername does
     * not fill name.
     */
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String status;
    /**
     * amount and address are declared here although getAmount and getAddress appear much earlier;
     * they are paired by name only.
     */
    private String amount;
    private String address;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZ_create_tm() {
        return z_create_tm;
    }

    public void setZ_create_tm(String z_create_tm) {
        this.z_create_tm = z_create_tm;
    }

}
