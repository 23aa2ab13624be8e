// Stand-in for the Google Mobile Ads (AdMob) SDK's AdListener; callbacks are no-ops to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
