package app.teldaro.calculus2solver.Convergence.Topics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.models.SequenceConvergenceItem;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;
import app.teldaro.calculus2solver.Symja.thread.BaseThread;
import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.common.collect.Lists;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

/**
 * Sequence-convergence topic page. It reads an expression, validates it, and solves it twice in
 * the background, once per eval mode, showing both results in a MathView. Non-premium users also
 * get AdMob and Unity interstitials.
 */
public class SequencesConvergenceFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private AdView mAdView;
    private AdView mAdView2;

    ImageView Equation;
    EditText editInput;
    Button btn_submit, btn_clear;
    Integer varNum;
    MathView mathView;
    String input;
    private InterstitialAd AdmobInterstitialAd;
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;
    /**
     * premium keeps Java's default false until loadData runs; onCreateView calls it before
     * startAdmobAds and startUnityAds, which read it.
     */
    boolean data, premium;
    /**
     * A public no-argument constructor lets the framework re-instantiate the fragment; the section
     * number travels in the arguments bundle instead.
     */
    public SequencesConvergenceFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static SequencesConvergenceFragment newInstance(int sectionNumber) {
        SequencesConvergenceFragment fragment = new SequencesConvergenceFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // Arguments survive fragment recreation, unlike constructor parameters or fields.
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sequen_converge, container, false);

        mathView = rootView.findViewById(R.id.math_view);
        editInput = rootView.findViewById(R.id.edit_input);
        Equation = rootView.findViewById(R.id.equation);
        Equation.setImageResource(R.drawable.sequence_convergence);

        // Runs on every view creation. UnityInterstitialAd is assigned here, and the clear
        // button's DisplayInterstitialAds depends on that assignment under the same premium value.
        loadData();
        startAdmobAds();
        startUnityAds();

        btn_submit = rootView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doEval();
                sound();
            }
        });

        btn_clear = rootView.findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editInput.setText("");
                // Clearing the input also attempts an interstitial.
                DisplayInterstitialAds();
            }
        });
        return rootView;
    }

    /**
     * CheckInput sets varNum first. Empty input shows an error dialog and returns before any
     * evaluation; otherwise the previous output is cleared and solving runs off the main thread.
     */
    public void doEval() {
        CheckInput();
        if(varNum == 0) {
            try {
                input = editInput.getEditableText().toString();
            }
            catch(NumberFormatException e){
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle(getString(R.string.error));
                alert.create().show();
                return;
            }
        }
        // CheckInput only produces 0 or 1, so this branch is taken exactly when the field is
        // empty.
        if(varNum == 1 || varNum == 2){
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(getString(R.string.error));
            alert.create().show();
            return;
        }
        input = editInput.getEditableText().toString();
        mathView.setText("");
        SequenceConvergenceItem item = new SequenceConvergenceItem(input);
        // Both callbacks run on the main thread via onPostExecute, so they may update mathView
        // directly.
        new TaskSolve(new BaseThread.ResultCallback() {

            @Override
            public void onSuccess(ArrayList<String> result) {

                StringBuilder builder = new StringBuilder();
                for (String item : result) {
                    // Each result is followed by a line break and a rule; two results "a" and "b"
                    // give "a</br><hr>b</br><hr>".
                    builder.append(item).append("</br>").append("<hr>");
                }
                mathView.setText(builder.toString());
            }

            @Override
            public void onError(Exception e) {
                // Validation and solver failures both reach the user as this message text.
                mathView.setText(e.getMessage());
            }
        }, getContext()).execute(item);
    }

    public void CheckInput(){
        // Only a truly empty field counts; whitespace-only text goes on to evaluation.
        if(editInput.getText().toString().equals("")){
            varNum = 1;
        } else {
            varNum = 0;
        }
    }

    public void sound(){
        final MediaPlayer mp = MediaPlayer.create(getActivity(),R.raw.click);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();

    }

    public void loadData() {
        SharedPreferences sp = this.getContext().getSharedPreferences(getString(R.string.preference),Context.MODE_PRIVATE);
        premium = sp.getBoolean(getString(R.string.boolean_premium), data);
    }

    public void startAdmobAds() {
        if (!premium) {
            // Initialize the Google Mobile Ads SDK
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Instantiate and show interstitial ad to user when needed
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getActivity(), getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The AdmobInterstitialAd reference will be null until an ad is loaded.
                    super.onAdLoaded(interstitialAd);
                    AdmobInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    AdmobInterstitialAd = null;
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        }
    }

    public void startUnityAds() {
        if (!premium) {
            //Using the app context, or alternatively an activity reference, attempt to create an InterstitialAd object.
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(getActivity(), getString(R.string.unity_interstitial));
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
                    // Called when the ad failed to show.
                    interstitialAd.load(iInterstitialAdLoadListener);
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(getActivity());
                    }
                }
            };

            UnityInterstitialAd.show(iInterstitialAdShowListener);
        }
    }
    /**
     * Background solve for one SequenceConvergenceItem. It hands exactly one outcome to the
     * callback: results on success, or the stored exception.
     */
    private class TaskSolve extends AsyncTask<SequenceConvergenceItem, Void, ArrayList<String>> {
        private BaseThread.ResultCallback resultCallback;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders these, so the main
         * thread sees the value. A null value means success.
         */
        private Exception exception = null;
        private Context context;

        public TaskSolve(final BaseThread.ResultCallback resultCallback, Context ctx) {
            this.resultCallback = resultCallback;
            this.context = ctx;
        }

        protected ArrayList<String> doInBackground(SequenceConvergenceItem... items) {
            final String args = items[0].getInput();
            // Validation runs before any solving. Its localized message is wrapped in a
            // RuntimeException, so the callback's onError path handles it.
            if(items[0].isError(MathEvaluator.getInstance())) {
                String error = items[0].getError(MathEvaluator.getInstance(), this.context);
                exception = new RuntimeException(error);
                return null;
            }
            // Settings are reloaded for every task, so changes apply on the next submit.
            EvaluateConfig config = EvaluateConfig.loadFromSetting(context);
            try {
                // Arguments are evaluated left to right, so the mode-1 solve finishes before
                // DECIMAL is applied. The list order is therefore mode 1 first, then mode
                // 0.
                return Lists.newArrayList(MathEvaluator.getInstance().solveSystemEquation(args, config.setEvalMode(EvaluateConfig.EXACT), context)
                        ,MathEvaluator.getInstance().solveSystemEquation(args, config.setEvalMode(EvaluateConfig.DECIMAL), context));
            } catch (Exception e) {
                // An exception from either solve discards both results.
                exception = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<String> results) {
            super.onPostExecute(results);

            // The exception is checked first; results are null only when it is set.
            if (exception != null) {
                resultCallback.onError(exception);
            } else {
                resultCallback.onSuccess(results);
            }
        }
    }
}
