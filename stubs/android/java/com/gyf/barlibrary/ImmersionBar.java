/*
 * Stand-in for ImmersionBar 2.x (not served): temporary, replaced by the stubs-ui branch.
 */
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        return this;
    }

    public void init() {
    }

    public void destroy() {
    }
}
