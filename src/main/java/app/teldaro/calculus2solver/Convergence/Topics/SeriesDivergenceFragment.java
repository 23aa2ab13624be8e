/*
 * Lets the user type a series expression, solves it off the main thread, and renders the results
 * in a MathView, alongside the same premium-gated AdMob and Unity interstitial setup as the
 * sibling fragment. Pressing submit runs doEval, which calls CheckInput to set varNum, shows an
 * error dialog for empty input, and otherwise wraps the text in a SeriesDivergenceItem and starts
 * TaskSolve. TaskSolve validates the item, asks MathEvaluator for an exact and then a decimal
 * answer, and hands either the two strings or a captured exception back to a callback on the UI
 * thread. Pressing clear empties the input and shows an interstitial. loadData must run before the
 * ad methods because they all read the premium field it sets.
 */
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.models.SeriesDivergenceItem;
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

public class SeriesDivergenceFragment extends Fragment {

    /**
     * Set by loadData from shared preferences; every ad method does nothing while it is true.
     */
    boolean premium;
    boolean data = false;
    private static final String ARG_SECTION_NUMBER = "section_number";
    String input;
    EditText editInput;

    private AdView mAdView;
    private AdView mAdView2;

    MathView mathView;
    Button btn_submit;
    Button btn_clear;
    /**
     * Written by CheckInput before every evaluation: 0 for text present, 1 for an empty field. It
     * is null until the first CheckInput, so doEval must call CheckInput before comparing it, or
     * unboxing would throw.
     */
    Integer varNum;

    ImageView Equation;

    /**
     * Null until the AdMob load callback stores an ad and reset on load failure; read by the Unity
     * failure fallback.
     */
    private InterstitialAd AdmobInterstitialAd;
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;

