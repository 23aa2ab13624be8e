// Stand-in for the Unity Mediation SDK's UnityMediation; no ad server, initialisation always completes.
package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityMediation {
    private static final String TAG = "AdStub";

    private UnityMediation() {
    }

    /** Reports completion later on the main looper. */
    public static void initialize(InitializationConfiguration configuration) {
        Log.i(TAG, "unity initialize");
        IInitializationListener listener = configuration.getInitializationListener();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }
}
