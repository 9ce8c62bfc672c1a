// Stand-in for the Audience Network ad service, which can not be had here: it shows no ad and
// calls no network. Only the members that the app calls.
package com.facebook.ads;

public interface Ad {
}
