/*
 * Displays a label beside an editable value, configured from XML attributes. The constructor reads
 * the attributes into fields, and init() applies them, choosing a multi-line layout or a keyboard
 * type. init() also installs a tap-to-edit handler and a text watcher that limits decimal input.
 * Typed setters and getters convert the text to and from String, int or double, and isEmpty lets a
 * form validate required items and mark empty ones in the hint.
 */
package com.ixrilia.electronic_module.view.oneitemeditview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;

import java.util.regex.Pattern;

public class OneItemEditView extends LinearLayout implements EmptyWatcher {
    private LinearLayout itemLayout;
    private TextView nameTv;
    private EditText valueEd;
    private Context context;
    private String name, value;
    private float textSize;
    private int textColor, valueBg;
    private float padLeft, padRight;
    private int minLines;
    /**
     * When true, isEmpty reports empty text and shows a warning hint; it can also be changed at
     * runtime.
     */
    private boolean canNotEmpty;
    /**
     * Length limits used by setValueDouble for the digits before and after the point; 0 turns each
     * check off.
     */
    private int integerLength;
    private int decimalLength;
    /**
     * One of the INPUT_ constants below. It is applied only to single-line items, while the
     * decimal watcher checks it in every layout.
     */
    private int inputType;
    private int inputLength;
    private String oldValue;
    private int type;
    /**
     * Fallbacks: getValueInt returns oldIntValue for non-digit text, and setValueDouble shows
     * oldDoubleValue for out-of-limit values.
     */
    private int oldIntValue;
    private double oldDoubleValue;
    /**
     * Read once from the attributes; when false the editor cannot gain focus and taps on the item
     * are ignored.
     */
    private final boolean clickAble;

    private static final int TYPE_STRING = 1;
    private static final int TYPE_INT = 2;
    private static final int TYPE_DOUBLE = 3;

    /**
     * These match the values of the inputType attribute; the default is INPUT_TEXT.
     */
    private static final int INPUT_TEXT = 1;
    private static final int INPUT_NUM = 2;
    private static final int INPUT_NUM_TEXT = 3;

    public OneItemEditView(Context context) {
        this(context, null);
    }

