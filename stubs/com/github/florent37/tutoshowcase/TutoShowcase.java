// Stand-in for the TutoShowcase tutorial overlay, which no registry here serves: a small working
// replacement with only the members that quotes_activity calls, written from those calls.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * After the delay, lays an overlay of the background colour that holds the content view over the
 * activity, with a frame marking each target view; the last frame moves with the hinted gesture
 * when animated. A tap on the overlay removes it and calls the listener's onDismissed.
 */
public class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private final Activity activity;
    private final FrameLayout overlay;
    private final List<View> targets = new ArrayList<>();
    private Listener listener;
    private int delay;
    private boolean animated;
    private boolean horizontalGesture;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        overlay = new FrameLayout(activity);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public TutoShowcase setBackgroundColor(int color) {
        overlay.setBackgroundColor(color);
        return this;
    }

    public TutoShowcase setContentView(int layout) {
        LayoutInflater.from(activity).inflate(layout, overlay, true);
        return this;
    }

    public TutoShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
        overlay.setFitsSystemWindows(fitsSystemWindows);
        return this;
    }

    public TutoShowcase on(View view) {
        targets.add(view);
        return this;
    }

    public TutoShowcase displaySwipableLeft() {
        horizontalGesture = true;
        return this;
    }

    public TutoShowcase displayScrollable() {
        horizontalGesture = false;
        return this;
    }

    public TutoShowcase delayed(int millis) {
        delay = millis;
        return this;
    }

    public TutoShowcase animated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                View mark = null;
                for (View target : targets) {
                    mark = mark(target, decor);
                }
                if (animated && mark != null) {
                    float distance = (horizontalGesture ? -mark.getLayoutParams().width : mark.getLayoutParams().height) / 2f;
                    Animation gesture = new TranslateAnimation(0, horizontalGesture ? distance : 0, 0, horizontalGesture ? 0 : distance);
                    gesture.setDuration(800);
                    gesture.setRepeatCount(Animation.INFINITE);
                    gesture.setRepeatMode(Animation.REVERSE);
                    mark.startAnimation(gesture);
                }
            }
        }, delay);
    }

    private View mark(View target, View decor) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        decor.getLocationInWindow(origin);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.round(3 * activity.getResources().getDisplayMetrics().density), Color.WHITE);
        View mark = new View(activity);
        mark.setBackground(frame);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        params.leftMargin = at[0] - origin[0];
        params.topMargin = at[1] - origin[1];
        overlay.addView(mark, params);
        return mark;
    }
}
