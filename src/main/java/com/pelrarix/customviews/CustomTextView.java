package com.pelrarix.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pelrarix.R;

/**
 * Text view that applies a font asset from the pelraRix styleable when inflated from XML.
 */
public class CustomTextView extends AppCompatTextView {

    /* Constructor for custom TextView*/
    public CustomTextView(Context context) {
        super(context);
    }

    /* Constructor for custom TextView*/
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    /* Constructor for custom TextView*/
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    /**
     * MARK :- Below method will called to set the custom font as per param.
     *
     * @param - context,attribute set.
     * @return - NA.
     */
    @SuppressLint("CustomViewStyleable")
    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pelraRix);
        // A null or unknown name makes the font load fail, so the default typeface is kept.
        String fontName = array.getString(0);
        setCustomFont(context, fontName);
        array.recycle();
    }

    /**
     * MARK :- Below method will set the font type.
     *
     * @param - context,asset.
     * @return - true if the font was applied.
     */
    public boolean setCustomFont(Context context, String asset) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception exception) {
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
