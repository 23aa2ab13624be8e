/*
 * Shows a list of four exercise topics and opens the matching exercise screen when a row is
 * tapped. The first topic always opens; the other three open directly only when a stored premium
 * flag is true. For non-premium users, onCreate reads that flag, builds the list, then loads
 * banner, interstitial and rewarded ads from both the Google Mobile Ads and Unity Mediation SDKs.
 * The load callbacks set UnityRewardedReady and AdmobRewardedReady, which onExercisesClick reads
 * to choose between a reward dialog and a toast. The tapped topic is kept in RewardNum so the
 * reward callback can later open the right screen.
 */
package app.teldaro.calculus2solver.Exercises;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.Exercises.Topics.Exercise1;
import app.teldaro.calculus2solver.Exercises.Topics.Exercise2;
import app.teldaro.calculus2solver.Exercises.Topics.Exercise3;
import app.teldaro.calculus2solver.Exercises.Topics.Exercise4;
import app.teldaro.calculus2solver.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

import java.util.ArrayList;
import java.util.List;

public class Exercises extends AppCompatActivity implements ExercisesAdapter.OnExercisesListener {
    /**
     * Set when the AdMob interstitial finishes loading and reset to null when a load fails;
     * DisplayInterstitialAds shows it only after the Unity interstitial fails to show.
     */
    private InterstitialAd AdmobInterstitialAd;
    /**
     * Holds the loaded AdMob rewarded ad, which DisplayRewardedAds shows only when the Unity
     * rewarded ad is not ready.
     */
    private RewardedAd AdmobRewardedAd;
    /**
     * Created only for non-premium users in startUnityAds, so it stays null when premium is true;
     * every method that uses it checks premium first.
     */
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;
    private com.unity3d.mediation.RewardedAd UnityRewardedAd;
    //Attributes
    RecyclerView ExercisesRecycler;
    ExercisesAdapter adapter;
    List<ExercisesList> list;
    /**
     * Default passed to getBoolean when the premium key is absent; nothing in this class assigns
     * it, so it keeps Java's default of false.
     */
    boolean data;
    /**
     * Read once in onCreate; the click handler and every ad method branch on it.
     */
    boolean premium;
    //Ads variables
    private AdView mAdView;
    private AdView mAdView2;
    /**
     * These two readiness flags are set asynchronously by load callbacks and are false until a
     * load completes, so a locked topic tapped before any rewarded ad loads only shows a toast.
     */
    Boolean UnityRewardedReady = false;
    Boolean AdmobRewardedReady = false;
    Boolean UserRewarded = false;
    /**
     * Topic that a pending reward unlocks: 1, 2 and 3 open Exercise2, Exercise3 and Exercise4. It
     * is 0 until a locked topic is tapped, and a reward earned while it is 0 opens nothing.
     */
    private int RewardNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before showidget and startAdmobAds look up views in it.
        // loadData runs next so that premium is known before either ad method branches on it.
        setContentView(R.layout.activity_exercises);

        //preferences
        loadData();
        //Others
        showidget();

        //ADMOB
        startAdmobAds();

