// Part of the Unity Mediation stand-in: the load and show bookkeeping its two ad units share.
package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.mediation.errors.LoadError;

abstract class StandInAdUnit<L> {
    private static final String TAG = "AdStub";

    /** "interstitial" or "rewarded", as logged: e.g. "unity interstitial load". */
    private final String kind;
    private L loadListener;
    private boolean loadPending;
    private boolean loaded;

    StandInAdUnit(String kind) {
        this.kind = kind;
    }

    abstract void reportLoaded(L listener);

    abstract void reportFailedLoad(L listener, LoadError error, String message);

    /**
     * Succeeds later on the main looper, or fails there if the SDK has not finished initialising
     * when the load is issued. A load while one is pending only replaces the listener that
     * pending load reports to.
     */
    void startLoad(L listener) {
        Log.i(TAG, "unity " + kind + " load");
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
                reportLoaded(loadListener);
            } else if (loadListener != null) {
                reportFailedLoad(loadListener, LoadError.SDK_NOT_INITIALIZED, "The SDK is not initialized");
            }
        });
    }

    /** Logs the show and uses up the loaded ad; false when none was loaded. */
    boolean useLoadedAd() {
        Log.i(TAG, "unity " + kind + " show");
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }
}
