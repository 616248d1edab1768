/*
 * Labelled row showing a name and a value, styled from OneItemView XML attributes that the
 * constructor reads and init applies after inflating the row. The value can be read and written as
 * a string, int or double. The numeric getters remember the last number they parsed and return it
 * when the text is not a number. isEmpty serves EmptyWatcher by marking a blank value on a
 * required row with a red hint.
 */
package com.ixrilia.electronic_module.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.view.oneitemeditview.EmptyWatcher;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OneItemTextView extends LinearLayout implements EmptyWatcher {
    /**
     * When true, isEmpty reports a blank value as an error; set from XML or setCanNotEmpty.
     */
    private boolean canNotEmpty;
    protected Context context;
    protected View view;
    protected TextView nameTv;
    protected TextView valueTv;
    protected ImageView imageView;

    protected String name;
    protected CharSequence value;
    protected int valueBg;
    protected int layoutBg;
    protected float textSize;
    protected int textColor;
    protected float padLeft;
    protected float padRight;
    private int minLines;
    private boolean clickAble;

    public void setCanNotEmpty(boolean canNotEmpty) {
        this.canNotEmpty = canNotEmpty;
    }

    public OneItemTextView(Context context) {
        // Both shorter constructors chain to the three-argument one, so attributes are always read
        // before init runs.
        this(context, null);
    }

    public OneItemTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OneItemView, defStyleAttr, 0);
        name = ta.getString(R.styleable.OneItemView_name);
        value = ta.getString(R.styleable.OneItemView_value);
        // Defaults when an attribute is absent: white backgrounds, 14sp converted to pixels, the
        // gray66 colour, no padding and one line.
        valueBg = ta.getResourceId(R.styleable.OneItemView_valueBg, R.color.white);
        layoutBg = ta.getResourceId(R.styleable.OneItemView_layoutBg, R.color.white);
        textSize = ta.getDimension(R.styleable.OneItemView_oneTextSize, Func.sp2px(context, 14));
        // Holds a colour resource id, not a colour. init resolves it to a ColorStateList and also
        // compares the id to pick the value padding.
        textColor = ta.getResourceId(R.styleable.OneItemView_oneTextColor, R.color.color_gray66);
        padLeft = ta.getDimension(R.styleable.OneItemView_padLeft, 0);
        padRight = ta.getDimension(R.styleable.OneItemView_padRight, 0);
        minLines = ta.getInteger(R.styleable.OneItemView_minLines, 1);
        canNotEmpty = ta.getBoolean(R.styleable.OneItemView_canNotEmpty, false);
        clickAble = ta.getBoolean(R.styleable.OneItemView_clickable, false);
        ta.recycle();
        init();
    }

    protected void init() {
        // Inflating with this as root attaches the row under this view and returns this view, so
        // view and this are the same object.
        view = LayoutInflater.from(context).inflate(R.layout.one_item_text_layout, this);
        ColorStateList color = getContext().getResources().getColorStateList(textColor);
        view.findViewById(R.id.item_layout).setBackgroundResource(layoutBg);
        nameTv = (TextView) view.findViewById(R.id.name);
        valueTv = (TextView) view.findViewById(R.id.value);
        imageView = (ImageView) view.findViewById(R.id.one_item_text_img);

        nameTv.setText(name);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameTv.setTextColor(color);
        nameTv.setPadding((int) padLeft, 0, 0, 0);

        valueTv.setText(value);
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        valueTv.setTextColor(color);
        valueTv.setBackgroundResource(valueBg);

        // clickable only reveals the image; no click listener is set here.
        if (clickAble) {
            imageView.setVisibility(VISIBLE);
        }

        // Any colour other than the default gives the value 10dp by 3dp padding. The default
        // colour uses only padRight, on the right side.
        if (textColor != R.color.color_gray66) {
            valueTv.setPadding(Func.dip2px(context, 10), Func.dip2px(context, 3), Func.dip2px(context, 10), Func.dip2px(context, 3));
        } else {
            valueTv.setPadding(0, 0, (int) padRight, 0);
        }

        // For more than one line, the row layout gets match_parent width and wrap_content height
        // so it can grow with the lines.
        if (minLines != 1) {
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.item_layout);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(params);
            valueTv.setMinLines(minLines);
        }
    }


    public void setName(String name) {
        this.name = name;
        nameTv.setText(name);
    }

    public String getValue() {
        return valueTv.getText().toString();
    }

    public void setValue(String value) {
        this.value = value;
        // Text is set only when it differs, so repeating the same value does not rewrite the view;
        // a null value shows as empty text.
        if (!valueTv.getText().toString().equals(value))
            valueTv.setText(value == null ? "" : value);
    }

    /**
     * Last parsed numbers, returned by getValueInt and getValueDouble when the text is not a
     * number and reset to 0 when it is empty.
     */
    private int oldIntValue;
    private double oldDoubleValue;

    /**
     * 如果是数字类型的可以使用此方法获取其中文本的所有
     *
     * @return 获取text的 Int 值
     */
    public int getValueInt() {
        // Signed whole numbers are accepted; "1.5" or digit strings beyond int range return the
        // previous value.
        if (!TextUtils.isEmpty(valueTv.getText().toString()) && isMatch("[-+]{0,1}\\d+", valueTv.getText().toString())) {
            try {
                oldIntValue = Integer.valueOf(valueTv.getText().toString());
            } catch (NumberFormatException e) {
                return oldIntValue;
            }
            return oldIntValue;
        } else if (TextUtils.isEmpty(valueTv.getText().toString())) {
            oldIntValue = 0;
            return 0;
        } else {
            // For example, "abc" returns the last parsed int, or 0 if nothing was parsed yet.
            return oldIntValue;
        }
    }

    /**
     * 指定IntValue 直接指定即可
     */
    public void setValueInt(int value) {
        this.value = String.valueOf(value);
        int oldValue;
        // Non-numeric text counts as -1; the text itself is also compared so setValueInt(-1) replaces it.
        oldValue = (!TextUtils.isEmpty(valueTv.getText().toString()) && isNumeric(valueTv.getText().toString())) ? Integer.valueOf(valueTv.getText().toString()) : -1;
        if (oldValue != value || !String.valueOf(value).equals(valueTv.getText().toString())) {
            valueTv.setText(String.valueOf(value));
        }
    }

    public double getValueDouble() {
        // isDecimal requires a dot, so whole numbers such as "3" are accepted separately.
        if (!TextUtils.isEmpty(valueTv.getText().toString()) && (isDecimal(valueTv.getText().toString()) || isMatch("[-+]{0,1}\\d+", valueTv.getText().toString()))) {
            // Double.valueOf accepts every form matched above, such as "3.", ".5" and "+2".
            oldDoubleValue = Double.valueOf(valueTv.getText().toString());
            return Double.valueOf(valueTv.getText().toString());
        } else if (TextUtils.isEmpty(valueTv.getText().toString())) {
            oldDoubleValue = 0;
            return 0;
        } else {
            return oldDoubleValue;
        }
    }

    public static boolean isDecimal(String str) {

        // The first alternative needs digits before the dot ("3."), the second needs digits after
        // it (".5"), and both allow one leading sign. "3" alone fails.
        return isMatch("[-+]{0,1}\\d+\\.\\d*|[-+]{0,1}\\d*\\.\\d+", str);
    }

    private static boolean isMatch(String regex, String str) {
        if (str == null || str.trim().equals("")) {
            return false;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public void setValueDouble(double value) {
        this.value = String.valueOf(value);
        double oldValue;
        // Only text containing a dot is read back, and anything else counts as 0.00, so
        // setValueDouble(0) on an empty row leaves it empty.
        oldValue = (!TextUtils.isEmpty(valueTv.getText().toString()) && isDecimal(valueTv.getText().toString())) ? Double.valueOf(valueTv.getText().toString()) : 0.00d;
        if (oldValue != value) {
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            // String.valueOf of a finite double always contains a dot, so such values go through
            // the ".00" format: 3.456 shows "3.46" and 0.5 shows ".50".
            if (String.valueOf(value).contains(".")) {
                valueTv.setText(String.valueOf(decimalFormat.format(value)));
            } else {
                valueTv.setText(String.valueOf(value));
            }
        }
    }

    /**
     * 判断文本是否为数字
     */
    public boolean isNumeric(String str) {
        // Matches digits only, including the empty string; a sign or a dot makes it false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public boolean isEmpty() {
        // Returns true only for a blank value on a required row. Each call also resets the hint:
        // red with the required message in that case, and empty otherwise.
        boolean b = TextUtils.isEmpty(valueTv.getText().toString());
        if (b && canNotEmpty) {
            valueTv.setHintTextColor(getContext().getResources().getColor(R.color.color_red));
            valueTv.setHint("该项不能为空");
        } else {
            valueTv.setHintTextColor(getContext().getResources().getColor(R.color.bg_color));
            valueTv.setHint("");
        }
        return b && canNotEmpty;
    }
}
