/*
 * Formats chart entry values as whole numbers with comma grouping, ignoring the entry, data set
 * index and view port; for example 12345.6 shows as "12,346".
 */
package com.ixrilia.electronic_module.first;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class CustomerValueFormatter implements IValueFormatter {

    private DecimalFormat mFormat;

    public CustomerValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
