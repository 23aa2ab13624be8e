// Stand-in for the Google Mobile Ads (AdMob) SDK's RewardedAd; serves a blank test ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private static final String TAG = "AdStub";

    private boolean shown;

    private RewardedAd() {
    }

    /** Always succeeds, reported later on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback callback) {
        Log.i(TAG, "admob rewarded load");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    /** The first show grants the reward; after that the ad is used up and a show does nothing more. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i(TAG, "admob rewarded show");
        if (shown) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onUserEarnedReward(new RewardItem());
        }
    }
}
