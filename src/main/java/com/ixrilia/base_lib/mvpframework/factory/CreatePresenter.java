/*
 * Runtime-retained class annotation read by PresenterMvpFactoryImpl.createFactory. @Inherited lets
 * a subclass use a superclass's annotation, but not one placed on an interface.
 */
package com.ixrilia.base_lib.mvpframework.factory;

import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在view上，指明要创建的presenter
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends MvpPresenter> value();
}
