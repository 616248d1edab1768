/*
 * Holds one store record for lists and pickers: store number, names, address, phone, staff and
 * entering-staff details, dates, organization and parent ids, and a list of ElectronicBean
 * entries. It feeds two selection paths. Through the IPickerViewData interface from the
 * Android-PickerView library, getPickerViewText supplies the store name as the picker label.
 * Through the MultiSelectBean parent, getName overwrites the inherited name field with the store
 * name on each call. All other accessors simply store and return their fields.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShopSearchEntity extends MultiSelectBean implements IPickerViewData {

    private String z_phone_type;
    private String id_key;
    private String z_store_jc;
    private String z_entering_staff_nm;
    private String z_staff;
    private String z_create_date;
    private String z_address;
    private String z_parent_id;
    private String z_entering_date;
    private String z_staff_nm;
    private String z_tel;
    private String z_entering_staff;
    private String z_store_no;
    private String z_org_id;
    private String z_store_nm;
    private String z_no;
    private String z_org_nm;
    /**
     * Null until set; the getter returns the same list object, so edits made through it change
     * this entity.
     */
    private List<ElectronicBean> z_electronic_list;

    /**
     * Sets only z_store_nm, so getPickerViewText and getName have a value while every other field
     * stays null.
     */
    public ShopSearchEntity(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    /**
     * Leaves every field null; values arrive through the setters.
     */
    public ShopSearchEntity() {

    }

    public String getZ_phone_type() {
        return z_phone_type;
    }

    public void setZ_phone_type(String z_phone_type) {
        this.z_phone_type = z_phone_type;
    }

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }

    public String getZ_store_jc() {
        return z_store_jc;
    }

    public void setZ_store_jc(String z_store_jc) {
        this.z_store_jc = z_store_jc;
    }

    public String getZ_entering_staff_nm() {
        return z_entering_staff_nm;
    }

    public void setZ_entering_staff_nm(String z_entering_staff_nm) {
        this.z_entering_staff_nm = z_entering_staff_nm;
    }

    public String getZ_staff() {
        return z_staff;
    }

    public void setZ_staff(String z_staff) {
        this.z_staff = z_staff;
    }

    public String getZ_create_date() {
        return z_create_date;
    }

    public void setZ_create_date(String z_create_date) {
        this.z_create_date = z_create_date;
    }

    public String getZ_address() {
        return z_address;
    }

    public void setZ_address(String z_address) {
        this.z_address = z_address;
    }

    public String getZ_parent_id() {
        return z_parent_id;
    }

    public void setZ_parent_id(String z_parent_id) {
        this.z_parent_id = z_parent_id;
    }

    public String getZ_entering_date() {
        return z_entering_date;
    }

    public void setZ_entering_date(String z_entering_date) {
        this.z_entering_date = z_entering_date;
    }

    public String getZ_staff_nm() {
        return z_staff_nm;
    }

    public void setZ_staff_nm(String z_staff_nm) {
        this.z_staff_nm = z_staff_nm;
    }

    public String getZ_tel() {
        return z_tel;
    }

    public void setZ_tel(String z_tel) {
        this.z_tel = z_tel;
    }

    public String getZ_entering_staff() {
        return z_entering_staff;
    }

    public void setZ_entering_staff(String z_entering_staff) {
        this.z_entering_staff = z_entering_staff;
    }

    public String getZ_store_no() {
        return z_store_no;
    }

    public void setZ_store_no(String z_store_no) {
        this.z_store_no = z_store_no;
    }

    public String getZ_org_id() {
        return z_org_id;
    }

    public void setZ_org_id(String z_org_id) {
        this.z_org_id = z_org_id;
    }

    public String getZ_store_nm() {
        return z_store_nm;
    }

    public void setZ_store_nm(String z_store_nm) {
        this.z_store_nm = z_store_nm;
    }

    public String getZ_no() {
        return z_no;
    }

    public void setZ_no(String z_no) {
        this.z_no = z_no;
    }

    public String getZ_org_nm() {
        return z_org_nm;
    }

    public void setZ_org_nm(String z_org_nm) {
        this.z_org_nm = z_org_nm;
    }

    public List<ElectronicBean> getZ_electronic_list() {
        return z_electronic_list;
    }

    public void setZ_electronic_list(List<ElectronicBean> z_electronic_list) {
        this.z_electronic_list = z_electronic_list;
    }

    /**
     * Quotes most string values but prints id_key and z_org_id without quotes. A null field prints
     * as the word null.
     */
    @Override
    public String toString() {
        return "ShopSearchEntity{" +
                "z_phone_type='" + z_phone_type + '\'' +
                ", id_key=" + id_key +
                ", z_store_jc='" + z_store_jc + '\'' +
                ", z_entering_staff_nm='" + z_entering_staff_nm + '\'' +
                ", z_staff='" + z_staff + '\'' +
                ", z_create_date='" + z_create_date + '\'' +
                ", z_address='" + z_address + '\'' +
                ", z_parent_id='" + z_parent_id + '\'' +
                ", z_entering_date='" + z_entering_date + '\'' +
                ", z_staff_nm='" + z_staff_nm + '\'' +
                ", z_tel='" + z_tel + '\'' +
                ", z_entering_staff='" + z_entering_staff + '\'' +
                ", z_store_no='" + z_store_no + '\'' +
                ", z_org_id=" + z_org_id +
                ", z_store_nm='" + z_store_nm + '\'' +
                ", z_no='" + z_no + '\'' +
                ", z_org_nm='" + z_org_nm + '\'' +
                ", z_electronic_list=" + z_electronic_list +
                '}';
    }

    /**
     * The picker shows whatever z_store_nm holds, so a null store name gives the picker a null
     * label.
     */
    @Override
    public String getPickerViewText() {
        return z_store_nm;
    }

    /**
     * Copies z_store_nm into the inherited name field before returning it. Any direct change to
     * name is replaced on the next call, and code that reads name without calling this sees the
     * last copied value. Example: after setZ_store_nm("A"), getName() returns "A" and name is "A".
     * After a later setZ_store_nm("B"), name stays "A" until getName() runs again.
     */
    @Override
    public String getName() {
        name = z_store_nm;
        return name;
    }
}
