package app.teldaro.calculus2solver.Convergence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.teldaro.calculus2solver.Convergence.Topics.SequencesConvergenceFragment;
import app.teldaro.calculus2solver.Convergence.Topics.SeriesDivergence2Fragment;
import app.teldaro.calculus2solver.Convergence.Topics.SeriesDivergenceFragment;
import app.teldaro.calculus2solver.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

/**
 * Three-tab pager of convergence topics. For non-premium users, AdMob and Unity interstitials are
 * loaded here and shown when topic pages are created.
 */
public class Convergence extends AppCompatActivity {

    /**
     * The {@link PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    private InterstitialAd AdmobInterstitialAd;
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;
    /**
     * data is never assigned, so it stays false and only serves as the default when the premium
     * preference is missing. premium is read once by loadData, and every ad method branches on it.
     */
    boolean data, premium;
    Boolean UnityRewardedReady = false, AdmobRewardedReady = false, UserRewarded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convergence);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // These two listeners keep the tabs and the pager in step in both directions: a swipe
        // moves the tab indicator, and a tab tap moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Must run before the two ad starters, because both skip all setup when premium is true
        // and would otherwise see the default false.
        loadData();
        startAdmobAds();
        startUnityAds();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadData() {
        // A missing key reads as data, which is false, so users without a stored flag are treated
        // as non-premium.
        SharedPreferences sp = getSharedPreferences(getString(R.string.preference),Context.MODE_PRIVATE);
        premium = sp.getBoolean(getString(R.string.boolean_premium), data);
    }

    public void startAdmobAds() {
        if (!premium) {
            // Initialize the Google Mobile Ads SDK
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Instantiate and show interstitial ad to user when needed
            AdRequest adRequest = new AdRequest.Builder().build();

            // Loading is asynchronous. AdmobInterstitialAd stays null until onAdLoaded fires, and
            // the fallback in DisplayInterstitialAds checks for null, so an early show attempt
            // skips AdMob.
            InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The AdmobInterstitialAd reference will be null until an ad is loaded.
                    super.onAdLoaded(interstitialAd);
                    AdmobInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    AdmobInterstitialAd = null;
                    // Cleared on failure so the fallback never shows an ad from an earlier load.
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        }
    }

    public void startUnityAds() {
        if (!premium) {
            // UnityInterstitialAd is only assigned on this non-premium path.
            // DisplayInterstitialAds is guarded by the same flag, so premium must not change
            // between the two calls or show would reach a null reference.
            //Using the app context, or alternatively an activity reference, attempt to create an InterstitialAd object.
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(this, getString(R.string.unity_interstitial));
            IInterstitialAdLoadListener loadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                }
                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError error, String errorMessage) {
                }
            };
            UnityMediation.initialize(
                    InitializationConfiguration.builder()
                            .setGameId(getString(R.string.unity_id))
                            .setInitializationListener(new IInitializationListener() {
                                @Override
                                public void onInitializationComplete() {
                                    // Initialization has succeeded, and ad content can now be loaded.
                                    // This is the first load only; each later load is started from
                                    // the show listener in DisplayInterstitialAds.
                                    UnityInterstitialAd.load(loadListener);
                                }

                                @Override
                                public void onInitializationFailed(SdkInitializationError initializationError, String errorMessage) {
                                    // The Unity Mediation Ad SDK will retry initialization if it failed due to connectivity issues.
                                    // Other initialization errors require action from the publisher.  See the error message for details.
                                }
                            })
                            .build());
        }
    }

    /**
     * Tries the Unity interstitial first. Every show outcome starts a new Unity load so an ad can
     * be ready for the next call. When Unity fails to show, the AdMob interstitial is used if one
     * has loaded.
     */
    private void DisplayInterstitialAds() {
        if(!premium) {
            IInterstitialAdLoadListener iInterstitialAdLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                }
                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError error, String errorMessage) {
                }
            };

            IInterstitialAdShowListener iInterstitialAdShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    // Called when the ad is shown.
                    interstitialAd.load(iInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    // Called when the viewer clicks the ad.
                    interstitialAd.load(iInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    // Called when the viewer closed the ad and will return to the app.
                    interstitialAd.load(iInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(com.unity3d.mediation.InterstitialAd interstitialAd, ShowError error, String errorMessage) {
                    // Called when the ad failed to show; fall back to the AdMob interstitial.
                    interstitialAd.load(iInterstitialAdLoadListener);
                    // Null until AdMob reports a loaded ad, or again after a failed load.
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(Convergence.this);
                    }
                }
            };

            UnityInterstitialAd.show(iInterstitialAdShowListener);
        }
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold
         * the page's fragment. So an interstitial is attempted once per page creation, not on
         * every swipe.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            if (position == 0) {
                DisplayInterstitialAds();
                // Section numbers are 1-based: position 0 becomes section 1.
                return SequencesConvergenceFragment.newInstance(position + 1);
            }
            else if(position == 1){
                DisplayInterstitialAds();
                return SeriesDivergenceFragment.newInstance(position + 1);
            }
            else if(position == 2){
                DisplayInterstitialAds();
                return SeriesDivergence2Fragment.newInstance(position + 1);
            }
            // Unreachable while getCount returns 3. Any other position would get a sequences
            // fragment numbered position + 1.
            return SequencesConvergenceFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Must equal the number of branches handled in getItem.
            return 3;
        }

    }
}
