/*
 * Fragment counterpart of BaseActivity's MVP wiring, forwarding onCreate, onSaveInstanceState and
 * onDestroy to a BaseMvpProxy built from the subclass's annotation. The presenter is attached in
 * onCreate, before the fragment's view exists, and stays attached until onDestroy, so it outlives
 * onDestroyView. Unlike BaseActivity, this class does not implement BaseView, so a concrete
 * subclass must.
 */
package com.ixrilia.base_lib.mvpframework.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixrilia.base_lib.mvpframework.factory.PresenterMvpFactory;
import com.ixrilia.base_lib.mvpframework.factory.PresenterMvpFactoryImpl;
import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.proxy.BaseMvpProxy;
import com.ixrilia.base_lib.mvpframework.proxy.PresenterProxyInterface;

/**
 * 所有MVP fragment的父类：按@CreatePresenter创建presenter，onCreate时绑定view，onDestroy时解绑
 */
public abstract class MvpFragment<V extends BaseView, P extends MvpPresenter<V>> extends Fragment implements PresenterProxyInterface<V, P> {

    /**
     * Same key as in BaseActivity, but here it lives in the fragment's own saved state.
     */
    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";

    private BaseMvpProxy<V, P> mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.<V, P>createFactory(getClass()));

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProxy.onCreate(savedInstanceState == null ? null : savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        // Unchecked: the subclass must implement its V, or the presenter gets an object of the
        // wrong type.
        mProxy.onAttachMvpView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches and destroys the presenter.
        mProxy.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        // Only allowed before super.onCreate runs; after that the presenter exists and this
        // throws.
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    @Override
    public P getPresenter() {
        return mProxy.getPresenter();
    }
}
