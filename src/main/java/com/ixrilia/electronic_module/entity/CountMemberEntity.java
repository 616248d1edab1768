/*
 * Holds member head counts as ints and one member amount as a double, with a plain getter and
 * setter for each. Nothing links the fields, so onlinemenber plus notonlinemenber is never checked
 * against allmenber.
 */
package com.ixrilia.electronic_module.entity;

public class CountMemberEntity {

    private int allmenber;
    private int notonlinemenber;
    private int onlinemenber;
    /**
     * This is the only double field, so money totals kept here are binary floating point and can
     * carry rounding error.
     */
    private double allmenberaccount;

    public double getAllmenberaccount() {
        return allmenberaccount;
    }

    public void setAllmenberaccount(double allmenberaccount) {
        this.allmenberaccount = allmenberaccount;
    }

    public int getAllmenber() {
        return allmenber;
    }

    public void setAllmenber(int allmenber) {
        this.allmenber = allmenber;
    }

    public int getNotonlinemenber() {
        return notonlinemenber;
    }

    public void setNotonlinemenber(int notonlinemenber) {
        this.notonlinemenber = notonlinemenber;
    }

    public int getOnlinemenber() {
        return onlinemenber;
    }

    public void setOnlinemenber(int onlinemenber) {
        this.onlinemenber = onlinemenber;
    }
}
