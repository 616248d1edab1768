/*
 * Pairs a title string with an int res value; the only constructor sets both, and setters can
 * replace either one later.
 */
package com.ixrilia.electronic_module.entity;

public class FourFragmentEntity {

    private String itemTitle;
    private int res;

    public FourFragmentEntity(String itemTitle, int res) {
        this.itemTitle = itemTitle;
        this.res = res;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
