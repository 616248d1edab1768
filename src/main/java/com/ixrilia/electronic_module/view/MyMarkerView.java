/*
 * Chart marker for MPAndroidChart that shows the highlighted entry's value above the touched
 * point. Candle entries show their high, and other entries take their text from their attached
 * data. getOffset places the marker centred above the point.
 */
package com.ixrilia.electronic_module.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.CountOrderEntity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Zero decimal places with thousands separators.
            String s = Utils.formatNumber(ce.getHigh(), 0, true);
            tvContent.setText(s);
        } else {
            Object obj = e.getData();
            // Entries with no data, or with data of another type, keep whatever text the marker
            // showed before.
            if (obj != null){
                if (obj instanceof String){
                    String s = (String) obj;
                    String y = Utils.formatNumber(e.getY(), 0, true);
                    tvContent.setText(s + y + "人");
                }else if (obj instanceof CountOrderEntity){
                    CountOrderEntity entity = (CountOrderEntity) obj;
                    // The y value is joined raw, so a float y of 12 appears as "12.0".
                    tvContent.setText(entity.getDate() + ":\n" + e.getY() + entity.getType());
                }
            }
        }
        // Called after the text is set so MarkerView can measure and lay itself out for the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so a 100x40 marker is drawn
        // from (-50, -40) relative to the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
