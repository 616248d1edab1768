package com.ixrilia.base_lib.mvpframework.proxy;

import com.ixrilia.base_lib.mvpframework.factory.PresenterMvpFactory;
import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;

/**
 * presenter代理类的接口，父类需要实现此接口。
 *
 */

public interface PresenterProxyInterface<V extends BaseView, P extends MvpPresenter<V>> {

    /**
     * 设置 presenter工厂，子类需要提供presenter产生工厂的实现，这部分为回调接口;
     * @param presenterFactory
     */

    void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory);


    /**
     * 获取 presenter产生工厂，获得工厂的实现后，create方法获取到的presenter将关联起view M P层;
     * @return
     */
    PresenterMvpFactory<V, P> getPresenterFactory();


    /**
     * 获取 MvpPresenter，从接口的实现来看，getMvpPresenter通过工厂生产获得;
     * @return
     */
    P getPresenter();
}
