package com.example.milanbhai.dailymessages.Util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

/**
 * A TextView whose show() reveals its current text: each character fades in from transparent
 * through its own MutableForegroundColorSpan, starting at a random moment in the first half of
 * the duration and taking half of it.
 */
public class SecretTextView extends TextView {
    private int mDuration = 2500;
    private ValueAnimator mAnimator;

    public SecretTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void show() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        SpannableString text = new SpannableString(getText().toString());
        final MutableForegroundColorSpan[] spans = new MutableForegroundColorSpan[text.length()];
        final float[] starts = new float[text.length()];
        Random random = new Random();
        for (int i = 0; i < spans.length; i++) {
            spans[i] = new MutableForegroundColorSpan();
            starts[i] = random.nextFloat() / 2;
            text.setSpan(spans[i], i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The text colour is read on every frame, so a colour picked meanwhile shows too.
                int color = getCurrentTextColor();
                for (int i = 0; i < spans.length; i++) {
                    float visible = Math.max(0f, Math.min(1f, (animation.getAnimatedFraction() - starts[i]) * 2));
                    spans[i].setColor(Color.argb(Math.round(Color.alpha(color) * visible),
                            Color.red(color), Color.green(color), Color.blue(color)));
                }
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Plain text again, so that the spans no longer hide a later setTextColor.
                setText(getText().toString());
            }
        });
        mAnimator.start();
    }
}
