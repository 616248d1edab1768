/*
 * Shows a full-width popup with three linked NumberPickers for province, city and area, fed from a
 * JSON list that is parsed once in the constructor. The pickers hold indices into that list.
 * Changing the province rebuilds the city and area wheels from their first entries, and changing
 * the city rebuilds only the area wheel. setAddress preselects names. The confirm button maps the
 * three current indices back to names and passes them to the listener before closing, while cancel
 * just closes.
 */
package com.ixrilia.electronic_module.utils.wheelview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrilia.electronic_module.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级选择（数据在 res/raw/address.json），确定后回调所选的三级名称
 */
public class ChangeAddressPopwindow extends PopupWindow {
    /**
     * This is the parsed tree from address.json: each Province holds its cities and each City its
     * area names, and every picker value is an index into one of these lists.
     */
    private final List<Province> provinces;
    private final NumberPicker npProvince, npCity, npArea;
    private OnAddressCListener listener;

    public ChangeAddressPopwindow(Context context) {
        super(context);
        provinces = load(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_change_address, null);
        npProvince = view.findViewById(R.id.np_province);
        npCity = view.findViewById(R.id.np_city);
        npArea = view.findViewById(R.id.np_area);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.name);
        }
        setValues(npProvince, names, 0);
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province makes the old city and area indices meaningless, so both wheels
                // restart at their first item.
                showCities(0, 0);
            }
        });
        npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showAreas(0);
            }
        });
        // Fills the city and area wheels for province 0, so the dependent wheels hold real entries
        // before the popup is first shown.
        showCities(0, 0);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The indices come straight from the wheels, and showCities and showAreas keep
                    // each wheel's range equal to the size of its current list.
                    Province p = provinces.get(npProvince.getValue());
                    City c = p.city.get(npCity.getValue());
                    listener.onClick(p.name, c.name, c.area.get(npArea.getValue()));
                }
                dismiss();
            }
        });
    }

    private static List<Province> load(Context context) {
        // Any read or parse failure becomes an IllegalStateException, so the popup cannot be
        // constructed without the address data.
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.address), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("地区数据读取失败", e);
        }
    }

    private static void setValues(NumberPicker picker, List<String> values, int selected) {
        // The displayed values are cleared before the range changes because NumberPicker checks
        // the array length against the range. Swapping, say, 12 city names for 3 would otherwise
        // clash with the old array. The list must hold at least one value, since its size minus
        // one becomes the maximum.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(selected);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * Rebuilds the city wheel from the currently selected province, selects index city, then
     * cascades to the area wheel with index area.
     */
    private void showCities(int city, int area) {
        List<String> names = new ArrayList<>();
        for (City c : provinces.get(npProvince.getValue()).city) {
            names.add(c.name);
        }
        setValues(npCity, names, city);
        showAreas(area);
    }

    private void showAreas(int area) {
        setValues(npArea, provinces.get(npProvince.getValue()).city.get(npCity.getValue()).area, area);
    }

    /**
     * 初始选中的省、市、区；找不到的一级选第一项
     */
    public void setAddress(String province, String city, String area) {
        // The loop has no break, so with duplicate province names the last match wins, and no
        // match leaves index 0.
        int p = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).name.equals(province)) {
                p = i;
            }
        }
        // NumberPicker.setValue does not fire the change listener, so the dependent wheels are
        // rebuilt explicitly by the showCities call below.
        npProvince.setValue(p);
        List<City> cities = provinces.get(p).city;
        int c = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).name.equals(city)) {
                c = i;
            }
        }
        // indexOf returns -1 for an unknown area, and max turns that into 0. For example, a city
        // whose areas are [A, B] with area "C" requested selects A.
        int a = Math.max(0, cities.get(c).area.indexOf(area));
        showCities(c, a);
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }

    private static class Province {
        String name;
        List<City> city;
    }

    private static class City {
        String name;
        List<String> area;
    }
}
