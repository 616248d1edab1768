/*
 * Single-method factory that the proxy calls lazily to build a presenter; setPresenterFactory can
 * swap in another implementation.
 */
package com.ixrilia.base_lib.mvpframework.factory;

import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;

/**
 * presenter工厂
 */
public interface PresenterMvpFactory<V extends BaseView, P extends MvpPresenter<V>> {

    P createMvpPresenter();
}
