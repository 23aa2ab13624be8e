// Stand-in for the Google Mobile Ads (AdMob) SDK's InterstitialAd; serves a blank test ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    private static final String TAG = "AdStub";

    private InterstitialAd() {
    }

    /** Always succeeds, reported later on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        Log.i(TAG, "admob interstitial load");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /** Shows the blank ad; it has no content callbacks to report to, so this only logs. */
    public void show(Activity activity) {
        Log.i(TAG, "admob interstitial show");
    }
}
