/*
 * Checks that the custom text view, button and edit text load the font asset their layout
 * attribute names, and what each does when the asset cannot be loaded. Inflated layouts cover the
 * attribute path, while views built in code cover the direct setters.
 */
package com.pelrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrarix.customviews.CustomButton;
import com.pelrarix.customviews.CustomEditText;
import com.pelrarix.customviews.CustomTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom views apply the font asset that their pelraRix attribute names. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private static final String FONT = "fonts/DejaVuSans.ttf";

    @Test
    public void customViewsApplyTheirFontAssetAndKeepTheDefaultForAnUnknownOne() {
        // Wrapping the application in AppTheme lets the layouts resolve their theme attributes
        // while inflating.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The feedback layout supplies the edit text and the button; the key-value layout supplies
        // the text view.
        View feedback = inflater.inflate(R.layout.layout_app_feed_back, null);
        CustomEditText name = feedback.findViewById(R.id.etFirstName);
        CustomButton send = feedback.findViewById(R.id.tvSendFeedback);
        CustomTextView key = inflater.inflate(R.layout.layout_key_value, null).findViewById(R.id.tvKey);
        Typeface font = Typeface.createFromAsset(context.getAssets(), FONT);
        // A view built in code has no font attribute, so its typeface is the default one.
        Typeface plain = new CustomTextView(context).getTypeface();
        // If the default already equalled the asset font, the three checks below would pass
        // without any font being applied.
        assertNotEquals(plain, font);
        assertEquals(font, key.getTypeface());
        assertEquals(font, name.getTypeface());
        assertEquals(font, send.getTypeface());

        CustomTextView text = new CustomTextView(context);
        CustomButton button = new CustomButton(context);
        CustomEditText edit = new CustomEditText(context);
        Typeface before = edit.getTypeface();
        // An asset that does not exist makes both setters return false.
        assertFalse(text.setCustomFont(context, "fonts/none.ttf"));
        assertFalse(button.setCustomFontAsset(context, "fonts/none.ttf"));
        // This setter's return value is not checked, only that the typeface stays as it was.
        edit.setCustomFont(context, "fonts/none.ttf");
        assertEquals(plain, text.getTypeface());
        assertEquals(before, edit.getTypeface());
        // The same view accepts a real asset afterwards, so the failed call above left it usable.
        assertTrue(text.setCustomFont(context, FONT));
        assertEquals(font, text.getTypeface());
    }
}
