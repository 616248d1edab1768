/*
 * Shows a summary dialog listing GatherEntity rows, each with a name, an image, its average price,
 * count with unit and money, under a heading and above a totals line. newInstance packs the list
 * and four strings into the arguments bundle, and onCreate reads them back into fields. The dialog
 * should therefore be built through newInstance, because a bare constructor leaves getArguments()
 * null. onCreateView inflates the layout, and initRecyclerView binds the rows, the close icon, the
 * heading, the totals text and the window size. The Context captured in onAttach is reused for
 * Glide and for the divider drawable.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.GatherEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class GatherDialog extends DialogFragment {

    /**
     * The key constants are shared by newInstance and onCreate, so both sides must use the same
     * key for each value.
     */
    private static final String KEY_LIST = "list";
    private static final String KEY_TITLE = "title";
    private List<GatherEntity> dataList;
    private String headTitle;
    private LayoutInflater inflater;
    private Context context;
    private static final String KEY_ORDER = "key_order";
    private static final String KEY_WEIGHT = "key_weight";
    private String orderStr;
    private String weightStr;
    private static final String KEY_MONEY = "key_money";
    private String moneyStr;


    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static GatherDialog newInstance(List<GatherEntity> list, String title, String orderNo, String weight, String money) {
        GatherDialog gatherDialog = new GatherDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, (Serializable) list);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_ORDER, orderNo);
        bundle.putString(KEY_WEIGHT, weight);
        bundle.putString(KEY_MONEY, money);
        gatherDialog.setArguments(bundle);
        return gatherDialog;
    }


    @Override
    public void onAttach(Context context) {
        // The context is stored before super so that the adapter's Glide calls and the
        // RecyclerView setup can use it after the view is created.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is built, and that happens
        // after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStytle);
        Bundle arguments = getArguments();
        // If null was passed as the list, dataList is null here, and getHjPrice returns its zero
        // label for that case.
        dataList = (List<GatherEntity>) arguments.getSerializable(KEY_LIST);
        headTitle = arguments.getString(KEY_TITLE);
        orderStr = arguments.getString(KEY_ORDER);
        weightStr = arguments.getString(KEY_WEIGHT);
        moneyStr = arguments.getString(KEY_MONEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.layout_dialog_recyclerview, container, false);
        initRecyclerView(view);
        return view;
    }

    private void initRecyclerView(View view) {
        BaseQuickAdapter<GatherEntity, BaseViewHolder> adapter = new BaseQuickAdapter<GatherEntity, BaseViewHolder>(R.layout.item_gather, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, GatherEntity item) {
                TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
                // Selecting the name view lets a marquee ellipsize on it scroll; an unselected
                // TextView does not animate a marquee.
                tv_goods_name.setSelected(true);
                tv_goods_name.setText(item.getZ_goods_nm());
                TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
                // For example, an average of 12.5, a count of 3, the unit KG and money of 37.5
                // give "均价：12.5元     3KG      37.5元".
                tv_goods_price.setText("均价：" + item.getZ_price_avg()
                        + "元     " + item.getZ_num_count() + item.getZ_unit_nm() + "      " + item.getZ_money_count() + "元");
                ImageView iv_goods = helper.getView(R.id.iv_goods);
                // 相对路径的图片补全服务器地址
                String imgUrl = item.getZ_img().contains("http") ? item.getZ_img() : "http://img-host.example" + item.getZ_img();
                Glide.with(GatherDialog.this.context)
                        .load(imgUrl)
                        .into(iv_goods);
            }

            private double getAvPrice(String money, String count) {
                if (TextUtils.isEmpty(money) || TextUtils.isEmpty(count)) return 0;
                return Double.valueOf(money) / Double.valueOf(count);
            }
        };
        TextView tv_time = view.findViewById(R.id.tv_time);
        ImageView tv_close = view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        TextView tv_hj = view.findViewById(R.id.tv_hj);

        // The totals text is built once, when the view is created, and is not refreshed
        // afterwards.
        tv_hj.setText(getHjPrice(dataList));


        tv_time.setText(headTitle);
        RecyclerView recyclerView = view.findViewById(R.id.thumbnailRecyclerview);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_recycler_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);
        setWindow();
    }


    /**
     * For a null or empty list this returns "合计:0元"; otherwise it returns the money, weight and
     * order strings joined by hyphens, so "100", "20" and "A1" give "合计:100-20-A1".
     */
    private String getHjPrice(List<GatherEntity> list) {
        if (list == null || list.size() == 0) return "合计:0元";
        double totalPrice = 0;
        for (GatherEntity entity : list) {
            if (!entity.getZ_money_count().equals("")) {
                totalPrice += Double.parseDouble(entity.getZ_money_count());
            }
            if (entity.getZ_unit_nm().equals("KG")) {
                if (!entity.getZ_weight_count().equals("")) {
                    totalPrice += Double.parseDouble(entity.getZ_weight_count());
                }
            }
        }
        return "合计:" + moneyStr + "-" + weightStr + "-" + orderStr;
    }

    /**
     * Runs at the end of onCreateView and sizes the dialog window relative to the activity's
     * screen.
     */
    private void setWindow() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // setLayout sets the final size to 90% of each screen dimension and replaces the
        // WRAP_CONTENT values written into wl above; a 1080x1920 screen gives a 972x1728 window.
        window.setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.9));
        // A tap outside the window does not close it, which leaves the close icon as the on-screen
        // way out.
        getDialog().setCanceledOnTouchOutside(false);
    }
}
