/*
 * Builds a dialog that shows the dialog_loading layout. The private constructor forces creation
 * through Builder, which carries the theme and the outside-touch setting.
 */
package com.ixrilia.base_lib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ixrilia.base_lib.R;

/**
 * 网络请求时的加载框
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless set, and Dialog then falls back to the context's default dialog theme.
         */
        private int theme;
        /**
         * Defaults to false, so a touch outside does not dismiss the dialog.
         */
        private boolean cancelTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        public LoadingDialog build() {
            // Each build() makes a new dialog, so the builder can be reused.
            LoadingDialog dialog = new LoadingDialog(context, theme);
            dialog.setCanceledOnTouchOutside(cancelTouchOutside);
            return dialog;
        }
    }
}
