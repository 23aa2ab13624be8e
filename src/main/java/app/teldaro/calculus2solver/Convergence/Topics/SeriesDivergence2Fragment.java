/*
 * Shows a fixed image for a series divergence topic and, unless a stored premium flag is set,
 * prepares two full-screen ads: an AdMob interstitial and a Unity Mediation interstitial.
 * onCreateView inflates the layout and sets the image, then calls loadData, which sets the premium
 * field that each ad method checks before doing anything. Both ads load asynchronously, so their
 * fields are filled in later by SDK callbacks. DisplayInterstitialAds shows the Unity ad, reloads
 * it after every show outcome, and falls back to the AdMob ad only when the Unity show fails and
 * an AdMob ad has already arrived.
 */
package app.teldaro.calculus2solver.Convergence.Topics;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.teldaro.calculus2solver.R;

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

import io.github.kexanie.library.MathView;

public class SeriesDivergence2Fragment extends Fragment {

    /**
     * Starts false and is overwritten once per view creation by loadData; every ad method returns
     * without effect while it is true.
     */
    boolean premium;
    /**
     * Default handed to getBoolean, so a missing preference key reads as non-premium.
     */
    boolean data = false;
    private static final String ARG_SECTION_NUMBER = "section_number";
    String input;
    EditText editInput;

    private AdView mAdView;
    private AdView mAdView2;

    MathView mathView;
    Button btn_submit;
    Button btn_clear;
    Integer varNum;

    ImageView Equation;

    /**
     * Null until the AdMob load callback delivers an ad, and set back to null if loading fails;
     * the Unity failure fallback checks it before showing.
     */
    private InterstitialAd AdmobInterstitialAd;
    /**
     * Created only in startUnityAds when premium is false, so DisplayInterstitialAds depends on
     * startUnityAds having run with the same flag.
     */
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;

    /**
     * The index travels in the arguments Bundle, which Android restores when it recreates the
     * fragment; a constructor parameter would be lost then.
     */
    public static SeriesDivergence2Fragment newInstance(int index) {
        SeriesDivergence2Fragment fragment = new SeriesDivergence2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_series_diverge2, container, false);
        mathView = root.findViewById(R.id.math_view);
        editInput = root.findViewById(R.id.edit_input);
        Equation = root.findViewById(R.id.equation);
        Equation.setImageResource(R.drawable.series_inconclusive);

        // Both loaders read premium, so loadData runs before them for the stored flag to suppress
        // ads.
        loadData();
        startAdmobAds();
        startUnityAds();

        return root;
    }


    /**
     * Each call creates its own player and releases it in the completion listener, so rapid clicks
     * overlap instead of restarting one shared player.
     */
    public void sound() {
        MediaPlayer mp = MediaPlayer.create(getActivity(),R.raw.click);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }

    public void loadData() {

        // getContext needs the fragment to be attached, which holds during onCreateView, the only
        // caller here.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE);
        // Both the file name and the key come from string resources; when the key is absent the
        // result is data, that is false.
        premium = sharedPreferences.getBoolean(getString(R.string.boolean_premium), data);

    }


    public void startAdmobAds() {

        if (premium == false) {


            // The completion listener is empty, and the load below is issued right away rather
            // than after initialization finishes.
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();

            // Returns at once; the ad or the error arrives later through the callback, which is
            // the only place AdmobInterstitialAd gets set.
            InterstitialAd.load(getActivity(), getString(R.string.admob_interstitial) , adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The AdmobInterstitialAd reference will be null until
                    // an ad is loaded.
                    super.onAdLoaded(interstitialAd);
                    AdmobInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the field keeps the fallback in DisplayInterstitialAds from showing
                    // an ad that never loaded.
                    AdmobInterstitialAd = null;
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        }

    }


    public void startUnityAds() {


        if (premium == false) {

            // The ad object is built before the SDK starts so that the initialization callback can
            // load into it.
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(getActivity(), getString(R.string.unity_interstitial));

            // Load results are ignored here; a later show reports its own failure through the show
            // listener.
            IInterstitialAdLoadListener unityLoadListener = new IInterstitialAdLoadListener() {

                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError lastError, String lastErrorMessage) {
                }
            };

            // Loading waits for SDK initialization; if initialization fails,
            // onInitializationFailed does nothing and no Unity ad is loaded.
            UnityMediation.initialize(InitializationConfiguration.builder()
                    .setGameId(getString(R.string.unity_id))
                    .setInitializationListener(new IInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityInterstitialAd.load(unityLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(SdkInitializationError errorCode, String message) {
                        }
                    }).build());
        }


    }


    /**
     * Each show outcome starts a new load, so the next call finds a fresh ad; the AdMob ad is only
     * a fallback when the Unity show fails.
     */
    private void DisplayInterstitialAds() {
        if (premium == false) {

            IInterstitialAdLoadListener unityLoadListener = new IInterstitialAdLoadListener() {

                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError lastError, String lastErrorMessage) {
                }
            };
            IInterstitialAdShowListener unityShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    // A shown ad cannot be shown again, so the next one is requested immediately.
                    interstitialAd.load(unityLoadListener);
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    interstitialAd.load(unityLoadListener);
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                    interstitialAd.load(unityLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(com.unity3d.mediation.InterstitialAd interstitialAd, ShowError error, String message) {
                    // Reloads for later use and, for this call, shows the AdMob ad only if its
                    // load callback has already stored one.
                    interstitialAd.load(unityLoadListener);
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(getActivity());
                    }
                }
            };

            UnityInterstitialAd.show(unityShowListener);
        }
    }

}
