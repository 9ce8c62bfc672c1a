/*
 * Text span whose foreground colour can be changed after it is attached: as an UpdateAppearance,
 * it gets updateDrawState on each draw and paints the text with the current mColor.
 */
package com.example.milanbhai.dailymessages.Util;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class MutableForegroundColorSpan extends CharacterStyle implements UpdateAppearance {

    /**
     * Starts at 0, which as an ARGB colour is fully transparent, until setColor is called.
     */
    private int mColor;
    public static final String TAG="MutableForegroundColorSpan";

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(mColor);
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
