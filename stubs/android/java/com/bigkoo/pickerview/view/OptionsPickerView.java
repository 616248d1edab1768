/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (the library is not served):
 * one chooser over the list given to setPicker, each item shown by IPickerViewData.getPickerViewText() (else
 * toString()); confirming hands the chosen position to OnOptionsSelectListener as options1.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = newWheel();
        wheel.setWrapSelectorWheel(false);
        setContentView(wheel);
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems;
        int size = optionsItems == null ? 0 : optionsItems.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, size - 1));
        if (size > 0) {
            String[] labels = new String[size];
            for (int i = 0; i < size; i++) {
                T item = optionsItems.get(i);
                labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item);
            }
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.min(Math.max(0, mPickerOptions.option1), size - 1));
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null && items != null && !items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }
}
