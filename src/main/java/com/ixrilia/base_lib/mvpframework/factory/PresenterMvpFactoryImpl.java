/*
 * Reads the presenter class from a view's @CreatePresenter annotation once, then builds presenters
 * by reflection on demand. BaseActivity and MvpFragment each create one from their own runtime
 * class at construction.
 */
package com.ixrilia.base_lib.mvpframework.factory;

import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;

/**
 * 根据view上的@CreatePresenter注解创建presenter的工厂
 */
public class PresenterMvpFactoryImpl<V extends BaseView, P extends MvpPresenter<V>> implements PresenterMvpFactory<V, P> {

    private final Class<P> mPresenterClass;

    private PresenterMvpFactoryImpl(Class<P> presenterClass) {
        this.mPresenterClass = presenterClass;
    }

    /**
     * 没有注解时返回null
     */
    @SuppressWarnings("unchecked")
    public static <V extends BaseView, P extends MvpPresenter<V>> PresenterMvpFactoryImpl<V, P> createFactory(Class<?> viewClazz) {
        // getAnnotation also finds an annotation inherited from a superclass.
        CreatePresenter annotation = viewClazz.getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        // The cast is not checked; a value that does not match P only fails later, where the
        // presenter is used as P.
        return new PresenterMvpFactoryImpl<>((Class<P>) annotation.value());
    }

    @Override
    public P createMvpPresenter() {
        try {
            // Needs an accessible no-argument constructor. Each call returns a new instance, and
            // any failure is rethrown unchecked with the cause kept.
            return mPresenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Presenter创建失败，检查是否声明了@CreatePresenter(xx.class)注解", e);
        }
    }
}
