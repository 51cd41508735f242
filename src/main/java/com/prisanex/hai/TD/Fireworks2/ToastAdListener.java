/*
 * Receives ad lifecycle callbacks from the Google Mobile Ads SDK; each override here returns
 * without acting, so loads, failures, opens and closes change nothing in the app.
 */
package com.prisanex.hai.TD.Fireworks2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The switch has no cases, so every error code passes through with no effect.
        switch (errorCode) {
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
