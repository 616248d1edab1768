/*
 * Lets list screens either load the next page or reload from the start through the same onStart
 * call, with mIsRefresh recording which of the two started the request so later handling can
 * branch on it.
 */
package com.ixrilia.electronic_module.base;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;

import java.util.Map;

public abstract class ListPresenter<V extends BaseView> extends BasePresenter<V> {

    protected boolean mIsRefresh = true;//刷新还是加载

    protected String TAG = getClass().getSimpleName()+"Json";

    //加载
    public void loadMore(Map<String, String> map, int startAdd){
        mIsRefresh = false;
        onStart(map, startAdd);
    }

    //刷新
    public void refresh(Map<String, String> map, int startAdd){
        mIsRefresh = true;
        onStart(map, startAdd);
    }
}
