/*
 * Abstract base holding a selection flag for multi-select items; subclasses supply getName, which
 * need not read the name field.
 */
package com.ixrilia.base_lib.entity;

import java.io.Serializable;

public abstract class MultiSelectBean extends BaseEntity implements Serializable {
    protected  boolean isCheck;
    protected String name;
    public abstract String getName();

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
