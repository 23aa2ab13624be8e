/*
 * Shows the list of three solver topics and, for users without the stored premium flag, loads
 * banner and interstitial ads from AdMob and Unity mediation. onCreate first reads the premium
 * flag, because both ad setup methods branch on it, and then builds the list. When premium is
 * true, the two banners are hidden and no ad requests are made. DisplayInterstitialAds shows the
 * Unity interstitial, reloads it after every show outcome, and falls back to the AdMob
 * interstitial when Unity fails to show one. The two ad networks share no state except the premium
 * flag.
 */
package app.teldaro.calculus2solver.Solver;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

public class Solver extends AppCompatActivity{

    RecyclerView SolverRecycler;
    List<SolverList> list;
    SolverAdapter adapter;

    /**
     * Two banner views; each is set to GONE when its load fails or when the user is premium.
     */
    private AdView mAdView, mAdView2;
    /**
     * Set by the load callback and reset to null on failure; the Unity show-failure fallback
     * checks it for null first.
     */
    private InterstitialAd AdmobInterstitialAd;
    /**
     * Created only when premium is false; DisplayInterstitialAds uses it under the same condition.
     */
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;

    /**
     * data is not assigned in this class, so it keeps its default false, and premium reads false
     * when no value has been saved.
     */
    boolean premium, data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solver);

        // Must run before startAdmobAds and startUnityAds, because both read premium.
        loadData();

        startAdmobAds();

        startUnityAds();

        showidget();


    }

    public void showidget(){

        SolverRecycler = findViewById(R.id.SolverRecycler);

        // The adapter gets the local lists below, not this field.
        list = new ArrayList<SolverList>();
        SolverRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Solver.this);
        SolverRecycler.setLayoutManager(layoutManager);

        // The solver array needs at least three entries, because indices 0 to 2 are read.
        String[] title = getResources().getStringArray(R.array.solver);

        SolverList list1 = new SolverList(title[0]);
        SolverList list2 = new SolverList(title[1]);
        SolverList list3 = new SolverList(title[2]);

        final List<SolverList> lists = new ArrayList<>();
        lists.add(list1);
        lists.add(list2);
        lists.add(list3);

        adapter = new SolverAdapter(Solver.this, lists);
        SolverRecycler.setAdapter(adapter);
    }

    public void loadData(){
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference) , Context.MODE_PRIVATE);
        // The key and file match the ones Pro.savedata writes after a purchase.
        premium = sharedPreferences.getBoolean(getString(R.string.boolean_premium), data);
    }

    public void startAdmobAds(){

        // The initialization listener is empty, and the ad requests below are made without waiting
        // for it.
        if(premium == false) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);

            // One request object is shared by both banners and the interstitial load.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // GONE rather than INVISIBLE, so a failed banner takes up no layout space.
                    mAdView.setVisibility(View.GONE);
                }
            });

            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    mAdView2.setVisibility(View.GONE);
                }
            });


            // Loads in the background; the result is only kept in AdmobInterstitialAd for the
            // Unity fallback.
            InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    AdmobInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AdmobInterstitialAd = null;
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        }

        // Premium users never call loadAd; the banners are only looked up and hidden.
        if (premium == true){
            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);
            mAdView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
        }


    }

    public void startUnityAds(){

        if (premium == false) {
            // Bound to the interstitial unit id in R.string.unity_interstitial; it is loaded only
            // after the SDK finishes initializing.
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(this, getString(R.string.unity_interstitial));

            IInterstitialAdLoadListener loadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {

                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError error, String errorMessage) {

                }
            };
            // The first interstitial load is done in onInitializationComplete; if initialization
            // fails, nothing is loaded.
            UnityMediation.initialize(InitializationConfiguration.builder()
                    .setGameId(getString(R.string.unity_id))
                    // (Optional) Define your configuration's InitializationListener to handle different scenarios
                    .setInitializationListener(new IInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityInterstitialAd.load(loadListener);
                        }

                        @Override
                        public void onInitializationFailed(SdkInitializationError error, String message) {
                        }
                    })
                    .build());

        }
    }

    private void DisplayInterstitialAds(){
        // Shows nothing for premium users, matching startUnityAds, which creates
        // UnityInterstitialAd only when premium is false.
        if (premium == false) {
            IInterstitialAdLoadListener iInterstitialAdLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {

                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError error, String errorMessage) {

                }
            };

            // Every show outcome, whether shown, clicked, closed or failed, starts a new load, so
            // the next call has a fresh ad.
            IInterstitialAdShowListener iInterstitialAdShowListener = new IInterstitialAdShowListener() {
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
                public void onInterstitialFailedShow(com.unity3d.mediation.InterstitialAd interstitialAd, ShowError error, String errorMessage) {

                    // After starting a reload, the AdMob interstitial is shown in place of the
                    // Unity one when it has loaded.
                    interstitialAd.load(iInterstitialAdLoadListener);

                    // Fall back to the AdMob interstitial when Unity fails to show
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Solver.this);
                    }
                }
            };
            // If the Unity ad has not finished loading, the result comes back through
            // onInterstitialFailedShow.
            UnityInterstitialAd.show(iInterstitialAdShowListener);
        }
    }
}
