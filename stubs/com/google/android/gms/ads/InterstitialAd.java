/*
 * Stand-in for Google Mobile Ads' InterstitialAd. It serves a blank ad at once and uses no network:
 * loadAd makes it loaded; show() on a loaded ad opens it and the user closes it at once, leaving it
 * unloaded, and is logged under the tag "InterstitialAd"; show() on an unloaded ad does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "show");
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