        //Master_Ads
        startUnityAds();

    }//onCreate

    /**
     * The adapter's ViewHolder calls this with the tapped row's position. Example: a non-premium
     * user taps position 2 while either rewarded ad is ready; the reward dialog appears and
     * RewardNum becomes 2, so a later reward opens Exercise3. If neither ad is ready, a toast
     * appears instead.
     */
    @Override
    public void onExercisesClick(int position) {

        // Position 0 opens Exercise1 without any premium or ad check.
        if (position == 0) {
            startActivity(new Intent(Exercises.this, Exercise1.class));

        }
        if (position == 1) {
            if (!premium) {
                if (UnityRewardedReady || AdmobRewardedReady) {
                    DisplayRewardChoice();
                    // Setting RewardNum after the dialog is shown still works, because its buttons
                    // can only be pressed after this method returns.
                    RewardNum = 1;
                }
                if (!UnityRewardedReady && !AdmobRewardedReady) {
                    Toast.makeText(this, getString(R.string.premium_rewarded), Toast.LENGTH_SHORT).show();
                }
            }
            // Premium users skip the ad flow and go straight to the screen.
            if (premium)
                startActivity(new Intent(Exercises.this, Exercise2.class));
        }
        if (position == 2) {
            if (!premium) {
                if (UnityRewardedReady || AdmobRewardedReady) {
                    DisplayRewardChoice();
                    RewardNum = 2;
                }
                if (!UnityRewardedReady && !AdmobRewardedReady) {
                    Toast.makeText(this, getString(R.string.premium_rewarded), Toast.LENGTH_SHORT).show();
                }
            }
            if (premium) {
                startActivity(new Intent(Exercises.this, Exercise3.class));
            }
        }
        if (position == 3) {
            if (!premium) {
                if (UnityRewardedReady || AdmobRewardedReady) {
                    DisplayRewardChoice();
                    RewardNum = 3;
                }
                if (!UnityRewardedReady && !AdmobRewardedReady) {
                    Toast.makeText(this, getString(R.string.premium_rewarded), Toast.LENGTH_SHORT).show();
                }
            }
            if (premium) {
                startActivity(new Intent(Exercises.this, Exercise4.class));
            }
        }
    }

    /**
     * Builds the four rows from the exercises string array. The array needs at least four entries,
     * or indexing it throws ArrayIndexOutOfBoundsException.
     */
    public void showidget() {

        ExercisesRecycler = findViewById(R.id.ExersicesRecycler);
        list = new ArrayList<>();
        // Tells RecyclerView that adapter changes won't change its size, so it can skip a full
        // relayout when items change.
        ExercisesRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ExercisesRecycler.setLayoutManager(layoutManager);

        String[] titles = getResources().getStringArray(R.array.exercises);

        ExercisesList sub_1 = new ExercisesList(titles[0]);
        ExercisesList sub_2 = new ExercisesList(titles[1]);
        ExercisesList sub_3 = new ExercisesList(titles[2]);
        ExercisesList sub_4 = new ExercisesList(titles[3]);

        List<ExercisesList> list = new ArrayList<>();

        list.add(sub_1);
        list.add(sub_2);
        list.add(sub_3);
        list.add(sub_4);

        // The activity is passed as the click listener, so row taps come back to onExercisesClick.
        adapter = new ExercisesAdapter(this, list, this);

        ExercisesRecycler.setAdapter(adapter);

    }

    //Data
    public void loadData() {
        // Reads the premium flag from the private preferences file named by R.string.preference.
        // When the key is missing, data (false) is used and the user is treated as non-premium.
        SharedPreferences prefrences = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
        premium = prefrences.getBoolean(getString(R.string.boolean_premium), data);

    }

    /**
     * For non-premium users, this initializes the Google Mobile Ads SDK, loads both banners and
     * starts the interstitial and rewarded loads. For premium users, it only hides the banners.
     */
    public void startAdmobAds() {
        if (!premium) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);
            // The same request object is reused for both banners and both full-screen ads.
            AdRequest adRequestT = new AdRequest.Builder().build();
            mAdView.loadAd(adRequestT);
            mAdView2.loadAd(adRequestT);
            //***********************************

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    // A banner that fails to load is set to GONE so it takes no space in the
                    // layout.
                    mAdView.setVisibility(View.GONE);
                }
            });
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    mAdView2.setVisibility(View.GONE);
                }
            });
            //*****
            InterstitialAd.load(Exercises.this, getString(R.string.admob_interstitial), adRequestT,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            // Kept for the fallback in DisplayInterstitialAds.
                            AdmobInterstitialAd = interstitialAd;
                        } // onAdLoaded

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            AdmobInterstitialAd = null;
                            super.onAdFailedToLoad(loadAdError);
                        } // onAdFailedToLoad

                    });
            //*****
            RewardedAd.load(this, getString(R.string.admob_rewarded), adRequestT, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    AdmobRewardedAd = rewardedAd;
                    // Once this is true, onExercisesClick offers the reward dialog even if the
                    // Unity rewarded ad never loads.
                    AdmobRewardedReady = true;
                    super.onAdLoaded(rewardedAd);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load makes the reward dialog depend on the Unity rewarded ad alone.
                    AdmobRewardedReady = false;
                    super.onAdFailedToLoad(loadAdError);
                }
            });
            //*****
        }//ifPremium
        // Premium users get no ad requests; the banners are only hidden.
        if (premium) {
            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);
            mAdView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
        }

    }//startAdmob

    /**
     * Creates the Unity interstitial and rewarded objects with their unit IDs, then initializes
     * Unity Mediation. Nothing here runs for premium users, so both Unity fields stay null for
     * them.
     */
    public void startUnityAds() {
        if (!premium) {
            // Both ad loads below are issued once initialization completes.
            //*****
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(this, getString(R.string.unity_interstitial));
            // The interstitial's load result isn't recorded; DisplayInterstitialAds simply tries
            // to show it and falls back when the show fails.
            IInterstitialAdLoadListener iInterstitialAdLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {
                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd ad, LoadError loadError, String s) {
                }
            };
            //*****
            UnityRewardedAd = new com.unity3d.mediation.RewardedAd(this, getString(R.string.unity_rewarded));
            IRewardedAdLoadListener iRewardedAdLoadListener = new IRewardedAdLoadListener() {
                @Override
                public void onRewardedLoaded(com.unity3d.mediation.RewardedAd ad) {
                    // Only this callback enables the Unity path in onExercisesClick and
                    // DisplayRewardedAds; until it fires, AdmobRewardedReady decides alone.
                    UnityRewardedReady = true;
                }

                @Override
                public void onRewardedFailedLoad(com.unity3d.mediation.RewardedAd ad, LoadError loadError, String s) {
                    UnityRewardedReady = false;
                }
            };
            UnityMediation.initialize(InitializationConfiguration.builder()
                    .setGameId(getString(R.string.unity_id)) //App ID
                    .setInitializationListener(new IInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityInterstitialAd.load(iInterstitialAdLoadListener);
                            UnityRewardedAd.load(iRewardedAdLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(SdkInitializationError sdkInitializationError, String s) {
                        }
                    }).build()
            );
        }
    }//Unity

    // Unity interstitial, with the AdMob interstitial as fallback
    private void DisplayInterstitialAds() {
        if (!premium) {
            final IInterstitialAdLoadListener iInterstitialAdLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError loadError, String s) {
                }
            };
            // Each show outcome, including a click, starts a fresh load so that a later call has
            // an ad ready; the result of that load is ignored.
            IInterstitialAdShowListener Interstitial_Listener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    interstitialAd.load(iInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    interstitialAd.load(iInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    interstitialAd.load(iInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(com.unity3d.mediation.InterstitialAd interstitialAd, ShowError showError, String s) {
                    interstitialAd.load(iInterstitialAdLoadListener);
                    // If Unity cannot show its ad, the AdMob interstitial is shown instead,
                    // provided one has loaded.
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(getParent());
                    }
                }
            };
            UnityInterstitialAd.show(Interstitial_Listener);
        }//if
    }//ADS

    /**
     * Tries Unity first and uses AdMob only when Unity isn't ready. Example: UnityRewardedReady is
     * false, AdmobRewardedReady is true and RewardNum is 3; the AdMob ad is shown, and earning the
     * reward opens Exercise4 and finishes this activity.
     */
    private void DisplayRewardedAds() {
        if (!premium) {
            if (UnityRewardedReady) {
                IRewardedAdLoadListener iRewardedAdLoadListener2 = new IRewardedAdLoadListener() {
                    @Override
                    public void onRewardedLoaded(com.unity3d.mediation.RewardedAd ad) {
                    }

                    @Override
                    public void onRewardedFailedLoad(com.unity3d.mediation.RewardedAd ad, LoadError loadError, String s) {
                    }
                };
                IRewardedAdShowListener iRewardedAdShowListener = new IRewardedAdShowListener() {
                    @Override
                    public void onRewardedShowed(com.unity3d.mediation.RewardedAd ad) {
                        // Every show event reloads the ad for the next tap; UnityRewardedReady
                        // stays true throughout, because only the startUnityAds listener changes
                        // it.
                        ad.load(iRewardedAdLoadListener2);
                    }

                    @Override
                    public void onRewardedClicked(com.unity3d.mediation.RewardedAd ad) {
                        ad.load(iRewardedAdLoadListener2);
                    }

                    @Override
                    public void onRewardedClosed(com.unity3d.mediation.RewardedAd ad) {
                        ad.load(iRewardedAdLoadListener2);
                    }

                    @Override
                    public void onRewardedFailedShow(com.unity3d.mediation.RewardedAd ad, ShowError showError, String s) {
                        ad.load(iRewardedAdLoadListener2);
                    }

                    @Override
                    public void onUserRewarded(com.unity3d.mediation.RewardedAd ad, IReward reward) {
                        // Calling finish removes this screen from the back stack, so Back from the
                        // unlocked exercise does not return here. Reopening the list creates a new
                        // instance, which resets RewardNum to 0 and reloads the ads.
                        if (RewardNum == 1) {
                            startActivity(new Intent(Exercises.this, Exercise2.class));
                            finish();
                        }
                        if (RewardNum == 2) {
                            startActivity(new Intent(Exercises.this, Exercise3.class));
                            finish();
                        }
                        if (RewardNum == 3) {
                            startActivity(new Intent(Exercises.this, Exercise4.class));
                            finish();
                        }
                    }
                };
                UnityRewardedAd.show(iRewardedAdShowListener);
            }
            if (!UnityRewardedReady && AdmobRewardedReady) {
                if (AdmobRewardedAd != null) {
                    AdmobRewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            if (RewardNum == 1) {
                                startActivity(new Intent(Exercises.this, Exercise2.class));
                                finish();
                            }
                            if (RewardNum == 2) {
                                startActivity(new Intent(Exercises.this, Exercise3.class));
                                finish();
                            }
                            if (RewardNum == 3) {
                                startActivity(new Intent(Exercises.this, Exercise4.class));
                                finish();
                            }
                        }
                    });
                }
                if (!AdmobRewardedReady) {
                    Toast.makeText(this, getString(R.string.rewarded_error), Toast.LENGTH_SHORT).show();
                }
            }
        }//if
    }//RewardedAds

    /**
     * The dialog cannot be cancelled by tapping outside it, so the user must pick Watch or Cancel.
     * Watch calls DisplayRewardedAds; Cancel just closes the dialog and leaves RewardNum for the
     * next tap to overwrite.
     */
    public void DisplayRewardChoice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.rewarded_unlock))
                .setCancelable(false)
                .setPositiveButton(R.string.button_watch, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DisplayRewardedAds();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }//RewardChoice


}
