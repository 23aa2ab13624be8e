// Stand-in for the Google Mobile Ads (AdMob) SDK's banner AdView; shows a blank test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdStub";

    private AdListener adListener;
    private boolean loadPending;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Succeeds later on the main looper, reporting to whichever listener is set by then.
     * A load while one is pending is folded into it.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "admob banner load");
        if (loadPending) {
            return;
        }
        loadPending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loadPending = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Drops the listener, so a load still pending reports to nobody. */
    public void destroy() {
        Log.i(TAG, "admob banner destroy");
        adListener = null;
    }
}
