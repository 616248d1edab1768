/*
 * Generic response wrapper that can carry a single object in info, a list in infos, or both;
 * isSuccess() and getFlag() read the same flag. Whichever field the response leaves out stays
 * null, so callers check the one they expect.
 */
package com.ixrilia.base_lib.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单个或列表结果的返回实体：{flag, message, info:{...}, infos:[...]}
 */
public class BaseInfoNewEntity<T> implements Serializable {

    private boolean flag;
    private String message;
    private T info;
    private ArrayList<T> infos;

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

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public ArrayList<T> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<T> infos) {
        this.infos = infos;
    }
}
