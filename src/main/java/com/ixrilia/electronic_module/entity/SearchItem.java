/*
 * Describes one row of a search form: a type string, a left label, a right value, whether the
 * right side takes clicks, an input type and, for drop-down rows, a list of SpinnerDict choices
 * with the chosen entry kept in spinnerSelect. Only the six-argument constructor sets spinnerList.
 * A TextView reference can be attached after construction and read back.
 */
package com.ixrilia.electronic_module.entity;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchItem {
    String type;
    String left;
    String right;
    boolean rightClickEnable;
    int inputType;
    List<SpinnerDict> spinnerList;
    String spinnerSelect;

    /**
     * Leaves out spinnerSelect and the attached TextView, so two items that differ only there
     * print the same.
     */
    @Override
    public String toString() {
        return "SearchItem{" +
                "type='" + type + '\'' +
                ", left='" + left + '\'' +
                ", right='" + right + '\'' +
                ", rightClickEnable=" + rightClickEnable +
                ", inputType=" + inputType +
                ", spinnerList=" + spinnerList +
                '}';
    }

    public String getSpinnerSelect() {
        return spinnerSelect;
    }

    public void setSpinnerSelect(String spinnerSelect) {
        this.spinnerSelect = spinnerSelect;
    }

    /**
     * Copies each SpinnerDict name into a new list in the same order. spinnerList is non-null only
     * for items built with the six-argument constructor and a non-null list; in every other case
     * the loop throws NullPointerException.
     */
    public List<String> getSpinnerStrList() {
        List<String> list = new ArrayList<>();
        for (SpinnerDict dict : spinnerList) {
            list.add(dict.getName());
        }
        return list;
    }

    public List<SpinnerDict> getSpinnerList() {
        return spinnerList;
    }

    public SearchItem(String type, String left, String right, List<SpinnerDict> spinnerList, boolean rightClickEnable, int inputType) {
        this.spinnerList = spinnerList;
        this.type = type;
        this.left = left;
        this.right = right;
        this.rightClickEnable = rightClickEnable;
        this.inputType = inputType;
    }

    /**
     * inputType keeps its default 0 here, and spinnerList stays null.
     */
    public SearchItem(String type, String left, String right, boolean rightClickEnable) {
        this.type = type;
        this.left = left;
        this.right = right;
        this.rightClickEnable = rightClickEnable;
    }

    public SearchItem(String type, String left, String right, boolean rightClickEnable, int inputType) {
        this.type = type;
        this.left = left;
        this.right = right;
        this.rightClickEnable = rightClickEnable;
        this.inputType = inputType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Trims surrounding whitespace on every read while the field keeps the untrimmed text. A null
     * left label makes this throw NullPointerException.
     */
    public String getLeft() {
        return left.trim();
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right == null ? "" : right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public boolean isRightClickEnable() {
        return rightClickEnable;
    }

    public void setRightClickEnable(boolean rightClickEnable) {
        this.rightClickEnable = rightClickEnable;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    private TextView tvLeft;

    /**
     * Stores the given view in tvLeft, the field that getTvLeft returns; the item keeps only the
     * reference.
     */
    public void setTextViewRight(TextView tvLeft) {
        this.tvLeft = tvLeft;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }
}
