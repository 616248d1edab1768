/*
 * Shows a full-screen search dialog with optional start and end date rows, one tappable row per
 * option list, and a search button. The nested Builder fills a DialogParams, and create() stores
 * it in the fragment's arguments. onCreateView reads the params back and builds each row. The date
 * views and the chosen names, positions and code sit in static fields, so every instance shares
 * them, the most recently built dialog overwrites them, and the Builder's getters can read them
 * after the dialog closes.
 */
package com.ixrilia.electronic_module.view.dialog.search;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.dialog.SearchBtnOnClickListener;
import com.ixrilia.electronic_module.view.dialog.SingleAMutiSelectDialog;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.List;

public class SearchDialog extends DialogFragment {

    private TextView tvTitle, tvStartTimeName, tvEndTimeName;
    private LinearLayout llStartTime, llEndTime, llCondition;
    private Context context;
    private Button btnSearch;
    /**
     * Code from the last multi-select confirmation in any condition row; one value shared by all
     * rows and instances.
     */
    private static String conditionValuesId;

    /**
     * Chosen name per condition, index-aligned with the condition lists. Entries stay null until
     * the user confirms a choice, even though the row already shows its first option.
     */
    private static String [] conditionValues;
    /**
     * Chosen position per condition, using the same indexing; entries start at 0 and change only
     * on a single-select confirmation.
     */
    private static int [] conditionIndex;
    /**
     * Static so Builder.getDateFromTo can read the live text; onDestroyView nulls both after
     * copying their text.
     */
    private static TextView tvStartTimeValue;
    private static TextView tvEndTimeValue;
    private static String startTimeText, endTimeText;

    private TimePickerView pvStartTime, pvEndTime;

