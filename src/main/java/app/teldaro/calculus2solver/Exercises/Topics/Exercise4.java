/*
 * Shows the fourth exercise's text and picture in the shared exercise layout and, for users not
 * flagged premium in preferences, runs a banner and interstitials from AdMob and Unity Mediation.
 * onCreate loads the flag, starts the AdMob banner and interstitial preload, initializes Unity and
 * loads its interstitial once that succeeds, and posts DisplayInterstitialAds after a delay from a
 * string resource. The display step tries the Unity interstitial and reloads it after show events,
 * falling back to the AdMob ad only on a Unity failed-show with an AdMob ad loaded. These
 * callbacks share the premium flag and both interstitial fields, and onDestroy drops the pending
 * show.
 */
package app.teldaro.calculus2solver.Exercises.Topics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.teldaro.calculus2solver.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

public class Exercise4 extends AppCompatActivity  {

    //......................Ads Attributs......................//
    private AdView mAdView,mAdView2;
    /**
     * Filled by the load callback when an AdMob ad arrives and cleared on failure; the fallback
     * shows it only when non-null.
     */
    private InterstitialAd AdmobInterstitialAd;
    /**
     * Built only when premium is false, the same condition under which DisplayInterstitialAds
     * calls show on it.
     */
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;
    /**
     * data is never given a value, so it stays false and is what premium becomes when the key is
     * missing from preferences.
     */
    boolean premium,data;
    //si premium == true pas de pub sinon pub affichée
    // The Handler is built with the activity on the UI thread, so DisplayInterstitialAds runs
    // there; onDestroy drops the show if the screen closes first.
    private final Handler handler = new Handler();

    //.........................Methods..........................//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All later findViewById calls, for the ads and for the exercise content, need this layout
        // inflated first.
        setContentView(R.layout.activity_exercise);
        // premium must be read before the start methods branch on it; otherwise it is still false
        // and ads would start for premium users.
        loadData();startAdmobAds();startUnityAds();
        // The delay is ads_timer read as milliseconds, e.g. "6000" gives about six seconds; a
        // non-numeric string makes Integer.parseInt throw and onCreate fail.
        handler.postDelayed(new Runnable() {
            public void run() {
                DisplayInterstitialAds();
            }
        }, Integer.parseInt(getString(R.string.ads_timer)));


        // These lines fill the shared layout with exercise 4's text and drawable, the only part of
        // the class tied to this exercise.
        TextView view = findViewById(R.id.exercise_txt);
        view.setText(R.string.exercise4_txt);

        ImageView pic = findViewById(R.id.exercise_pic);
        pic.setImageResource(R.drawable.exercise4);
    }

    @Override
    protected void onDestroy() {
        // A null token removes all pending callbacks and messages, so the delayed show is dropped
        // once the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //.........................Ads_Methods......................//
    public void loadData(){
        // Both the file name and the key come from resources; the premium flag only changes here
        // if its writer uses the same strings.
        SharedPreferences sp = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
        premium = sp.getBoolean(getString(R.string.boolean_premium),data);
    }
    public void startAdmobAds(){
        if (premium==false){
            // The completion callback is empty and nothing below waits for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // After a failed banner load, GONE takes the view out of the layout so no
                    // blank space stays.
                    mAdView.setVisibility(View.GONE);
                    // Code to be executed when an ad request fails.

                }
            });

            // Loading is asynchronous, so AdmobInterstitialAd remains null until onAdLoaded runs.
            InterstitialAd.load(this,getString(R.string.admob_interstitial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            AdmobInterstitialAd = interstitialAd;
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load leaves the field null, which DisplayInterstitialAds
                            // reads as "no fallback available".
                            AdmobInterstitialAd = null;
                            super.onAdFailedToLoad(loadAdError);
                        }
                    });

        }
        // No ad SDK starts for premium users; the banner is only hidden.
        if (premium==true){
            mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

    }
    public void startUnityAds(){
        // The listener's callbacks are empty; the ad is loaded only after Unity reports successful
        // initialization.
        if (premium==false){
            /**
             * Définissez les rappels de chargement / de lecture que vous souhaitez utiliser pendant la durée de vie. d'InterstitialAd.
             */
            IInterstitialAdLoadListener LoadListener =
                    new IInterstitialAdLoadListener() {
                        @Override
                        public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                        }
                        @Override
                        public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError loadError, String errorMessage) {
                        }
                    };
            // The ad object is made before initialize so that onInitializationComplete can load
            // it.
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(Exercise4.this, getString(R.string.unity_interstitial));
            UnityMediation.initialize(
                    InitializationConfiguration
                            .builder()
                            .setGameId(getString(R.string.unity_id))
                            .setInitializationListener(new IInitializationListener() {
                                @Override
                                public void onInitializationComplete() {
                                    UnityInterstitialAd.load(LoadListener);
                                }
                                @Override
                                public void onInitializationFailed(SdkInitializationError error, String errorMessage) {
                                    // Échec de l'initialisation de UMP ou de l'un des adaptateurs de partenaire.
                                }
                            })
                            .build()
            );
        }
    }
    /**
     * Called on the UI thread by the delayed runnable; for non-premium users it starts the Unity
     * show and leaves reloading and the AdMob fallback to the listener.
     */
    private void DisplayInterstitialAds(){
        if(premium==false){
            IInterstitialAdLoadListener LoadListener =
                    new IInterstitialAdLoadListener() {
                        @Override
                        public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                        }
                        @Override
                        public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError loadError, String errorMessage) {
                        }
                    };
            // Every reported event reloads the Unity ad for a later show, so one display may lead
            // to several reloads.
            IInterstitialAdShowListener ShowListener =
                    new IInterstitialAdShowListener() {
                        @Override
                        public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                            interstitialAd.load(LoadListener);
                        }
                        @Override
                        public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd interstitialAd) {
                            interstitialAd.load(LoadListener);
                        }

                        @Override
                        public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                            interstitialAd.load(LoadListener);
                        }

                        @Override
                        public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd interstitialAd, @NonNull ShowError error, @NonNull String message) {
                            // When Unity fails to show, the ad is reloaded and a loaded AdMob
                            // interstitial, if any, is shown instead.
                            interstitialAd.load(LoadListener);
                            if(AdmobInterstitialAd!=null){
                                AdmobInterstitialAd.show(Exercise4.this);
                            }
                        }
                    };
            // Nothing checks here that the Unity ad has loaded; only the failed-show callback
            // leads to the AdMob fallback.
            UnityInterstitialAd.show(ShowListener);
        }
    }
}
