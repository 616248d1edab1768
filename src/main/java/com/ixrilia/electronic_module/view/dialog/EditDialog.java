/*
 * DialogFragment search form. A Builder fills a DialogParams, create() stores it as a serializable
 * argument, and onCreateView reads it back to set the title, the two editable fields, one picker
 * row per condition and the search button, then stretches the window to full screen. The courier
 * picker writes its choice into the first field, and each condition row opens a
 * SingleAMutiSelectDialog whose single or multi pick updates that row. The field views and the
 * selected names, indexes and ids live in static fields that the Builder getters read, so they
 * describe whichever instance last built its view and are shared by all instances.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.dialog.search.DialogParams;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * DialogFragment内容显示比较灵活,但是相对于Dialog也比较复杂
 */
public class EditDialog extends DialogFragment {
    private TextView tvTitle, tvStartTimeName, tvEndTimeName, choose_kd;
    /**
     * Static so Builder.getDateFromTo can reach them; each onCreateView overwrites them with the
     * newest view's fields, and they stay null until one has run.
     */
    private static EditText tvStartTimeValue, tvEndTimeValue;
    private Button btnSearch;
    private LinearLayout llStartTime, llEndTime, llCondition;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Selected index per row, reallocated with one zeroed slot per condition whenever setCondition
     * runs.
     */
    private static int[] conditionIndex;
    /**
     * Selected name per row; a slot stays null until the user confirms a pick in that row, even
     * though the row already shows its first item's name.
     */
    private static String[] conditionValues;
    //选中的id
    private static String conditionValuesId;
    private OptionsPickerView pickerView;

