/*
 * Builds and positions picker dialogs: a date picker that reports only dates up to today, and
 * one-level option pickers over any list. Each is shown as a dialog docked at the bottom of the
 * screen with a slide animation. init calls setDialogLocation itself, while callers of initList
 * and initList2 can apply it before showing. Results reach callers through OnDateResultListener or
 * OnPickSelectListener. The date methods go through one eagerly created instance; the list
 * builders are static.
 */
package com.ixrilia.electronic_module.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ixrilia.base_lib.method.Func;
import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;
import java.util.List;

public class TimePickerUtils {
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static final TimePickerUtils ourInstance = new TimePickerUtils();

    public static TimePickerUtils getInstance() {
        return ourInstance;
    }

    private TimePickerUtils() {
    }

    /**
     * Acts only when the picker was built as a dialog. The container is stretched to full width
     * with no side margins and pinned to the bottom, then the window gets the library's slide
     * animation and bottom gravity.
     */
    public void setDialogLocation(TimePickerView pvTime) {
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Same as the date-picker overload, plus sizing the window itself to full width and content
     * height.
     */
    public void setDialogLocation(OptionsPickerView pvOptions) {
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * Builds a date-only picker: only the first three of the six wheel flags (year, month, day in
     * this library's order) are on. It is shown as a dialog and docked at the bottom by
     * setDialogLocation before being returned; the caller still has to show it.
     */
    public TimePickerView init(Context context, final OnDateResultListener listener) {
//时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String curDate = Func.getDate(date);
                // Both dates come from Func and are compared as strings, so the check follows
                // calendar order only while both share one fixed-width format; a date equal to
                // today passes.
                if (curDate.compareTo(Func.getCurDate()) <= 0) {

                    if (listener != null) {
                        listener.onDateResult(curDate, v);
                    }
                } else {
                    // A future date only shows a toast, and the listener is not called.
                    ToastUtils.showShort("选择时间不能大于当前日期");
                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Wheel changes are only logged; no value reaches the listener until a
                        // date is confirmed.
                        Log.e("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
//             底部显示
        setDialogLocation(pvTime);
        return pvTime;
    }

    /**
     * List<D> 类型数组
     */
    public static <D> OptionsPickerView initList(final List<D> dataList, Context context, final OnPickSelectListener listener) {
        // An empty list returns null, so callers must check before showing; the listener must be
        // non-null, because its title is read while building.
        if (dataList.size() > 0) {
            final Resources resources = context.getResources();
            OptionsPickerView options5 = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int i2, int i3, View v) {
                    // Only the first wheel's index is used: options1 indexes straight into the
                    // same dataList captured here.
                    D d = dataList.get(options1);
                    listener.onSelect(options1, d);
                }
            })
                    //设置标题文字内容
                    .setTitleText(listener.getTitle())
                    .setContentTextSize(20)//设置滚轮文字大小
                    .setDividerColor(resources.getColor(com.ixrilia.electronic_module.R.color.color_line))//设置分割线的颜色
                    .setSelectOptions(0, 1)//设置默认选中项
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(resources.getColor(com.ixrilia.electronic_module.R.color.item_wheel_bg_color))
                    .setTitleColor(resources.getColor(com.ixrilia.electronic_module.R.color.item_wheel_title_text_color))
                    .setCancelColor(resources.getColor(com.ixrilia.electronic_module.R.color.blue))
                    .setSubmitColor(resources.getColor(com.ixrilia.electronic_module.R.color.blue))
                    .setTextColorCenter(Color.BLACK)
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .setBackgroundId(0)
                    .isDialog(true)//是否显示为对话框样式
                    .build();

            // Data is set after build, and the callback reads the same list, so the list must not
            // change between showing and selection or the index may point to another item.
            options5.setPicker(dataList);//添加数据
            return options5;
        }
        return null;
    }

    /**
     * Same as initList with a typed listener and smaller text: the second setContentTextSize call
     * replaces the first, leaving 16, and the sub-label size is also 16.
     */
    public static <D> OptionsPickerView initList2(final List<D> dataList, Context context, final OnPickSelectListener<D> listener) {
        if (dataList.size() > 0) {
            final Resources resources = context.getResources();
            OptionsPickerView options5 = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int i2, int i3, View v) {
                    D d = dataList.get(options1);
                    if (null != listener) listener.onSelect(options1, d);
                }
            })
                    //设置标题文字内容
                    .setTitleText(listener.getTitle())
                    .setContentTextSize(18)//设置滚轮文字大小
                    .setContentTextSize(16)
                    .setSubCalSize(16)
                    .setDividerColor(resources.getColor(com.ixrilia.electronic_module.R.color.color_line))//设置分割线的颜色
                    .setSelectOptions(0, 1)//设置默认选中项
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(resources.getColor(com.ixrilia.electronic_module.R.color.item_wheel_bg_color))
                    .setTitleColor(resources.getColor(com.ixrilia.electronic_module.R.color.item_wheel_title_text_color))
                    .setCancelColor(resources.getColor(com.ixrilia.electronic_module.R.color.blue))
                    .setSubmitColor(resources.getColor(com.ixrilia.electronic_module.R.color.blue))
                    .setTextColorCenter(Color.BLACK)
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .setBackgroundId(0)
                    .isDialog(true)//是否显示为对话框样式
                    .build();

            options5.setPicker(dataList);//添加数据
            return options5;
        }
        return null;
    }

    /**
     * Receives the chosen date already formatted by Func.getDate, plus the view passed by the
     * picker.
     */
    public interface OnDateResultListener {
        void onDateResult(String date, View v);
    }

    /**
     * Supplies the picker's title and receives the chosen index together with the item at that
     * index.
     */
    public interface OnPickSelectListener<D> {
        String getTitle();

        void onSelect(int option1, D d);
    }
}
