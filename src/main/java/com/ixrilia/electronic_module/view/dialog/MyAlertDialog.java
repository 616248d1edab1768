/*
 * A plain Dialog with a title, an optional message and yes/no buttons, assembled by the nested
 * Builder. The Builder inflates the layout in its constructor and collects texts and callbacks
 * through its setters. create() then fills the views, wires both buttons and sets the layout as
 * the dialog's content. Each button passes the message text to its listener and then dismisses the
 * dialog.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

public class MyAlertDialog extends Dialog {


    public MyAlertDialog(Context context) {
        super(context);
    }

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String messageStr;
        private String noStr;
        private String yesStr;
        private OnclickListener yesOnclickListener;
        private OnclickListener noOnclickListener;
        private String titleStr;
        /**
         * The layout is inflated once per Builder, in the constructor, and create() fills that
         * same view tree.
         */
        private LinearLayout contentLayout;

        public Builder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentLayout = (LinearLayout) inflater.inflate(R.layout.my_alert_dialog_layout, null);

        }


        public MyAlertDialog create() {
            // The dialog reference is final so that the button handlers created below can dismiss
            // it.
            final MyAlertDialog dialog = new MyAlertDialog(context, R.style.Dialog);

            Button yes = (Button) contentLayout.findViewById(R.id.yes);
            Button no = (Button) contentLayout.findViewById(R.id.no);
            TextView title = (TextView) contentLayout.findViewById(R.id.title);
            TextView message = (TextView) contentLayout.findViewById(R.id.message);

            // 设置对话框标题
            if (titleStr != null) {
                title.setText(titleStr);
            }
            //不设置就不显示
            if (messageStr != null) {
                message.setText(messageStr);
            } else {
                message.setVisibility(View.GONE);
            }
            // A null button text leaves the layout's default label on that button.
            if (yesStr != null) {
                yes.setText(yesStr);
            }
            if (noStr != null) {
                no.setText(noStr);
            }
            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The listener receives messageStr, which is null when setMessage was never
                    // called; the dialog is dismissed whether or not a listener exists.
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onClick(messageStr);
                    }
                    dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (noOnclickListener != null) {
                        noOnclickListener.onClick(messageStr);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setContentView(contentLayout);
            return dialog;
        }

        /**
         * Unlike the other setters, setTitle returns void, so it cannot be chained and must be
         * called as a separate statement.
         */
        public void setTitle(String title) {
            this.titleStr = title;
        }

        // 初始化内容
        public Builder setMessage(String str) {
            this.messageStr = str;
            return this;
        }


        // 初始化按钮上的文字
        public Builder setNoOnclickListener(String str, OnclickListener noOnclickListener) {
            if (str != null) {
                this.noStr = str;
            }
            this.noOnclickListener = noOnclickListener;
            return this;
        }

        // 初始化按钮点击事件
        public Builder setYesOnclickListener(String str, OnclickListener yesOnclickListener) {
            if (str != null) {
                this.yesStr = str;
            }
            this.yesOnclickListener = yesOnclickListener;
            return this;
        }

    }

    public interface OnclickListener {
        public void onClick(String account);
    }

}
