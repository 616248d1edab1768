/*
 * Holds a commodity category as a String id and name through plain getters and setters, with a
 * nested Serializable id-and-name bean for category specs. No method validates or derives
 * anything, and each field stays null until its setter runs.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

import java.io.Serializable;

/**
 * 商城商品类目
 */
public class CommodityCategoryEntity extends BaseEntity {
    private String id;
    private String name;

    /**
     * 类目规格
     */
    public static class Specs1Bean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
