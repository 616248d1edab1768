/*
 * Holds the lifecycle logic that both base views forward to. The presenter is created lazily on
 * the first getPresenter(), given the bundle stored by onCreate, attached to the view at most
 * once, and detached and destroyed in onDestroy. The factory can be changed only until the
 * presenter exists. With a null factory every method still works, but no presenter is ever made.
 */
package com.ixrilia.base_lib.mvpframework.proxy;

import android.os.Bundle;

import com.ixrilia.base_lib.mvpframework.factory.PresenterMvpFactory;
import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;

/**
 * 代理实现类，管理presenter的创建以及与view的绑定和解绑；BaseActivity和MvpFragment共用
 */
public class BaseMvpProxy<V extends BaseView, P extends MvpPresenter<V>> implements PresenterProxyInterface<V, P> {

    private PresenterMvpFactory<V, P> mFactory;
    private P mPresenter;
    private Bundle mBundle;
    /**
     * Stops a second attach, without a detach in between, from calling the presenter again.
     */
    private boolean mIsAttachedView;

    public BaseMvpProxy(PresenterMvpFactory<V, P> presenterMvpFactory) {
        this.mFactory = presenterMvpFactory;
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        if (mPresenter != null) {
            // Thrown once mPresenter exists, whichever call created it.
            throw new IllegalArgumentException("这个方法只能在getMvpPresenter()之前调用，如果Presenter已经创建则不能再修改");
        }
        this.mFactory = presenterFactory;
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mFactory;
    }

    /**
     * 没有工厂（view没有@CreatePresenter）时返回null
     */
    @Override
    public P getPresenter() {
        if (mFactory != null && mPresenter == null) {
            mPresenter = mFactory.createMvpPresenter();
            // Receives only the bundle set by onCreate before this first creation; null when there
            // was none.
            mPresenter.onCreatePresenter(mBundle);
        }
        return mPresenter;
    }

    public void onCreate(Bundle savedInstanceState) {
        mBundle = savedInstanceState;
    }

    public void onAttachMvpView(V mvpView) {
        // Creates the presenter first so that it can be attached.
        getPresenter();
        if (mPresenter != null && !mIsAttachedView) {
            mPresenter.onAttachMvpView(mvpView);
            mIsAttachedView = true;
        }
    }

    public void onDetachMvpView() {
        if (mPresenter != null && mIsAttachedView) {
            mPresenter.onDetachMvpView();
            mIsAttachedView = false;
        }
    }

    public void onDestroy() {
        if (mPresenter != null) {
            // The detach happens before onDestroyPresenter, so the presenter can no longer reach
            // the view during teardown.
            onDetachMvpView();
            mPresenter.onDestroyPresenter();
            mPresenter = null;
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // May create the presenter just to save its state; without one, the bundle returned is
        // empty, not null.
        getPresenter();
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(bundle);
        }
        return bundle;
    }
}
