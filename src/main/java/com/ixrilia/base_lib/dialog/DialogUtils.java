/*
 * Shows and hides a single loading dialog for a given Context. The dialog is built lazily and
 * sized to a fixed square centred in the window.
 */
package com.ixrilia.base_lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.ixrilia.base_lib.R;
import com.ixrilia.base_lib.method.Func;

public class DialogUtils {
    private Context context;
    private Dialog mDialog;

    public DialogUtils(Context context) {
        this.context = context;
    }

    public void showDialog() {
        // The dialog is built once on the first show and then kept, so later calls reuse the same
        // instance.
        if (mDialog == null) {
            mDialog = new LoadingDialog.Builder(context)
                    .setTheme(R.style.LoadingDialog)
                    .cancelTouchOutside(false)
                    .build();

        }
        if (mDialog != null && !mDialog.isShowing()) {
            // The dialog is shown before its window attributes change; the centring, size and zero
            // padding below are then applied to the shown window.
            mDialog.show();
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = Func.dip2px(context, 200);
            lp.height =  Func.dip2px(context, 200);
            mDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            mDialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Only dismisses the dialog and keeps mDialog, so the next showDialog call shows the same
     * instance again.
     */
    public void cancelDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }
}
