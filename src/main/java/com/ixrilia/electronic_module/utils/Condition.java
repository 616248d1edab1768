/*
 * Shows a full-screen search dialog whose rows are built from the static mList of SearchItem
 * entries. Callers go through Builder: init clears mList, the setList overloads append items, and
 * show displays the dialog. onCreate then inflates one row per item: a TV row has a label and a
 * tappable value that opens a date, list or store picker chosen by the label text, and an ET row
 * has a label and a text field. Pickers and edits write their result into the item's right value,
 * and the search button passes the whole mList to ConditionBack before dismissing. The year, month
 * and day flags are shared by all rows of one dialog and set both the date picker's columns and
 * the date format.
 */
package com.ixrilia.electronic_module.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.electronic_module.entity.SpinnerDict;
import com.ixrilia.electronic_module.view.dialog.SingleAMutiSelectDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Condition extends AlertDialog implements View.OnClickListener {

    /**
     * Option lists for the picker rows. Their order fixes the positions the pickers return, and
     * the 日期类型 handler's cases 0, 1 and 2 rely on the date_type order 年, 月, 日.
     */
    public static String[] pc_type = {"全部偏差", "大于等于标准价", "小于等于标准价"};
    public static String[] review = {"审核中", "审核通过", "审核不通过"};
    public static String[] terminal_type = {"秤端", "安卓端", "苹果端"};
    public static String[] date_type = {"年", "月", "日"};
    /**
     * Type tags matched against SearchItem.getType(). Only TV and ET produce rows; an item with
     * any other tag, SN included, gets no view and is skipped in onCreate.
     */
    public static String TV = "t", ET = "et", SN = "spinner";
    public static int off = 3;
    private Button mBtnSearch;
    private ImageView mImgExit;
    private LinearLayout linearLayout;
    /**
     * Static and shared by every Condition, so only one set of search rows exists at a time.
     * Builder.init clears it, the row handlers read it back through Condition.mList, and this same
     * list object is handed to ConditionBack.
     */
    public static List<SearchItem> mList = new ArrayList<>();
    private ConditionBack conditionBack;  // 回调
    private List<String> spinnerList;
    private List<String> data;
    private List<String> reviewData;
    private List<String> terminalData;
    private List<String> dateData;
    private Context mContext;
    private TimePickerView pvStartTime;
    private ArrayAdapter<String> adapter;
    private boolean isMonth = false;
    /**
     * Rebuilt in onCreate with an all-stores entry at index 0 ahead of the stores from
     * Func.getLstore(), so positions from the store selector index straight into it.
     */
    private List<LoginEntity.InfoBean.LStoreBean> shopList = new ArrayList<>();
    private String selectShopName = "";
    /**
     * Together these set the date granularity: all three true gives a full date, year and month
     * give a month value, and year alone gives a year. They start all true and are reset by a 日期类型
     * row in onCreate or by a choice in that row's picker.
     */
    private boolean year = true;
    private boolean month = true;
    private boolean day = true;
    /**
     * Set only by the constructor that takes a FragmentManager; the store row needs it to show its
     * selector.
     */
    private FragmentManager mFragmentManager;

    public Condition(Context context, ConditionBack conditionBack, FragmentManager fm) {
        super(context, R.style.dialogCenterStyle);
        this.conditionBack = conditionBack;
        this.mContext = context;
        this.mFragmentManager = fm;
    }

    public Condition(Context context, ConditionBack conditionBack) {
        super(context, R.style.dialogCenterStyle);
        this.conditionBack = conditionBack;
        this.mContext = context;
    }

    public Condition(Context context, boolean isMonth, ConditionBack conditionBack) {
        super(context, R.style.dialogCenterStyle);
        this.isMonth = isMonth;
        this.conditionBack = conditionBack;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_serarch);
        // Fixed-size list views over the static option arrays, used as picker data.
        data = Arrays.asList(pc_type);
        reviewData = Arrays.asList(review);
        terminalData = Arrays.asList(terminal_type);
        dateData = Arrays.asList(date_type);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Filling the screen's width and height makes the dialog full-screen.
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight();

        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        linearLayout = (LinearLayout) findViewById(R.id.layout);

        mImgExit = (ImageView) findViewById(R.id.img_exit);
        mBtnSearch = (Button) findViewById(R.id.btn_s);

        // Cleared first so the list holds exactly one all-stores entry followed by the current
        // stores.
        shopList.clear();
        shopList.add(new LoginEntity.InfoBean.LStoreBean("全部门店"));
        shopList.addAll(Func.getLstore());

        if (mList != null) {

            // Removing leftover views means each item in mList ends up with exactly one row.
            if (linearLayout.getChildCount() != 0) {
                linearLayout.removeAllViews();
            }

            for (int j = 0; j < mList.size(); j++) {

                final SearchItem searchItem = mList.get(j);
                View view = null;
                // The tag set on a TV row is how keepRowViews finds the row's item again later.
                if (searchItem.getType().equals(TV)) {

                    view = getLayoutInflater().inflate(R.layout.child_search, null);

                    final TextView textView1 = (TextView) view.findViewById(R.id.tv_left);
                    final TextView textView2 = (TextView) view.findViewById(R.id.tv_right);

                    textView1.setText(searchItem.getLeft());
                    textView2.setText(searchItem.getRight());

                    // The item keeps its right-hand TextView while the dialog is showing so later
                    // code can reach the row's view.
                    searchItem.setTextViewRight(textView2);
                    view.setTag(searchItem);

                    // The item's starting value sets the date flags. For example, a 日期类型 row
                    // preset to 月 gives year and month but no day, so the date picker later shows
                    // only year and month columns and formats with Func.getMouthDate.
                    if ("日期类型".equals(searchItem.getLeft()) && "年".equals(searchItem.getRight())) {
                        year = true;
                        month = false;
                        day = false;
                    } else if ("日期类型".equals(searchItem.getLeft()) && "月".equals(searchItem.getRight())) {
                        year = true;
                        month = true;
                        day = false;
                    } else if ("日期类型".equals(searchItem.getLeft()) && "日".equals(searchItem.getRight())) {
                        year = true;
                        month = true;
                        day = true;
                    }

                    textView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Items with the right side disabled ignore taps. The label is matched
                            // with contains in this order and the first match wins, so a label
                            // that contains both a date word and 门店 opens the date picker.
                            if (searchItem.isRightClickEnable()) {
                                if (searchItem.getLeft().contains("开始日期") || searchItem.getLeft().contains("结束日期") || searchItem.getLeft().contains("查询日期")) {
                                    // A new picker is built on every tap. setType enables the
                                    // year, month and day columns from the flags and always hides
                                    // the three time columns.
                                    pvStartTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {
                                            String dateStr = "";
                                            // The flags are read when a date is chosen, so a
                                            // change on the 日期类型 row affects pickers opened after
                                            // it. Any flag mix other than the three listed falls
                                            // back to the full date.
                                            if (year && !month && !day) {
                                                dateStr = Func.getYearDate(date);
                                            } else if (year && month && !day) {
                                                dateStr = Func.getMouthDate(date);
                                            } else if (year && month && day) {
                                                dateStr = Func.getDate(date);
                                            } else {
                                                dateStr = Func.getDate(date);
                                            }
                                            // The formatted string is compared to the current date
                                            // as text. A value that sorts after it is rejected
                                            // with a notice and leaves the row unchanged.
                                            if (dateStr.compareTo(Func.getCurDate()) <= 0) {
                                                textView2.setText(dateStr);
                                                searchItem.setRight(dateStr);
                                            } else {
                                                ToastUtils.showShort("选择时间不能大于当前日期哦");
                                            }
                                        }
                                    }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                                        @Override
                                        public void onTimeSelectChanged(Date date) {
                                            Log.e("pvStartTime", "onTimeSelectChanged");
                                        }
                                    }).setType(new boolean[]{year, month, day, false, false, false})

                                            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                                            .build();
                                    TimePickerUtils.getInstance().setDialogLocation(pvStartTime);
                                    pvStartTime.show();
                                } else if (searchItem.getLeft().contains("偏差类型")) {
                                    // List pickers show one of the static option lists and copy
                                    // the chosen text into both the row's view and the item.
                                    TimePickerUtils.getInstance().initList(data, mContext, new TimePickerUtils.OnPickSelectListener<String>() {
                                        @Override
                                        public void onSelect(int position, String data) {
                                            textView2.setText(data);
                                            searchItem.setRight(data);
                                        }

                                        @Override
                                        public String getTitle() {
                                            return "请选择";
                                        }
                                    }).show();
                                } else if (searchItem.getLeft().contains(mContext.getString(R.string.review_remark))) {
                                    TimePickerUtils.getInstance().initList(reviewData, mContext, new TimePickerUtils.OnPickSelectListener<String>() {
                                        @Override
                                        public void onSelect(int position, String data) {
                                            textView2.setText(data);
                                            searchItem.setRight(data);
                                        }

                                        @Override
                                        public String getTitle() {
                                            return "请选择";
                                        }
                                    }).show();
                                } else if (searchItem.getLeft().contains("设备类型")) {
                                    TimePickerUtils.getInstance().initList(terminalData, mContext, new TimePickerUtils.OnPickSelectListener<String>() {
                                        @Override
                                        public void onSelect(int position, String data) {
                                            textView2.setText(data);
                                            searchItem.setRight(data);
                                        }

                                        @Override
                                        public String getTitle() {
                                            return "请选择";
                                        }
                                    }).show();
                                } else if (searchItem.getLeft().contains("门店")) {
                                    // A new selector over shopList is created for every tap. It
                                    // reports -1 when nothing is chosen, and the row is then left
                                    // as it was.
                                    SingleAMutiSelectDialog s = SingleAMutiSelectDialog.newInstance(shopList);
                                    s.setOnConfirmClickListener(new SingleAMutiSelectDialog.onConfirmClickListener() {
                                        @Override
                                        public void onConfirm(int position) {
                                            if (position == -1) {
                                                return;
                                            }
                                            selectShopName = shopList.get(position).getName();
                                            textView2.setText(selectShopName);
                                            searchItem.setRight(selectShopName);
                                        }
                                    });
                                    // This call uses mFragmentManager, so a dialog with a store
                                    // row must be built through the constructor that takes one.
                                    s.show(mFragmentManager.beginTransaction(), "selectdialog1");
                                } else if (searchItem.getLeft().contains("日期类型")) {
                                    TimePickerUtils.getInstance().initList(dateData, mContext, new TimePickerUtils.OnPickSelectListener<String>() {
                                        @Override
                                        public void onSelect(int position, String data) {
                                            TextView tvStart = null;
                                            TextView tvEnd = null;
                                            // Finds the start and end rows by exact label match;
                                            // if several items share a label, the last one wins.
                                            for (SearchItem item : Condition.mList) {
                                                switch (item.getLeft()) {
                                                    case "开始日期":
                                                        tvStart = item.getTvLeft();
                                                        break;
                                                    case "结束日期":
                                                        tvEnd = item.getTvLeft();
                                                        break;
                                                }
                                            }
                                            textView2.setText(data);
                                            searchItem.setRight(data);
                                            // The cases follow date_type order. Each case resets
                                            // the flags, and only when both start and end rows
                                            // exist it presets them: today's year for 年, today's
                                            // month for 月, and from the month's first day to today
                                            // for 日.
                                            switch (position) {
                                                case 0:
                                                    year = true;
                                                    month = false;
                                                    day = false;
                                                    if (tvStart != null && tvEnd != null) {
                                                        tvStart.setText(Func.getYearDate(new Date()));
                                                        tvEnd.setText(Func.getYearDate(new Date()));
                                                        // The preset values go into mList entries 1 and 2 by
                                                        // index, so the builder must add the start and end
                                                        // rows at those positions for the items to match the
                                                        // views.
                                                        mList.get(1).setRight(tvStart.getText().toString());
                                                        mList.get(2).setRight(tvEnd.getText().toString());
                                                    }
                                                    break;
                                                case 1:
                                                    year = true;
                                                    month = true;
                                                    day = false;
                                                    if (tvStart != null && tvEnd != null) {
                                                        tvStart.setText(Func.getMouthDate(new Date()));
                                                        tvEnd.setText(Func.getMouthDate(new Date()));
                                                        mList.get(1).setRight(tvStart.getText().toString());
                                                        mList.get(2).setRight(tvEnd.getText().toString());
                                                    }
                                                    break;
                                                case 2:
                                                    year = true;
                                                    month = true;
                                                    day = true;
                                                    if (tvStart != null && tvEnd != null) {
                                                        tvStart.setText(Func.getMonthStart());
                                                        tvEnd.setText(Func.getCurDate());
                                                        mList.get(1).setRight(tvStart.getText().toString());
                                                        mList.get(2).setRight(tvEnd.getText().toString());
                                                    }
                                                    break;
                                            }
                                        }

                                        @Override
                                        public String getTitle() {
                                            return "请选择";
                                        }
                                    }).show();
                                }
                            }
                        }
                    });
                } else if (searchItem.getType().equals(ET)) {

                    // An ET row pairs a label with an edit field, and the field's trimmed text
                    // becomes the item's right value.
                    view = getLayoutInflater().inflate(R.layout.child_search_edit, null);

                    TextView textView1 = (TextView) view.findViewById(R.id.tv_left);
                    final EditText editText = (EditText) view.findViewById(R.id.ed_right);

                    textView1.setText(searchItem.getLeft());
                    // An input type of 0 keeps the input type set in the layout.
                    if (searchItem.getInputType() != 0) {
                        editText.setInputType(searchItem.getInputType());
                    }

                    // The listener is attached before the saved text is restored below, so the
                    // restored value also reaches the item without the user typing.
                    editText.addTextChangedListener(new XEditTextChangeListener().setOnChangeListener(new XEditTextChangeListener.ChangeListener() {

                        @Override
                        public void change(boolean isChanged, String currentText) {
                            // Every edit row saves and restores through the same PreferencesUtils
                            // calls, which take no per-row argument.
                            PreferencesUtils.getInstance().save(getContext(), currentText);
                            searchItem.setRight(editText.getText().toString().trim());
                        }

                        @Override
                        public void afterChanged() {
                        }
                    }));

                    editText.setText(PreferencesUtils.getInstance().get(getContext()) + "");
                }
                if (view == null) {
                    continue;
                }
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.lll);
                RelativeLayout.LayoutParams params_liner = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // A 20-pixel top margin separates the rows; these params replace the inner
                // RelativeLayout's own layout parameters.
                params_liner.topMargin = 20;
                relativeLayout.setLayoutParams(params_liner);
                linearLayout.addView(view);
            }
        }

        mImgExit.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches the value TextViews again each time the dialog starts.
        keepRowViews(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        keepRowViews(false);
    }

    /** Hands each row's item its right-hand TextView while the dialog shows, and takes it back when it stops. */
    private void keepRowViews(boolean showing) {
        // Rows are found by their SearchItem tag, so only TV rows take part; ET rows carry no tag.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            if (child.getTag() instanceof SearchItem) {
                ((SearchItem) child.getTag()).setTextViewRight(showing ? (TextView) child.findViewById(R.id.tv_right) : null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mImgExit) {
            this.dismiss();
        }

        if (v == mBtnSearch) {
            // Without a callback the search button does nothing and the dialog stays open. With
            // one, the callback gets the shared mList, which the next Builder.init will clear.
            if (conditionBack != null) {
                conditionBack.backInfo(mList);
                hideSoftInput();
                this.dismiss();
            }
        }
    }

    public void hideSoftInput() {
        InputMethodManager manager = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            // Using the dialog's decor view token targets the keyboard opened for this dialog's
            // window.
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //构建类
    public static class Builder {

        /**
         * Each Builder owns one dialog, created in its constructor.
         */
        private Condition mDecoration;

        private Builder(ConditionBack conditionBack, Context mContext) {

            if (mDecoration == null) {

                mDecoration = new Condition(mContext, conditionBack);
            }
        }

        private Builder(ConditionBack conditionBack, Context mContext, boolean isMonth) {
            if (mDecoration == null) {
                mDecoration = new Condition(mContext, isMonth, conditionBack);
            }
        }

        private Builder(ConditionBack conditionBack, Context mContext, FragmentManager fm) {

            if (mDecoration == null) {
                mDecoration = new Condition(mContext, conditionBack, fm);
            }
        }

        /**
         * Both init overloads clear the static mList first, so a new dialog starts with no rows.
         * Only the dialog built by this overload can show a store selector.
         */
        public static Builder init(ConditionBack conditionBack, Context mContext, FragmentManager fm) {
            if (mList.size() > 0) {
                mList.clear();
            }
            return new Builder(conditionBack, mContext, fm);
        }

        public static Builder init(ConditionBack conditionBack, Context mContext) {
            if (mList.size() > 0) {
                mList.clear();
            }
            return new Builder(conditionBack, mContext);
        }

        /**
         * Each setList call appends one enabled item. Rows appear in call order, and the 日期类型
         * handler depends on that order for entries 1 and 2.
         */
        public Builder setList(String left, String right, String type, int inputtype) {

            SearchItem searchItem = new SearchItem(left, right, type, true, inputtype);
            mList.add(searchItem);
            return this;
        }

        public Builder setList(String left, String right, String type) {
            SearchItem searchItem = new SearchItem(left, right, type, true);
            mList.add(searchItem);
            return this;
        }

        /**
         * Keeps the given dictionary list with input type 0.
         */
        public Builder setList(String left, String right, String type, List<SpinnerDict> list) {
            SearchItem searchItem = new SearchItem(left, right, type, list, true, 0);
            mList.add(searchItem);
            return this;
        }

        public Builder show() {
            // Dialog.show runs onCreate on first display, so the rows are built from mList as it
            // stands at this call; items added afterwards do not appear.
            mDecoration.show();
            // 设置输入法开始 注意此处一定要在show()方法下面
            mDecoration.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // With these flags cleared the window can take focus and use the keyboard, and the
            // soft-input mode asks for the keyboard to open with the window.
            mDecoration.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // 设置输入法结束
            return this;
        }
    }

    /**
     * Implemented by callers to receive the search values; the list they get is the live static
     * mList.
     */
    public interface ConditionBack {
        void backInfo(List<SearchItem> list);
    }
}
