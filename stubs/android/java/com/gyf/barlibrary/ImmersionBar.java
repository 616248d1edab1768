/*
 * Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.ImmersionBar (2.x is not served; 3.x is androidx-based in
 * another package): sets the status bar of an activity's or a dialog's window. With a dark font it sets the
 * light-status-bar flag (API 23+); where the system can't draw dark status-bar text (API 21-22) it darkens the
 * status-bar colour by the given alpha instead, so light text stays readable.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Window mWindow;
    private boolean darkFont;
    private float darkAlpha;

    private ImmersionBar(Window window) {
        this.mWindow = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity.getWindow());
    }

    public static ImmersionBar with(DialogFragment dialogFragment, Dialog dialog) {
        return new ImmersionBar(dialog == null ? null : dialog.getWindow());
    }

    /** dark: dark status-bar text; alpha: how much to darken the bar where dark text isn't possible. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        this.darkFont = dark;
        this.darkAlpha = alpha;
        return this;
    }

    public void init() {
        if (mWindow == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = mWindow.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } else if (darkFont) {
            int color = mWindow.getStatusBarColor();
            float keep = 1f - darkAlpha;
            mWindow.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep),
                    (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
        }
    }

    /** Lets go of the window; later calls change nothing. */
    public void destroy() {
        mWindow = null;
    }
}
