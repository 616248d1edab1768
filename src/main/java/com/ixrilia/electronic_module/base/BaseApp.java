package com.ixrilia.electronic_module.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Application subclass: initialises utilcode, which toasts, SPUtils and the network check need.
 */
public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