    /**
     * Passing params through the arguments lets the system recreate the fragment with the same
     * settings, so DialogParams must be Serializable.
     */
    public static EditDialog newInstance(DialogParams params) {
        EditDialog dialog = new EditDialog();

        Bundle args = new Bundle();
        args.putSerializable("args", params);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        // Kept for building the courier picker in onCreateView.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog object is built, so the title-less style takes
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.select_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are only set by newInstance, so a fragment constructed directly gets null from
        // getArguments() here.
        DialogParams p = (DialogParams)getArguments().getSerializable("args");
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.layout_edit_dialog, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvStartTimeName = (TextView) view.findViewById(R.id.tv_start_time_name);
        choose_kd = (TextView) view.findViewById(R.id.choose_kd);

        tvStartTimeValue = (EditText) view.findViewById(R.id.tv_start_time_value);
        tvEndTimeName = (TextView) view.findViewById(R.id.tv_end_time_name);
        tvEndTimeValue = (EditText) view.findViewById(R.id.tv_end_time_value);
        llStartTime = (LinearLayout) view.findViewById(R.id.ll_start_time);
        llEndTime = (LinearLayout) view.findViewById(R.id.ll_end_time);
        llCondition = (LinearLayout) view.findViewById(R.id.search_condition);
        btnSearch = (Button) view.findViewById(R.id.dialog_search_btn);

        // The picker lists fixed courier names, and the chosen name replaces the text of the start
        // field rather than a date.
        pickerView = TimePickerUtils.getInstance().initList(Arrays.asList("顺丰快递", "邮政EMS", "圆通速递", "申通快递", "中通快递"
                , "汇通快递", "韵达快递", "宅急送"),context,new TimePickerUtils.OnPickSelectListener<String>() {
            @Override
            public void onSelect(int options1, String a) {
                tvStartTimeValue.setText(a);
            }

            @Override
            public String getTitle() {
                return "选择快递类型";
            }
        });
        choose_kd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerView.show();
            }
        });
        // Empty title, start or end values leave the layout's defaults in place.
        setTitleText(p.title);
        setStartTime(p.startDate);
        setEndTime(p.endDate);
        setCondition(p.conditionList, p.conditionNames);
        setSearchBtn(p.listener);
        // getDialog() is usable here because DialogFragment builds the dialog while supplying the
        // inflater, before onCreateView.
        setWindow();
        return view;
    }

    private void setTitleText(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvTitle.setText(name);
        }
    }

    private void setStartTime(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            tvStartTimeValue.setText(startDate);
        }
    }

    private void setEndTime(String endDate) {
        if (!TextUtils.isEmpty(endDate)) {
            tvEndTimeValue.setText(endDate);
        }
    }

    /**
     * conditionList and conditionNames are parallel lists, appended together by
     * Builder.addCondition, and each inner list needs at least one item because its first entry is
     * the initial label. Example: two conditions give arrays of length two; confirming item 3 in
     * row 1 then sets conditionIndex[1] to 3 and conditionValues[1] to that item's name.
     */
    private void setCondition(final List<List<? extends MultiSelectBean>> conditionList, List<String> conditionNames) {

        conditionValues = new String[conditionList.size()];
        conditionIndex = new int[conditionList.size()];
        for (int i = 0; i < conditionList.size(); i++){
            // A final copy of the loop index, so the click listener and callbacks each address
            // their own row.
            final int index = i;
            View v = inflater.inflate(R.layout.search_dialog_condition, llCondition, false);
            TextView tvName = (TextView) v.findViewById(R.id.tv_name);
            final TextView tvValue = (TextView) v.findViewById(R.id.tv_value);
            tvName.setText(conditionNames.get(index));
            // Store rows show the name that an earlier multi-select saved in
            // MainActivity.selectName, and fall back to the first item when none is saved.
            if (conditionNames.get(index).contains("门店")){
                tvValue.setText(TextUtils.isEmpty(MainActivity.selectName)?conditionList.get(index).get(0).getName():MainActivity.selectName);
            }else {
                tvValue.setText(conditionList.get(index).get(0).getName());
            }
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SingleAMutiSelectDialog.onMutiClickListener listener =
                            new SingleAMutiSelectDialog.onMutiClickListener() {

                                @Override
                                public void onMutiConfirm(String ids,String  names) {
                                    // Multi-select keeps one id string for all rows and shares the
                                    // names through MainActivity.selectName; conditionIndex is
                                    // left unchanged.
                                    conditionValuesId=ids;
                                    MainActivity.selectName=names;
                                    conditionValues[index] = names;
                                    tvValue.setText(conditionValues[index]);

                                }

                                @Override
                                public void onConfirm(int i) {
                                    // -1 means the picker closed with nothing chosen, so the row
                                    // keeps its previous value.
                                    if (i == -1) {
                                        return;
                                    }

                                    conditionIndex[index] = i;
                                    conditionValues[index] = conditionList.get(index).get(i).getName();
                                    tvValue.setText(conditionValues[index]);
                                }
                            };
                    SingleAMutiSelectDialog sampleDialog = SingleAMutiSelectDialog.newInstance(conditionList.get(index));
                    sampleDialog.setOnConfirmClickListener(listener);
                    // Shown through this fragment's own FragmentManager under a fixed tag.
                    sampleDialog.show(getFragmentManager(), "selectdialog2");
                }
            });
            llCondition.addView(v);
        }
    }

    private void setWindow() {

        Window window = getDialog().getWindow();

        // Removes the window's default inset so the MATCH_PARENT size below reaches the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(p);
    }

    private void setSearchBtn(SearchBtnOnClickListener listener) {
        // Only an EditBtnOnClickListener is wired; any other listener, or none, leaves the search
        // button without a click handler.
        if (listener != null && listener instanceof EditBtnOnClickListener) {
            final EditBtnOnClickListener clickListener = (EditBtnOnClickListener) listener;
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start value is trimmed, but the end value is passed as typed.
                    String s = tvStartTimeValue.getText().toString().trim();
                    String e = tvEndTimeValue.getText().toString();
                    clickListener.OnClick(s, e);
                    // Closes the dialog after the callback has read the values.
                    getDialog().cancel();
                }
            });
        }
    }



    public interface EditBtnOnClickListener extends SearchBtnOnClickListener {
        void OnClick(String startDate, String endDate);
    }

    /**
     * Accumulates settings in one DialogParams, which create() hands to newInstance.
     */
    public static class Builder {
        private DialogParams p = new DialogParams();


        public Builder setTitle(String title) {
            p.title = title;
            return this;
        }

        public Builder setStartDate(String date) {
            p.startDate = date;
            return this;
        }

        public Builder setEndDate(String date) {
            p.endDate = date;
            return this;
        }

        public Builder setSearchBtnListener(SearchBtnOnClickListener listener) {
            p.listener = listener;
            return this;
        }

        /**
         * Adds the option list and its label together so their positions line up for setCondition.
         */
        public Builder addCondition(List<? extends MultiSelectBean> condition, String name) {
            p.conditionList.add(condition);
            p.conditionNames.add(name);
            return this;
        }

        /**
         * Reads the static fields, so it reflects the most recently created dialog view and throws
         * a NullPointerException before any view exists.
         */
        public String[] getDateFromTo() {
            return new String[]{tvStartTimeValue.getText().toString(), tvEndTimeValue.getText().toString()};
        }

        /**
         * Returns the static array itself; it is null before the first setCondition run and is
         * replaced by the next one.
         */
        public String[] getConditionValue() {
            return conditionValues;
        }

        public int[] getConditionIndex() {
            return conditionIndex;
        }
        public String getConditionValuesId() {
            return conditionValuesId;
        }

        public EditDialog create() {
            return newInstance(p);
        }
    }

}
