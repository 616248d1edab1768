/*
 * Compound row view that inflates elec_title_item into itself and holds a text label between a
 * left and a right image. The three-argument constructor reads text, size and both drawables from
 * TitleItemAttr, then calls init. init applies whichever of those values were given and registers
 * this view as the click listener on all four children. Only taps on the layout_item container are
 * forwarded, as ITEM, to a TitleBarCallback set through the overloaded setOnClickListener.
 */
package com.ixrilia.electronic_module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

public class TitleItem extends RelativeLayout implements View.OnClickListener {
    private static final int IMGLEFT = 0x111;
    public static final int IMGRIGHT = 0x112;
    public static final int TVLEFT = 0x113;
    public static final int ITEM = 0x114;

    private ImageView imgLeft;
    private ImageView imgRight;
    private TextView tvLeft;
    private LinearLayout layout_item;

    /**
     * Code-only constructor: the attribute fields keep their defaults (null text and drawables,
     * size 0), so init leaves the inflated layout's own text, size and images unchanged.
     */
    public TitleItem(Context context) {
        super(context);
        init(context);
    }

    public TitleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TitleItemAttr, 0, 0);
        text = a.getString(R.styleable.TitleItemAttr_text);
        // Falls back to 15 when the attribute is absent; init only applies a nonzero size.
        mTextSize = a.getDimensionPixelSize(R.styleable.TitleItemAttr_textSize, 15);
        drawableLeft = a.getDrawable(R.styleable.TitleItemAttr_iv_left);
        drawableRight = a.getDrawable(R.styleable.TitleItemAttr_iv_right);
        // Recycled before init, after every value has been copied into fields, because the
        // TypedArray cannot be read afterwards.
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout directly to this RelativeLayout; the findViewById calls below depend
        // on the ids it contains.
        LayoutInflater.from(context).inflate(R.layout.elec_title_item, this);
        imgRight = findViewById(R.id.img_right);
        imgLeft = findViewById(R.id.img_left);
        tvLeft = findViewById(R.id.text_left);
        layout_item = findViewById(R.id.layout_item);

        if (!TextUtils.isEmpty(text)) {
            tvLeft.setText(text);
        }
        if (mTextSize != 0) {
            tvLeft.setTextSize(mTextSize);
        }
        if (drawableLeft != null) {
            imgLeft.setImageDrawable(drawableLeft);
        }
        if (drawableRight != null) {
            imgRight.setImageDrawable(drawableRight);
        }

        tvLeft.setOnClickListener(this);
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        layout_item.setOnClickListener(this);
    }

    /**
     * The null checks cover ids missing from the layout; otherwise the setter replaces whatever
     * init applied.
     */
    public void setImgLeftSrc(int src) {
        if (imgLeft != null) {
            imgLeft.setImageResource(src);
        }
    }

    public void setImgRightSrc(int src) {
        if (imgRight != null) {
            imgRight.setImageResource(src);
        }
    }

    public void setTvText(String text) {
        if (tvLeft != null) {
            tvLeft.setText(text);
        }
    }

    private String text;
    private float mTextSize;
    private Drawable drawableLeft;
    private Drawable drawableRight;

    @Override
    public void onClick(View v) {
        // Text and image taps also arrive here but fail the check, so nothing reaches the callback
        // for them; with no callback set, row taps are ignored as well.
        if (v == layout_item && mCallback != null) {
            mCallback.onButtonClick(ITEM);
        }
    }

    public interface TitleBarCallback {
        void onButtonClick(int view);
    }
    private TitleBarCallback mCallback;

    /**
     * Overloads View.setOnClickListener rather than overriding it, and replaces any earlier
     * callback; passing null stops callbacks.
     */
    public void setOnClickListener(TitleBarCallback callback){
        mCallback = callback;
    }

    public void setRightImgGone(){
        if (imgRight != null){
            imgRight.setVisibility(View.GONE);
        }
    }

}
