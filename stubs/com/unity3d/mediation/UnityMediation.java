// Stand-in for the Unity Mediation SDK's UnityMediation; no ad server, initialisation always completes.
package com.unity3d.mediation;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityMediation {
    private static final String TAG = "AdStub";

    /**
     * The application (one a process) whose initialisation has completed; ad units fail to load
     * before that, as the SDK's do.
     */
    private static Application initializedFor;

    private UnityMediation() {
    }

    static boolean isInitialized() {
        return initializedFor != null && initializedFor == ActivityThread.currentApplication();
    }

    /** Reports completion later on the main looper. */
    public static void initialize(InitializationConfiguration configuration) {
        Log.i(TAG, "unity initialize");
        IInitializationListener listener = configuration.getInitializationListener();
        new Handler(Looper.getMainLooper()).post(() -> {
            initializedFor = ActivityThread.currentApplication();
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }
}