    /**
     * Stores the index in the arguments Bundle so it survives fragment recreation by the system.
     */
    public static SeriesDivergenceFragment newInstance(int index) {
        SeriesDivergenceFragment fragment = new SeriesDivergenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View root = inflater.inflate(R.layout.fragment_series_diverge, container, false);
        mathView = root.findViewById(R.id.math_view);
        editInput = root.findViewById(R.id.edit_input);
        Equation = root.findViewById(R.id.equation);
        Equation.setImageResource(R.drawable.series_divergence);

        // Ads start before the buttons are wired. Both loaders read premium, so loadData runs
        // first for the stored flag to take effect.
        loadData();
        startAdmobAds();
        startUnityAds();

        btn_submit = root.findViewById(R.id.btn_submit);
        // Evaluation is asynchronous, so the click sound plays right away instead of after the
        // result appears.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doEval();
                sound();
            }
        });

        btn_clear = root.findViewById(R.id.btn_clear);
        // Clearing the text happens before the ad call, so the field is already empty when the
        // interstitial covers the screen.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editInput.setText("");
                DisplayInterstitialAds();
            }
        });
        return root;
    }

    public void doEval() {
        // Must precede the varNum checks below, since it is the only place varNum is assigned.
        CheckInput();


        // Non-empty input passes through this branch and falls through to the read and solve steps
        // below.
        if (varNum == 0) {
            try {
                input = editInput.getEditableText().toString();
            } catch (NumberFormatException ex) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
                dlg.setTitle(getString(R.string.error));
                AlertDialog ad = dlg.create();
                ad.show();
                return;
            }
        } else if (varNum == 1 || varNum == 2) {
            // Error alert.
            AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
            // The dialog carries only a title and no buttons; returning here stops any task from
            // starting for empty input.
            dlg.setTitle(getString(R.string.error));
            AlertDialog ad = dlg.create();
            ad.show();
            return;
        }


        input = editInput.getEditableText().toString();
        // Clears the previous answer before the background work starts, so old output is not shown
        // while the new one is computed.
        mathView.setText("");

        SeriesDivergenceItem convergenceItem = new SeriesDivergenceItem(input);
        // The callback runs from onPostExecute on the UI thread, which lets it update the MathView
        // directly.
        TaskSolve taskSolve = new TaskSolve(new BaseThread.ResultCallback() {
            @Override
            public void onSuccess(ArrayList<String> choices) {
                // Each result is followed by a line break and a rule; for choices [A, B] the text
                // becomes A</br><hr>B</br><hr>.
                StringBuilder sb = new StringBuilder();
                for (String s : choices) {
                    sb.append(s);
                    sb.append("</br>");
                    sb.append("<hr>");
                }
                mathView.setText(sb.toString());
            }

            @Override
            public void onError(Exception e) {
                // For input rejected by validation, the message is the text that
                // SeriesDivergenceItem.getError produced in doInBackground.
                mathView.setText(e.getMessage());
            }
        }, getContext());
        // AsyncTask requires execute to be called on the UI thread, which holds here because
        // doEval runs from a click listener.
        taskSolve.execute(convergenceItem);
    }

    /**
     * Only an exactly empty string counts as empty: "  " gives varNum 0 and goes on to be solved.
     */
    public void CheckInput() {
        // This local shadows the input field, so the check never changes the value doEval later
        // sends to the solver.
        String input = editInput.getText().toString();

        if (input.equals("")) {
            // empty.
            varNum = 1;
        } else {
            // contain something.
            varNum = 0;
        }
    }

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

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE);
        premium = sharedPreferences.getBoolean(getString(R.string.boolean_premium), data);

    }


    public void startAdmobAds() {

        if (premium == false) {


            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();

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
                    AdmobInterstitialAd = null;
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        }

    }


    public void startUnityAds() {


        if (premium == false) {

            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(getActivity(), getString(R.string.unity_interstitial));

            IInterstitialAdLoadListener unityLoadListener = new IInterstitialAdLoadListener() {

                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError lastError, String lastErrorMessage) {
                }
            };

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
                    interstitialAd.load(unityLoadListener);
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(getActivity());
                    }
                }
            };

            UnityInterstitialAd.show(unityShowListener);
        }
    }

    /**
     * doInBackground can only return a value, so a failure is kept in the exception field and
     * onPostExecute picks the callback branch from it on the UI thread.
     */
    private class TaskSolve extends AsyncTask<SeriesDivergenceItem, Void, ArrayList<String>> {

        private BaseThread.ResultCallback resultCallback;
        private Exception exception = null;
        /**
         * Used for loading settings and building error text on the background thread; it is the
         * fragment context captured when the task was created.
         */
        private Context context;

        public TaskSolve(BaseThread.ResultCallback resultCallback, Context context) {
            this.resultCallback = resultCallback;
            this.context = context;
        }

        @Override
        protected ArrayList<String> doInBackground(SeriesDivergenceItem... seriesDivergenceItems) {
            // Only the first item is used, matching doEval, which always passes exactly one.
            final String expression = seriesDivergenceItems[0].getInput();

            // Validation runs before any solving; its error text becomes the message of a
            // RuntimeException and the task returns null, skipping both solves.
            if (seriesDivergenceItems[0].isError(MathEvaluator.getInstance())) {
                final String error = seriesDivergenceItems[0].getError(MathEvaluator.getInstance(), context);
                exception = new RuntimeException(error);
                return null;
            }

            // Evaluation settings are read from stored preferences on each run, so a settings
            // change applies to the next submit.
            EvaluateConfig config = EvaluateConfig.loadFromSetting(context);
            try {

                // The exact solve runs first and the decimal solve second, and the list keeps that
                // order, so the exact answer appears above the decimal one.
                String result1 = MathEvaluator.getInstance().solveSystemEquation(expression, config.setEvalMode(EvaluateConfig.EXACT), context);
                String result2 = MathEvaluator.getInstance().solveSystemEquation(expression, config.setEvalMode(EvaluateConfig.DECIMAL),context);
                return Lists.newArrayList(result1, result2);
            } catch (Exception e) {
                exception = e;
                return null;
            }

        }

        @Override
        protected void onPostExecute(ArrayList<String> choices) {
            super.onPostExecute(choices);
            // The exception is checked first because choices is null on every failure path, and
            // onSuccess would otherwise iterate a null list.
            if (exception != null) {
                resultCallback.onError(exception);
            } else {
                resultCallback.onSuccess(choices);
            }
        }
    }

}
