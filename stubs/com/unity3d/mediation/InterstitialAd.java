// Stand-in for the Unity Mediation SDK's InterstitialAd; serves a blank test ad.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

public class InterstitialAd extends StandInAdUnit<IInterstitialAdLoadListener> {

    public InterstitialAd(Activity activity, String adUnitId) {
        super("interstitial");
    }

    public void load(IInterstitialAdLoadListener listener) {
        startLoad(listener);
    }

    @Override
    void reportLoaded(IInterstitialAdLoadListener listener) {
        listener.onInterstitialLoaded(this);
    }

    @Override
    void reportFailedLoad(IInterstitialAdLoadListener listener, LoadError error, String message) {
        listener.onInterstitialFailedLoad(this, error, message);
    }

    /** A loaded ad reports shown, then closed, and is used up; otherwise reports a show failure. */
    public void show(IInterstitialAdShowListener listener) {
        if (!useLoadedAd()) {
            if (listener != null) {
                listener.onInterstitialFailedShow(this, ShowError.AD_NOT_LOADED, "No ad is loaded");
            }
            return;
        }
        if (listener != null) {
            listener.onInterstitialShowed(this);
            listener.onInterstitialClosed(this);
        }
    }
}