    /**
     * The key "args" must match the one onCreateView reads back.
     */
    public static SearchDialog newInstance(DialogParams params) {
        SearchDialog dialog = new SearchDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("args", params);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.select_Dialog);
    }

    /**
     * Kept so setCondition can inflate one row per condition; it is assigned in onCreateView
     * before setCondition runs.
     */
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogParams params = (DialogParams) getArguments().getSerializable("args");
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.layout_search_dialog, container, false);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvStartTimeName = (TextView) view.findViewById(R.id.tv_start_time_name);
        tvStartTimeValue = (TextView) view.findViewById(R.id.tv_start_time_value);
        tvEndTimeName = (TextView) view.findViewById(R.id.tv_end_time_name);
        tvEndTimeValue = (TextView) view.findViewById(R.id.tv_end_time_value);
        llStartTime = (LinearLayout) view.findViewById(R.id.ll_start_time);
        llEndTime = (LinearLayout) view.findViewById(R.id.ll_end_time);
        llCondition = (LinearLayout) view.findViewById(R.id.search_condition);
        btnSearch = (Button) view.findViewById(R.id.dialog_search_btn);

        setTitleText(params.title);
        setStartTime(params.startDate);
        setEndTime(params.endDate);
        setCondition(params.conditionList, params.conditionNames);
        setSearchBtn(params.listener);
        setWindow();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Another instance may have replaced the static date views since this one was built, so
        // the texts are copied and the fields cleared only while they still belong to this view.
        View root = getView();
        if (root != null && tvStartTimeValue != null
                && root.findViewById(R.id.tv_start_time_value) == tvStartTimeValue) {
            startTimeText = tvStartTimeValue.getText().toString();
            endTimeText = tvEndTimeValue.getText().toString();
            tvStartTimeValue = null;
            tvEndTimeValue = null;
        }
        super.onDestroyView();
    }

    private void setTitleText(String title) {
        // A null or empty title keeps the layout's default title text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    private void setStartTime(String startTime) {
        // A null or empty date hides the whole row and creates no picker; the value view keeps its
        // layout text, which getDateFromTo still reads.
        if (!TextUtils.isEmpty(startTime)) {
            tvStartTimeValue.setText(startTime);
            initStartTimeClickView();
            llStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvStartTime.show();
                }
            });
        } else {
            llStartTime.setVisibility(View.GONE);
        }
    }
    private void initStartTimeClickView(){
        pvStartTime = TimePickerUtils.getInstance().init(getContext(), new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String date, View view) {
                tvStartTimeValue.setText(date);
            }
        });
    }
    private void setEndTime(String endTime) {
        if (!TextUtils.isEmpty(endTime)) {
            tvEndTimeValue.setText(endTime);
            initEndTimeClickView();
            llEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvEndTime.show();
                }
            });
        } else {
            llEndTime.setVisibility(View.GONE);
        }
    }

    private void initEndTimeClickView() {
        pvEndTime = TimePickerUtils.getInstance().init(getContext(), new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String date, View view) {
                tvEndTimeValue.setText(date);
            }
        });
    }

    /**
     * Builds one row per option list, pairing list x with label x, so conditionNames needs at
     * least as many entries, and each option list needs at least one item to supply the default
     * shown. Example: two lists give two rows and arrays of length two; confirming position 2 in
     * the second row sets conditionIndex[1] to 2 and conditionValues[1] to that option's name.
     */
    private void setCondition(final List<List<? extends MultiSelectBean>> conditionList, List<String> conditionNames) {
        conditionValues = new String[conditionList.size()];
        conditionIndex = new int[conditionList.size()];
        for (int x = 0; x < conditionList.size(); x++) {
            final int index = x;
            View view = inflater.inflate(R.layout.search_dialog_condition, llCondition, false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            final TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
            tvName.setText(conditionNames.get(x));
            // Rows whose label contains 门店 show the name last chosen through any multi-select,
            // held in MainActivity.selectName, and fall back to the first option when that is
            // empty.
            if (conditionNames.get(x).contains("门店")) {
                tvValue.setText(TextUtils.isEmpty(MainActivity.selectName) ? conditionList.get(x).get(0).getName() : MainActivity.selectName);
            } else {
                tvValue.setText(conditionList.get(x).get(0).getName());
            }

            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A multi-select confirmation stores the code and the name and also updates
                    // MainActivity.selectName; a single-select confirmation stores the position
                    // and looks up its name.
                    SingleAMutiSelectDialog.onMutiClickListener listener = new SingleAMutiSelectDialog.onMutiClickListener() {
                        @Override
                        public void onMutiConfirm(String code, String name) {
                            MainActivity.selectName = name;
                            conditionValuesId = code;
                            conditionValues[index] = name;
                            tvValue.setText(conditionValues[index]);
                        }

                        @Override
                        public void onConfirm(int p) {
                            // A position of -1 is ignored, leaving this row's stored value,
                            // position and text unchanged.
                            if (p == -1) {
                                return;
                            }
                            conditionIndex[index] = p;
                            conditionValues[index] = conditionList.get(index).get(p).getName();
                            tvValue.setText(conditionValues[index]);
                        }
                    };
                    SingleAMutiSelectDialog dialog = SingleAMutiSelectDialog.newInstance((List<MultiSelectBean>) conditionList.get(index));
                    dialog.setOnConfirmClickListener(listener);
                    dialog.show(getFragmentManager(), "selectdialog2");
                }
            });

            llCondition.addView(view);
        }
    }

    private void setWindow() {
        // Clears the decor padding and sets both dimensions to MATCH_PARENT so the dialog fills
        // its window.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void setSearchBtn(final SearchBtnOnClickListener listener) {
        // With no listener the button gets no click handler, so tapping it neither searches nor
        // closes the dialog.
        if (listener != null) {
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before cancel, while the date views are still attached, so
                    // it can read them live through getDateFromTo.
                    listener.OnClick();
                    getDialog().cancel();
                }
            });
        }
    }

    /**
     * Collects settings into one DialogParams and also serves as the read side for results, since
     * its getters read SearchDialog's static state rather than anything held by this builder.
     */
    public static class Builder {
        private DialogParams params;

        public Builder() {
            params = new DialogParams();
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setStartDate(String startDate) {
            params.startDate = startDate;
            return this;
        }

        public Builder setEndDate(String endDate) {
            params.endDate = endDate;
            return this;
        }

        public Builder setSearchBtnListener(SearchBtnOnClickListener listener) {
            params.listener = listener;
            return this;
        }

        /**
         * Adds the option list and its label together so the two lists stay index-aligned; the
         * order of calls sets the order of the rows.
         */
        public Builder addCondition(List<? extends MultiSelectBean> list, String name) {
            params.conditionList.add(list);
            params.conditionNames.add(name);
            return this;
        }

        /**
         * Reads the dates of the last dialog whose view was created. Both are null if none has
         * been created yet.
         */
        public String[] getDateFromTo() {
            String[] arr = new String[2];
            if (tvStartTimeValue != null) {
                arr[0] = tvStartTimeValue.getText().toString();
                arr[1] = tvEndTimeValue.getText().toString();
            } else {
                arr[0] = startTimeText;
                arr[1] = endTimeText;
            }
            return arr;
        }

        /**
         * Returns the shared array itself, which is null until a dialog view has been built. Later
         * selections show up in an array already returned, and building a new dialog view replaces
         * the array.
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

        public SearchDialog create() {
            return SearchDialog.newInstance(params);
        }
    }
}
