// Stand-in for the Audience Network ad service, which can not be had here: it shows no ad and
// calls no network. Only the members that the app calls.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
