/*
 * Button that, when inflated from XML, reads a font asset path from the first pelraRix styleable
 * attribute and loads it as its typeface; setCustomFontAsset can also be called directly and
 * returns whether the font loaded.
 */
package com.pelrarix.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelrarix.R;

/**
 * Button that applies a font asset named by the first attribute of the pelraRix styleable
 * when built from XML.
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pelraRix);
        String customFont = array.getString(0);
        setCustomFontAsset(context, customFont);
        // Recycled only after the value has been read and used, because a recycled TypedArray must
        // not be read again.
        array.recycle();
    }

    public boolean setCustomFontAsset(Context context, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            // Any exception while loading keeps the current typeface and reports false.
            return false;
        }
        setTypeface(tf);
        return true;
    }
}
