// Stand-in for the Audience Network ad service, which can not be had here: it shows no ad and
// calls no network. Only the members that the app calls.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** In dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
