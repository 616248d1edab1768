/*
 * Groups a list of PdEntity rows under one goods name and unit name.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PdEntityAns extends BaseEntity{
    private String z_goods_nm;


    private String z_unit_nm;


    private List<PdEntity> info;

    public String getZ_goods_nm() {
        return z_goods_nm;
    }



    public String getZ_unit_nm() {
        return z_unit_nm;
    }

    public void setZ_unit_nm(String z_unit_nm) {
        this.z_unit_nm = z_unit_nm;
    }
    public void setZ_goods_nm(String z_goods_nm) {
        this.z_goods_nm = z_goods_nm;
    }



    /**
     * Creates and stores an empty ArrayList when info is null, so the result is never null and
     * items added to it stay in this object. Even after setInfo(null), the next call returns a new
     * empty list.
     */
    public List<PdEntity> getInfo() {
        if (info == null){
            setInfo(new ArrayList<PdEntity>());
        }
        return info;
    }

    public void setInfo(List<PdEntity> info) {
        this.info = info;
    }

}
