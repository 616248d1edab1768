/*
 * Compound number field: it inflates an EditText between plus and minus buttons, with a label
 * beside them. Each click parses the current text and writes it back one higher or lower. Whether
 * the text is parsed as int or double depends only on whether the EditText's input type carries
 * the decimal flag, which setEditType sets. setEditType, setNotInput and setNotInput2 switch the
 * field between editable and read-only and show or hide the buttons.
 */
package com.ixrilia.electronic_module.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

public class AddSubView extends RelativeLayout {
    private TextView mTvAdd;
    private EditText mEtContent;
    private TextView mTvSub;
    private TextView mTvMsg;

    public AddSubView(Context context) {
        super(context);
        init(context);
    }

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.an_edittext, this);
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mEtContent = (EditText) findViewById(R.id.edittext_content);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mTvSub = (TextView) findViewById(R.id.tv_sub);

        mTvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A button hidden by setNotInput or setEditType does nothing even if its click is
                // triggered.
                if(v.getVisibility()==INVISIBLE)return;
                //判断当前为空的情况（清除掉所有数据，然后输入框内容）
                if(mEtContent.getText().toString().equals("")){
                    // An empty field counts as 0 so the parse below succeeds; one click then shows
                    // "1", or "1.0" in decimal mode.
                    mEtContent.setText("0");
                }
                //获取数字 然后数字 +1 显示
                if((mEtContent.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0){
                    Double doubleValue = getEtNumberDouble();
                    mEtContent.setText(doubleValue+1+"");
                }else {
                    // Integer mode goes through Integer.parseInt, so "7" becomes "8".
                    int etNumber = getEtNumber();
                    mEtContent.setText(etNumber+1+"");
                }
                // Moves the cursor after the last character of the replaced text.
                mEtContent.setSelection(mEtContent.getText().length());
            }
        });

        mTvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getVisibility()==INVISIBLE)return;
                //判断当前为空的情况（清除掉所有数据，然后输入框内容）
                String s = mEtContent.getText().toString();
                // The text is compared literally, so "" and "0" stop here while "0.0" goes on and
                // becomes "-1.0".
                if(s.equals("")||s.equals("0")){
                    return;
                }
                if((mEtContent.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0){
                    //如果当前输入的类型为浮点型
                    Double doubleValue = getEtNumberDouble();
                    mEtContent.setText(doubleValue-1+"");
                }else {
                    //如果当前输入的类型为整型
                    int etNumber = getEtNumber();
                    mEtContent.setText(etNumber-1+"");
                }
                mEtContent.setSelection(mEtContent.getText().length());
            }
        });
    }

    /**
     * Throws NumberFormatException when the text is empty or not a whole number, such as "1.5".
     */
    public int getEtNumber() {
        String etString = mEtContent.getText().toString();
        int number = Integer.parseInt(etString);
        return number;
    }

    /**
     * Accepts both "3" and "3.5"; throws NumberFormatException on empty or non-numeric text.
     */
    public Double getEtNumberDouble() {
        String etString = mEtContent.getText().toString();
        Double number = Double.parseDouble(etString);
        return number;
    }

    public EditText getEditText() {
        if (mEtContent != null) {
            return mEtContent;
        }
        return null;
    }

    /**
     * 无法输入的状态
     */
    public void setNotInput() {
        // Locks the field against typing and focus and keeps its text black while disabled. It
        // also hides both buttons, so their listeners return early.
        mEtContent.setEnabled(false);
        mEtContent.setFocusable(false);
        mEtContent.setTextColor(getResources().getColor(R.color.color_black));
        mEtContent.setKeyListener(null);
        mTvSub.setVisibility(INVISIBLE);
        mTvAdd.setVisibility(INVISIBLE);
    }
        /**
     * 无法输入的状态
     */
    public void setNotInput2() {
        // Same lock as setNotInput but leaves the buttons as they are, so plus and minus can still
        // change the value.
        mEtContent.setEnabled(false);
        mEtContent.setFocusable(false);
        mEtContent.setTextColor(getResources().getColor(R.color.color_black));
        mEtContent.setKeyListener(null);
    }

    /**
     * 设置文本框的数据类型
     *
     * @param isVisbale 是否显示 加减号
     * @param isDouble  是否限制输入的是小数
     * @param msg       左侧提醒内容
     */
    public void setEditType(int isVisbale, boolean isDouble, String msg) {
        // The int goes straight to setVisibility, so pass View.VISIBLE, INVISIBLE or GONE.
        mTvSub.setVisibility(isVisbale);
        mTvAdd.setVisibility(isVisbale);
        //判断是否是浮点数字
        if (isDouble) {
            mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//小数
        } else {
            // Without decimal mode the field becomes read-only and its input type is left as it
            // was.
            mEtContent.setEnabled(false);
            mEtContent.setFocusable(false);
            mEtContent.setTextColor(getResources().getColor(R.color.color_black));
            mEtContent.setKeyListener(null);
        }
        //判断左侧文本框的内容
        if (!msg.equals("")) {
            mTvMsg.setVisibility(VISIBLE);
            if (msg.equals("-1")) {
                mTvMsg.setVisibility(VISIBLE);
            } else {
                mTvMsg.setText(msg);
            }
        }
    }

    public void setMsgSize(int size){
        // TextView.setTextSize(float) reads the size as sp.
        mTvMsg.setTextSize(size);
    }

}
