/*
 * Picks one store user from an AllStoreUsersBean list and returns that user's name, id key and
 * mobile number. onCreate copies each user's name into data in the same order as list. Because of
 * that, a position picked in the ExpressSelectDialog indexes straight back into list. The chosen
 * bean is kept in allStoreUsersBean, and confirm reads the id and phone from it.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.AllStoreUsersBean;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPeopleDialog extends Dialog {
    private TextView ev_name;
    private Activity context;
    private Button btNo;
    private Button btYes;
    private ArrayList<AllStoreUsersBean> list;
    private SearchMemberListener listener;

    /**
     * data holds the names parallel to list: index i in both refers to the same user.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Set only by the picker callback, so it holds the last user chosen.
     */
    private AllStoreUsersBean allStoreUsersBean;

    public OrderPeopleDialog(Activity context, ArrayList<AllStoreUsersBean> list) {
        super(context, R.style.DialogStytle);
        this.context = context;
        this.list = list;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//控制软键盘不会自动弹出
        setContentView(R.layout.layout_order_people_dialog);


        ev_name = (TextView) findViewById(R.id.ev_name);
        btNo = (Button) findViewById(R.id.btn_no);
        btYes = (Button) findViewById(R.id.btn_confirm);

        // Clearing first keeps exactly one name per user, even if onCreate runs more than once.
        data.clear();
        for (int i = 0; i < list.size(); i++) {
            AllStoreUsersBean storeUsersBean = list.get(i);
            data.add(storeUsersBean.getZ_name());
        }


        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // The width is 90% of the screen width, so 1080 pixels gives 972, and the height wraps the
        // content.
        p.width = (int) (size.x * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);


        initEvent();
    }

    private void initEvent() {
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderPeopleDialog.this.dismiss();
            }
        });


        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Only the name text is checked here; the id and phone come from the bean stored
                // at the last pick.
                if (TextUtils.isEmpty(ev_name.getText().toString())) {
                    ToastUtils.showShort("必填项不能为空");
                } else {
                    listener.getSure(ev_name.getText().toString(), allStoreUsersBean.getId_key(), allStoreUsersBean.getZ_mobiletel());
                    dismiss();
                }

            }
        });
        ev_name.setOnClickListener(v -> {
            // The picker is opened with mode "2" over the parallel name list, and it cannot be
            // dismissed by tapping outside it.
            ExpressSelectDialog selectDialog = new ExpressSelectDialog(getContext(), data, "2");
            selectDialog.setListenter((position, data) -> {
                // The position maps back into list because data was built in list's order; for
                // example, picking the third name stores list.get(2).
                allStoreUsersBean = list.get(position);
                ev_name.setText(data);
            });
            selectDialog.show();
            selectDialog.setCanceledOnTouchOutside(false);
        });


    }

    /**
     * Returns this so the call can be chained after construction; the listener must be in place
     * before confirm is pressed.
     */
    public OrderPeopleDialog setListenter(SearchMemberListener l) {
        listener = l;

        return this;
    }

    /**
     * 确认回调接口
     */
    public interface SearchMemberListener {
        void getSure(String uname, String uaccount, String uTel);
    }
}
