/*
 * Sets up an activity's layout and its advertising, gated by a premium flag read from shared
 * preferences. onCreate reads the flag, then loads two AdMob banners and an AdMob interstitial,
 * then starts a Unity Mediation interstitial chain; with premium set, the banners are hidden and
 * no ad is requested. The chain reuses one Unity ad unit through up to seven load-and-show stages,
 * each stage's callbacks starting the next. Whenever a Unity load or show fails, it falls back to
 * the AdMob interstitial if one has loaded. Every delayed show goes through one Handler that
 * onDestroy clears.
 */
package app.teldaro.calculus2solver.Formula;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class Formula extends AppCompatActivity {
    /**
     * Read once by loadData before any ad setup and checked by startAdmobAds, startUnityAds and
     * DisplayInterstitialAds; nothing in this class writes it back to preferences.
     */
    boolean premium;
    /**
     * Two banner slots from the layout; each hides itself if its own ad fails to load.
     */
    private AdView mAdView;
    private AdView mAdView2;
    /**
     * Stays null until the AdMob load callback stores an ad, and is set back to null if that load
     * fails, so each Unity fallback checks it before showing.
     */
    private InterstitialAd AdmobInterstitialAd;  // used in Admob Ads
    /**
     * Created only on the non-premium path of startUnityAds; every stage calls load and show on
     * the ad its callback receives, which starts out as this instance.
     */
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;  // used in Unity Ads
    /**
     * Used as the default in the preference lookup in loadData; it is never assigned in this
     * class, so that default is Java's false.
     */
    boolean data;
    /** Posts every delayed show and fallback, so onDestroy can drop those still pending. */
    private final Handler adsHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);

        // Must run before both start methods, since each branches on premium and would otherwise
        // always see the field's default false.
        loadData();

        // AdMob setup comes first, so the AdMob interstitial is requested before any Unity
        // callback can need it as a fallback.
        startAdmobAds();

        startUnityAds();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, so no delayed Unity show or AdMob fallback
        // fires after the activity is gone.
        adsHandler.removeCallbacksAndMessages(null);
        // Banners are destroyed even for premium users, where they were only hidden and never
        // loaded.
        mAdView.destroy();
        mAdView2.destroy();
        super.onDestroy();
    }

    /**
     * Shows the Unity interstitial at once, without loading it first, then reloads it after each
     * show event.
     */
    private void DisplayInterstitialAds() {
        // UnityInterstitialAd is only created under this same non-premium check, so the guard also
        // keeps the show below from running on a null field.
        if (!premium) {
            // Its callbacks do nothing, so a reload started below only readies the ad; this
            // listener shows nothing when the load finishes.
            IInterstitialAdLoadListener FirstLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {

                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {

                }
            };
            // Each of the four events starts a reload, so a single ad that is shown, clicked and
            // then closed requests three loads of the same ad unit.
            IInterstitialAdShowListener FirstShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(FirstLoadListener);
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(FirstLoadListener);
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(FirstLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    ad.load(FirstLoadListener);

                    // Only a failed show also falls back to AdMob, at once and only if an AdMob
                    // interstitial has loaded.
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            UnityInterstitialAd.show(FirstShowListener);
        }
    }

    public void loadData() {
        // The preference file name and the key both come from string resources, so any code
        // reading or writing the flag needs the same two resources.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE);
        // On a first run with no stored key this yields data, which is false, so ads are set up.
        premium = sharedPreferences.getBoolean(getString(R.string.boolean_premium), data);
    }

    public void startAdmobAds() {
        // Everything in this block is skipped for premium users; the premium case below has its
        // own separate check rather than an else.
        if (!premium) {
            // The completion listener is empty, and the loads below are issued without waiting for
            // initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);
            // One request object serves both banners and the interstitial load.
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);

            // On a failed load the banner is set to GONE, so it gives up its layout space instead
            // of leaving an empty area.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    mAdView.setVisibility(View.GONE);
                }
            });

            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    mAdView2.setVisibility(View.GONE);
                }
            });

            // The interstitial is only loaded here, never shown; every show call for it sits in
            // Unity failure handling, either directly or in a runnable posted from there.
            InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The AdmobInterstitialAd reference will be null until
                            // an ad is loaded.
                            super.onAdLoaded(interstitialAd);
                            // From here on the Unity fallbacks can show it; before this, their
                            // null checks skip the fallback.
                            AdmobInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            AdmobInterstitialAd = null;
                            super.onAdFailedToLoad(loadAdError);
                        }
                    });
        }

        // The views are looked up here too, because onDestroy destroys both banners without
        // checking premium.
        if (premium) {
            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);

            // Hidden rather than removed: the layout still holds the views, but they take no
            // space.
            mAdView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a chain of seven Unity interstitial stages, each a load listener plus a show
     * listener. A successful load shows the ad after the ads_timer delay. A closed or failed show
     * loads the next stage. A failed load starts the next stage at once
     * and shows the AdMob interstitial after the delay. The seventh stage starts no further load,
     * so the chain always ends there.
     */
    public void startUnityAds() {
        // Premium users skip the whole chain, including creating the Unity ad unit, so
        // UnityInterstitialAd stays null.
        if (!premium) {
            // Created before initialization starts; the first load on it waits for
            // onInitializationComplete.
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(this, getString(R.string.unity_interstitial));
            // Listeners are declared from the last stage back to the first, because each anonymous
            // class can only refer to a local listener already declared above it.
            IInterstitialAdShowListener SeventhShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {

                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {

                }

                // This is the final stage, so a close starts no further load and the chain
                // requests no more Unity interstitials.
                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {

                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    // A failed final show still falls back to AdMob, immediately rather than after
                    // the timer.
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            // Last load stage: neither of its callbacks calls load, and that is what ends the
            // chain.
            IInterstitialAdLoadListener SeventhLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                    // adsHandler runs on the main looper, whichever thread this arrives on.
                    Runnable Seventhrunnable = new Runnable() {
                        @Override
                        public void run() {
                            ad.show(SeventhShowListener);
                        }
                    };
                    // ads_timer is parsed as a whole number of milliseconds on every call, so a
                    // value that is not a plain integer throws NumberFormatException here. With a
                    // value of 5000, the ad shows five seconds after this load completes.
                    adsHandler.postDelayed(Seventhrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {
                    Runnable Seventhrunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AdmobInterstitialAd != null) {
                                AdmobInterstitialAd.show(Formula.this);
                            }
                        }
                    };
                    // The fallback waits ads_timer as well, and the AdMob null check runs when the
                    // runnable fires rather than now, so an AdMob ad that finishes loading during
                    // the delay is still shown.
                    adsHandler.postDelayed(Seventhrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }
            };
            IInterstitialAdShowListener SixthShowListener = new IInterstitialAdShowListener() {
                // Closing or failing to show starts the next stage's load, once for each show.
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(SeventhLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    ad.load(SeventhLoadListener);

                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            // Stage six load; as in stages one to five, a failed load both starts the next stage
            // and schedules an AdMob fallback.
            IInterstitialAdLoadListener SixthLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                    Runnable Sixthrunnable = new Runnable() {
                        @Override
                        public void run() {
                            ad.show(SixthShowListener);
                        }
                    };
                    adsHandler.postDelayed(Sixthrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {
                    // The next load starts at once, in parallel with the delayed fallback, so a
                    // successful stage-seven load queues its own delayed Unity show next to the
                    // AdMob show already waiting on adsHandler.
                    ad.load(SeventhLoadListener);

                    Runnable Sixthrunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AdmobInterstitialAd != null) {
                                AdmobInterstitialAd.show(Formula.this);
                            }
                        }
                    };
                    adsHandler.postDelayed(Sixthrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }
            };
            // Stages five down to two repeat the shape of stage six, each handing on to the load
            // listener of the stage after it.
            IInterstitialAdShowListener FifthShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    // The next load waits until this ad is closed, so the chain's Unity
                    // interstitials never appear on top of one another.
                    ad.load(SixthLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    // A failed show moves the chain on and tries AdMob at once, so a stage can end
                    // in an AdMob ad even though its Unity ad loaded.
                    ad.load(SixthLoadListener);

                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            IInterstitialAdLoadListener FifthLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                    Runnable Fifthrunnable = new Runnable() {
                        @Override
                        public void run() {
                            ad.show(FifthShowListener);
                        }
                    };
                    // With every stage loading and each ad closed, seven Unity interstitials are
                    // shown in turn, each ads_timer milliseconds after its own load, the last one
                    // from SeventhLoadListener.
                    adsHandler.postDelayed(Fifthrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {
                    ad.load(SixthLoadListener);

                    Runnable Fifthrunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AdmobInterstitialAd != null) {
                                AdmobInterstitialAd.show(Formula.this);
                            }
                        }
                    };
                    adsHandler.postDelayed(Fifthrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }
            };
            IInterstitialAdShowListener FourthShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(FifthLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    ad.load(FifthLoadListener);

                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            // Stage four, reached from stage three's closed ad, failed show or failed load.
            IInterstitialAdLoadListener FourthLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                    Runnable Fourthrunnable = new Runnable() {
                        @Override
                        public void run() {
                            ad.show(FourthShowListener);
                        }
                    };
                    adsHandler.postDelayed(Fourthrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {
                    // When loads keep failing, the stages run in quick succession: from here,
                    // stages four through seven fail in turn and post four AdMob fallbacks, which
                    // all fire about one ads_timer later.
                    ad.load(FifthLoadListener);

                    Runnable Fourthrunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AdmobInterstitialAd != null) {
                                AdmobInterstitialAd.show(Formula.this);
                            }
                        }
                    };
                    adsHandler.postDelayed(Fourthrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }
            };
            IInterstitialAdShowListener ThirdShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(FourthLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    ad.load(FourthLoadListener);

                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            IInterstitialAdLoadListener ThirdLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                    Runnable Thirdrunnable = new Runnable() {
                        @Override
                        public void run() {
                            ad.show(ThirdShowListener);
                        }
                    };
                    adsHandler.postDelayed(Thirdrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {
                    ad.load(FourthLoadListener);

                    Runnable Thirdrunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AdmobInterstitialAd != null) {
                                AdmobInterstitialAd.show(Formula.this);
                            }
                        }
                    };
                    adsHandler.postDelayed(Thirdrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }
            };
            IInterstitialAdShowListener SecondShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(ThirdLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    ad.load(ThirdLoadListener);

                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            // Stage two, reached from stage one's closed ad, failed show or failed load.
            IInterstitialAdLoadListener SecondLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                    Runnable Secondrunnable = new Runnable() {
                        @Override
                        public void run() {
                            ad.show(SecondShowListener);
                        }
                    };
                    adsHandler.postDelayed(Secondrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {
                    ad.load(ThirdLoadListener);

                    Runnable Secondrunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AdmobInterstitialAd != null) {
                                AdmobInterstitialAd.show(Formula.this);
                            }
                        }
                    };
                    adsHandler.postDelayed(Secondrunnable, Integer.parseInt(getString(R.string.ads_timer)));
                }
            };
            // Like every show listener in the chain, this one ignores the showed and clicked
            // events and acts only on a close or a failure.
            IInterstitialAdShowListener MainShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(SecondLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable ShowError error, @NonNull String message) {
                    ad.load(SecondLoadListener);

                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Formula.this);
                    }
                }
            };
            // First stage, started once initialization completes; its failure path jumps straight
            // to stage two.
            IInterstitialAdLoadListener MainLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ad.show(MainShowListener);
                        }
                    };
                    // Stage one also waits ads_timer after its load, so the first Unity
                    // interstitial appears no sooner than that long after initialization
                    // completes.
                    adsHandler.postDelayed(runnable, Integer.parseInt(getString(R.string.ads_timer)));
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull com.unity3d.mediation.InterstitialAd ad, @Nullable LoadError error, @NonNull String message) {
                    // Stage one is not retried; a failure here goes straight on to stage two.
                    ad.load(SecondLoadListener);

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AdmobInterstitialAd != null) {
                                AdmobInterstitialAd.show(Formula.this);
                            }
                        }
                    };
                    adsHandler.postDelayed(runnable, Integer.parseInt(getString(R.string.ads_timer)));
                }
            };

            // Initialization runs asynchronously; the chain starts at stage one once it completes.
            UnityMediation.initialize(InitializationConfiguration.builder()
                    .setGameId(getString(R.string.unity_id))
                    .setInitializationListener(new IInitializationListener() {
                        // Runs once on success and starts stage one; until then no stage callback
                        // can fire, so nothing else in the chain calls load.
                        @Override
                        public void onInitializationComplete() {
                            // Unity Mediation SDK initialization was successful. Ad unit instances
                            // can now be created.
                            UnityInterstitialAd.load(MainLoadListener);
                        }

                        // There is no retry, so after a failed initialization no stage loads.
                        // Because every show of the AdMob interstitial in this class comes from
                        // Unity callbacks, that interstitial is never shown either.
                        @Override
                        public void onInitializationFailed(@NonNull SdkInitializationError initializationErrorCode, @NonNull String initializationErrorMessage) {
                            // Unity Mediation SDK initialization failed.
                        }
                    })
                    .build());
        }
    }
}
