package com.pelrarix.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.pelrarix.R;

/**
 * Edit text that takes its font from the pelraRix styleable when inflated from XML; the
 * single-argument constructor applies no font.
 */
public class CustomEditText extends AppCompatEditText {

    /* Constructor for custom EditText*/
    public CustomEditText(Context context) {
        super(context);
    }

    /* Constructor for custom EditText*/
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    /* Constructor for custom EditText*/
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    /**
     * MARK :- Below method will called to set the custom font as per param.
     *
     * @param context,attribute.
     */
    @SuppressLint("CustomViewStyleable")
    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pelraRix);
        // Index 0 of the styleable is taken as the font asset path; a missing attribute yields
        // null and the font stays unchanged.
        String fontName = array.getString(0);
        setCustomFont(context, fontName);
        array.recycle();
    }

    /**
     * MARK :- Below method will set the font type.
     *
     * @param context,asset.
     */
    public void setCustomFont(Context context, String asset) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception exception) {
            // Any failure to load the asset leaves the default typeface without telling the
            // caller.
            return;
        }
        setTypeface(typeface);
    }
}
