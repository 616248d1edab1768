/*
 * Base presenter that holds its view through a weak reference and has empty hooks, which the proxy
 * calls for creation, state saving and destruction.
 */
package com.ixrilia.base_lib.mvpframework.presenter;

import android.os.Bundle;

import com.ixrilia.base_lib.mvpframework.view.BaseView;

import java.lang.ref.WeakReference;

/**
 * 所有presenter的父类，持有view的弱引用；view解绑后getMvpView()返回null
 */
public abstract class MvpPresenter<V extends BaseView> {

    /**
     * Weak, so the presenter does not keep a destroyed activity or fragment in memory.
     */
    private WeakReference<V> mViewRef;

    public V getMvpView() {
        // Null before attach, after detach, or once the view has been collected, so callers must
        // check.
        return mViewRef == null ? null : mViewRef.get();
    }

    public void onCreatePresenter(Bundle savedState) {
    }

    public void onAttachMvpView(V mvpView) {
        mViewRef = new WeakReference<>(mvpView);
    }

    public void onDetachMvpView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
    }
}