    public OneItemEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneItemEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Defaults when an attribute is absent: 14sp text, the gray colour resource, one line,
        // INPUT_TEXT, a 50-character limit and tappable.
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.OneItemView, defStyleAttr, 0);
        name = ty.getString(R.styleable.OneItemView_name);
        value = ty.getString(R.styleable.OneItemView_value);
        valueBg = ty.getResourceId(R.styleable.OneItemView_valueBg, 0);
        textSize = ty.getDimension(R.styleable.OneItemView_oneTextSize, Func.sp2px(context, 14));
        textColor = ty.getResourceId(R.styleable.OneItemView_oneTextColor, R.color.color_gray66);
        padLeft = ty.getDimension(R.styleable.OneItemView_padLeft, 0);
        padRight = ty.getDimension(R.styleable.OneItemView_padRight, 0);
        minLines = ty.getInteger(R.styleable.OneItemView_minLines, 1);
        canNotEmpty = ty.getBoolean(R.styleable.OneItemView_canNotEmpty, false);
        integerLength = ty.getInteger(R.styleable.OneItemView_integerLength, 0);
        decimalLength = ty.getInteger(R.styleable.OneItemView_decimalLength, 0);
        inputType = ty.getInteger(R.styleable.OneItemView_inputType, INPUT_TEXT);
        inputLength = ty.getInteger(R.styleable.OneItemView_inputLength, 50);
        clickAble = ty.getBoolean(R.styleable.OneItemView_clickable, true);
        ty.recycle();
        init();

    }

    /**
     * @Description 初始化 设置属性 设置监听
     */
    private void init() {
        // Inflates the layout into this view, so the lookups below search inside it; textColor is
        // a colour resource id, turned into one ColorStateList shared by the label and the value.
        int padding_5 = Func.dip2px(context, 5f);
        int padding_10 = Func.dip2px(context, 10f);
        View view = LayoutInflater.from(context).inflate(R.layout.one_item_edit_layout, this);
        ColorStateList colorStateList = getContext().getResources().getColorStateList(textColor);
        itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        nameTv = (TextView) view.findViewById(R.id.name);
        valueEd = (EditText) view.findViewById(R.id.value);
        LinearLayout valueLayout = (LinearLayout) findViewById(R.id.value_layout);//最底部 边框

        //设置 获取焦点
        if (!clickAble) {
            // A non-tappable item gets a plain white box and an editor that cannot gain focus, so
            // it only displays its value.
            valueLayout.setBackgroundColor(getResources().getColor(R.color.white));
            valueEd.setFocusable(false);
            valueEd.setFocusableInTouchMode(false);
        }

        nameTv.setText(name);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameTv.setTextColor(colorStateList);
        nameTv.setPadding((int) padLeft, 0, 0, 0);

        valueEd.setText(value);
        valueEd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        valueEd.setTextColor(colorStateList);
        if (valueBg != 0) {
            valueEd.setBackgroundResource(valueBg);
        }
        valueEd.setPadding(0, 0, (int) padRight, 0);

        //多行
        if (minLines != 1) {

            // Multi-line mode: the item wraps its content, the editor fills the box to the right
            // of the label, wraps text instead of scrolling sideways, and starts with a hint. No
            // input type or length filter is set in this mode.
            LayoutParams itemParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayout.setLayoutParams(itemParams);

            itemLayout.setPadding(0, 0, (int) padRight, 0);

            valueEd.setHint("请输入内容");
            valueEd.setMinLines(minLines);
            valueEd.setGravity(Gravity.LEFT);

            RelativeLayout.LayoutParams editParam2s = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editParam2s.addRule(RelativeLayout.RIGHT_OF, R.id.name);
            valueLayout.setPadding(padding_10, padding_5, padding_10, padding_5);
            valueLayout.setLayoutParams(editParam2s);
            valueLayout.setBackgroundResource(0);
            if (Build.VERSION.SDK_INT >= 16) {
                valueLayout.setBackground(null);
            }

            LinearLayout.LayoutParams editParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            valueEd.setLayoutParams(editParams);
            valueEd.setBackgroundResource(R.drawable.edit_text_bg);
            valueEd.setHorizontallyScrolling(false);//设置EditText为自适应换行
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.addRule(RelativeLayout.ALIGN_TOP);
            nameParams.setMargins(padding_10, 0, padding_10, 0);
            nameTv.setLayoutParams(nameParams);
        } else {

            switch (inputType) {
                case INPUT_TEXT:
                    valueEd.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case INPUT_NUM:
                    // INPUT_NUM caps the length at inputLength and opens the phone keypad; the
                    // watcher below then controls which keys may enter characters.
                    valueEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
                    valueEd.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case INPUT_NUM_TEXT:
                    valueEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    valueEd.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                    break;
            }

        }

        // Tapping anywhere on the item makes the editor focusable, focuses it and forces the soft
        // keyboard open; non-tappable items return early and stay read-only.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickAble) {
                    return;
                }
                valueEd.setFocusable(true);
                valueEd.setFocusableInTouchMode(true);
                valueEd.requestFocus();
                valueEd.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(valueEd, InputMethodManager.SHOW_FORCED);
            }
        });

        valueEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before an edit, text that already holds a point restricts the keys to digits, so
                // a second point cannot be typed.
                if (INPUT_NUM == inputType) {
                    String doubleValue = valueEd.getText().toString();
                    if (doubleValue.contains(".")) {
                        valueEd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    }

                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (INPUT_NUM == inputType) {
                    String doubleValue = valueEd.getText().toString();
                    if (doubleValue.contains(".")) {
                        valueEd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                        // Example: "1.2345" has length 6 with its point at 1, so 6 - 1 = 5 > 4 and
                        // the last character is dropped, giving "1.234". That setText runs this
                        // watcher again, and 5 - 1 = 4 stops it.
                        int indexOf = valueEd.getText().toString().lastIndexOf(".");

                        int valueLength = valueEd.getText().toString().length();
                        // at most three digits after the decimal point
                        if (valueLength - indexOf > 4) {
                            valueEd.setText(valueEd.getText().toString().substring(0, valueEd.getText().toString().length() - 1));
                            valueEd.setSelection(valueEd.getText().length());
                        }
                    } else {
                        // Once the point is deleted, the point key is allowed again.
                        valueEd.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
                    }
                }

            }


        });

    }

    /**
     * Returns the text with every single quote turned into a double quote, and records the raw
     * text in oldValue.
     */
    public String getValue() {
        oldValue = valueEd.getText().toString();
        return valueEd.getText().toString().replaceAll("'", "\"");
    }

    /**
     * Resets the text colour and calls setText only when the text differs, so an equal value
     * leaves the cursor and watchers untouched; a null value always clears the text.
     */
    public void setValue(final String value) {
        type = TYPE_STRING;
        ColorStateList colorStateList = getContext().getResources().getColorStateList(textColor);
        valueEd.setTextColor(colorStateList);
        this.value = value;
        String s = valueEd.getText().toString();
        if (value == null || !s.equals(value)) {
            valueEd.setText(value);
        }

    }

    /**
     * Plain digits are parsed and remembered, and empty text returns and remembers 0. Anything
     * else, such as "-5" or "1.5", returns the last remembered number, since isNumeric accepts
     * only digits.
     */
    public int getValueInt() {

        if (!TextUtils.isEmpty(valueEd.getText().toString()) && isNumeric(valueEd.getText().toString())) {
            oldIntValue = Integer.valueOf(valueEd.getText().toString());
            return Integer.valueOf(valueEd.getText().toString());
        } else if (TextUtils.isEmpty(valueEd.getText().toString())) {
            oldIntValue = 0;
            return oldIntValue;
        } else {
            return oldIntValue;
        }
    }

    public void setValueInt(int value) {
        type = TYPE_INT;
        ColorStateList colorStateList = getContext().getResources().getColorStateList(textColor);
        valueEd.setTextColor(colorStateList);
        valueEd.setInputType(InputType.TYPE_CLASS_PHONE);
        this.value = String.valueOf(value);


        // Empty or non-digit text counts as 0, so setValueInt(0) leaves such text as it is, while
        // any other value replaces it. Digits too large for an int are caught and replaced
        // outright.
        int valueEdInt = 0;
        if (!TextUtils.isEmpty(valueEd.getText().toString()) && isNumeric(valueEd.getText().toString())) {
            try {
                valueEdInt = Integer.valueOf(valueEd.getText().toString());
            } catch (NumberFormatException e) {
                valueEd.setText(String.valueOf(value));
                return;
            }
        }
        if (valueEdInt != value) {
            valueEd.setText(String.valueOf(value));
        }

    }

    /**
     * Empty text returns 0.0; otherwise the text is parsed as a double and remembered in
     * oldDoubleValue.
     */
    public double getValueDouble() {
        if (!TextUtils.isEmpty(valueEd.getText().toString())) {

            oldDoubleValue = Double.valueOf(valueEd.getText().toString());
            return Double.valueOf(valueEd.getText().toString());
        } else if (TextUtils.isEmpty(valueEd.getText().toString())) {
            oldIntValue = 0;
            return 0.0;
        } else {
            return oldDoubleValue;
        }
    }

    public void setValueDouble(double value) {
        type = TYPE_DOUBLE;
        ColorStateList colorStateList = getContext().getResources().getColorStateList(textColor);
        valueEd.setTextColor(colorStateList);
        valueEd.setInputType(InputType.TYPE_CLASS_PHONE);
        this.value = String.valueOf(value);


        // -1.0 stands for empty text and NaN for unparseable text. NaN never equals any double, so
        // unparseable text is always replaced, while setValueDouble(-1.0) leaves empty text empty.
        double valueEdInt = -1.0d;
        if (!TextUtils.isEmpty(valueEd.getText().toString())) {
            try {
                valueEdInt = Double.valueOf(valueEd.getText().toString());
            } catch (NumberFormatException e) {
                valueEdInt = Double.NaN;
            }
        }
        if (valueEdInt != value) {
            String s1 = String.valueOf(value);
            // Example: with integerLength 3, "12345.6" has its point at 5 > 3; with decimalLength
            // 2, "1.234" has 5 - 1 - 1 = 3 > 2 decimals. In either case the last remembered double
            // is shown instead.
            if (s1 != null && ((integerLength > 0 && s1.lastIndexOf(".") > integerLength) || (decimalLength > 0 && s1.length() - s1.lastIndexOf(".") - 1 > decimalLength))) {
                s1 = String.valueOf(oldDoubleValue);
            }
            valueEd.setText(s1);
        }

    }

    //是数字
    public boolean isNumeric(String number) {
        // Matches only strings made entirely of ASCII digits, including the empty string, so signs
        // and points fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(number).matches();
    }


    public boolean getCanNotEmpty() {
        return canNotEmpty;
    }

    public void setCanNotEmpty(boolean canNotEmpty) {
        this.canNotEmpty = canNotEmpty;
    }

    public EditText getValueEd() {
        return valueEd;
    }

    public void setValueEd(EditText valueEd) {
        this.valueEd = valueEd;
    }

    @Override
    public boolean isEmpty() {
        if (TextUtils.isEmpty(valueEd.getText().toString()) && canNotEmpty) {
            valueEd.setHintTextColor(getContext().getResources().getColor(R.color.color_red));
            valueEd.setHint("该项不能为空");
        } else {
            valueEd.setHintTextColor(getContext().getResources().getColor(R.color.bg_color));
            valueEd.setHint("");
        }
        return TextUtils.isEmpty(valueEd.getText().toString()) && canNotEmpty;
    }
}
