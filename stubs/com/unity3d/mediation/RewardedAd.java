// Stand-in for the Unity Mediation SDK's RewardedAd; serves a blank test ad.
package com.unity3d.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

public class RewardedAd {
    private static final String TAG = "AdStub";

    private IRewardedAdLoadListener loadListener;
    private boolean loadPending;
    private boolean loaded;

    public RewardedAd(Activity activity, String adUnitId) {
    }

    /**
     * Succeeds later on the main looper, or fails there if the SDK has not finished initialising
     * when the load is issued. A load while one is pending only replaces the listener
     * that pending load reports to.
     */
    public void load(IRewardedAdLoadListener listener) {
        Log.i(TAG, "unity rewarded load");
        loadListener = listener;
        if (loadPending) {
            return;
        }
        loadPending = true;
        boolean initialized = UnityMediation.isInitialized();
        new Handler(Looper.getMainLooper()).post(() -> {
            loadPending = false;
            loaded = initialized;
            if (loadListener != null && initialized) {
                loadListener.onRewardedLoaded(this);
            } else if (loadListener != null) {
                loadListener.onRewardedFailedLoad(this, LoadError.SDK_NOT_INITIALIZED, "The SDK is not initialized");
            }
        });
    }

    /**
     * A loaded ad reports shown, the reward, then closed, and is used up; otherwise reports a
     * show failure.
     */
    public void show(IRewardedAdShowListener listener) {
        Log.i(TAG, "unity rewarded show");
        if (!loaded) {
            if (listener != null) {
                listener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "No ad is loaded");
            }
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedShowed(this);
            listener.onUserRewarded(this, new IReward() {
            });
            listener.onRewardedClosed(this);
        }
    }
}
