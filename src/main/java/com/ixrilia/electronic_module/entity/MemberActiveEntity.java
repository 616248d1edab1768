/*
 * Holds one month's active-member figures as Strings set through plain accessors.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

/**
 * 每月活跃会员数和活跃率
 */
public class MemberActiveEntity extends BaseEntity {
    private String date;
    private String memberNum;
    /**
     * activeRate is text, so a chart needs to parse it; nothing here checks whether it is a
     * fraction or a percentage.
     */
    private String activeRate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getActiveRate() {
        return activeRate;
    }

    public void setActiveRate(String activeRate) {
        this.activeRate = activeRate;
    }
}
