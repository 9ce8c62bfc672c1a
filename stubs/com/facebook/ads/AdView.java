// Stand-in for the Audience Network ad service, which can not be had here: it shows no ad and
// calls no network. Only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner of the size's height, as wide as its parent lets it be.
 */
public class AdView extends View implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    /** This banner loads nothing, so it holds nothing to let go. */
    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
