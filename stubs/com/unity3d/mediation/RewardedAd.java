// Stand-in for the Unity Mediation SDK's RewardedAd; serves a blank test ad.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

public class RewardedAd extends StandInAdUnit<IRewardedAdLoadListener> {

    public RewardedAd(Activity activity, String adUnitId) {
        super("rewarded");
    }

    public void load(IRewardedAdLoadListener listener) {
        startLoad(listener);
    }

    @Override
    void reportLoaded(IRewardedAdLoadListener listener) {
        listener.onRewardedLoaded(this);
    }

    @Override
    void reportFailedLoad(IRewardedAdLoadListener listener, LoadError error, String message) {
        listener.onRewardedFailedLoad(this, error, message);
    }

    /**
     * A loaded ad reports shown, the reward, then closed, and is used up; otherwise reports a
     * show failure.
     */
    public void show(IRewardedAdShowListener listener) {
        if (!useLoadedAd()) {
            if (listener != null) {
                listener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "No ad is loaded");
            }
            return;
        }
        if (listener != null) {
            listener.onRewardedShowed(this);
            listener.onUserRewarded(this, new IReward() {
            });
            listener.onRewardedClosed(this);
        }
    }
}
