/*
 * Holds one string; unlike the invoice beans, its getter returns null rather than "" when the
 * value is unset.
 */
package com.ixrilia.electronic_module.entity;

public class AddMemberNumBean {

    private String add_member;

    public String getAdd_member() {
        return add_member;
    }

    public void setAdd_member(String add_member) {
        this.add_member = add_member;
    }
}
