/*
 * Generic response wrapper for list results. isSuccess() and getFlag() both read the same flag,
 * and info holds the items typed by T. Fields the response leaves unset keep their defaults: false
 * for the flag, null for the rest.
 */
package com.ixrilia.base_lib.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表结果的返回实体：{flag, message, info:[...]}
 */
public class BaseInfoEntity<T> implements Serializable {

    private boolean flag;
    private String message;
    private ArrayList<T> info;

    public boolean isSuccess() {
        return flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<T> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<T> info) {
        this.info = info;
    }
}
