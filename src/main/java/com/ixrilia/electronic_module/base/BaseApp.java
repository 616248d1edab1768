package com.ixrilia.electronic_module.base;

import android.app.Application;

/**
 * Application subclass whose onCreate only runs the platform's own startup.
 */
public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
