/*
 * Abstract presenter tied to a BaseView type; subclasses must implement onStart, which takes a
 * string map and an int index.
 */
package com.ixrilia.base_lib.base;

import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;

import java.util.Map;

public abstract class BasePresenter<V extends BaseView> extends MvpPresenter<V> {

    public abstract void onStart(Map<String,String> map,int index);
}
