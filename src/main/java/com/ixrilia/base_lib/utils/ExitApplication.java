/*
 * Process-wide registry of live activities: BaseActivity adds each one in onCreate and removes it
 * in onDestroy, and exit() finishes every entry and empties the list.
 */
package com.ixrilia.base_lib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的activity，退出登录时全部关闭
 */
public class ExitApplication {

    private static ExitApplication instance;

    /**
     * Holds strong references until each activity is removed.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static synchronized ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void exit() {
        // Walks a copy, so a removeActivity call during the loop cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
