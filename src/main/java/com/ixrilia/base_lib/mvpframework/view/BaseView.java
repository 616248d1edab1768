package com.ixrilia.base_lib.mvpframework.view;

/**
 * 每一个view都需要至少实现这个接口，显示LoadingView需要实现 showLoading;
 *
 */

public interface BaseView {

    /**
     * 通常用来在presenter或者imodel获取数据过程中，调用；
     * 但是注意该方法Android系统主线程中调用;
     * 但是很多时候，数据获取过程在异步中进行，这个时候该方法并不适合;
     */
    void showLoading();
}
