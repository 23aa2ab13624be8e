// Stand-in for the Unity Mediation SDK's InterstitialAd; serves a blank test ad.
package com.unity3d.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

public class InterstitialAd {
    private static final String TAG = "AdStub";

    private IInterstitialAdLoadListener loadListener;
    private boolean loadPending;
    private boolean loaded;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    /**
     * Succeeds later on the main looper, or fails there if the SDK has not finished initialising
     * when the load is issued. A load while one is pending only replaces the listener
     * that pending load reports to.
     */
    public void load(IInterstitialAdLoadListener listener) {
        Log.i(TAG, "unity interstitial load");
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
                loadListener.onInterstitialLoaded(this);
            } else if (loadListener != null) {
                loadListener.onInterstitialFailedLoad(this, LoadError.SDK_NOT_INITIALIZED, "The SDK is not initialized");
            }
        });
    }

    /** A loaded ad reports shown, then closed, and is used up; otherwise reports a show failure. */
    public void show(IInterstitialAdShowListener listener) {
        Log.i(TAG, "unity interstitial show");
        if (!loaded) {
            if (listener != null) {
                listener.onInterstitialFailedShow(this, ShowError.AD_NOT_LOADED, "No ad is loaded");
            }
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialShowed(this);
            listener.onInterstitialClosed(this);
        }
    }
}
