/*
 * Collects two expressions, shows a fixed picture of the ratio test formula, and evaluates a
 * RatioTestItem built from both inputs on a background task. A submit runs doEval, whose
 * CheckInput call sets varNum to choose between an error dialog and starting TaskSolve. TaskSolve
 * does its evaluation off the main thread and then passes either two result strings or an
 * exception to the callback that doEval defined. That callback writes into the MathView, and a
 * click sound plays after each submit.
 */
package app.teldaro.calculus2solver.Integral.Topics;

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
import app.teldaro.calculus2solver.Solver.models.RatioTestItem;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;
import app.teldaro.calculus2solver.Symja.thread.BaseThread;
import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;

import com.google.common.collect.Lists;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

public class RatioTestFragment extends Fragment {

    /**
     * The section number that newInstance puts here travels in the fragment's arguments, so it is
     * restored when the system recreates the fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    boolean premium,data;
    String input,input2;
    Integer varNum;
    Button btn_submit, btn_clear;
    EditText editInput,editInput2;
    MathView mathView;
    ImageView Equation;

    public RatioTestFragment() {
    }

    public static RatioTestFragment newInstance(int sectionNumber) {
        RatioTestFragment fragment = new RatioTestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_ratio_test, container, false);
        mathView = rootView.findViewById(R.id.math_view);
        editInput = rootView.findViewById(R.id.edit_input);
        editInput2 = rootView.findViewById(R.id.edit_input2);
        Equation = rootView.findViewById(R.id.equation);
        // The formula is drawn from a drawable resource, so it does not depend on what the user
        // typed.
        Equation.setImageResource(R.drawable.ratio_test_equation);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doEval();
                // sound runs after doEval whatever the outcome, including when the error dialog is
                // shown.
                sound();
            }
        });
        btn_clear = rootView.findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editInput.setText("");
                // The clear button resets both fields but leaves the previous output visible in
                // mathView.
                editInput2.setText("");
            }
        });



        return rootView;
    }


    public void doEval(){
        // varNum is null until CheckInput assigns it, and the later comparisons with 0 would throw
        // on unboxing a null Integer.
        CheckInput();
        if (varNum == 0) {
            try {
                input = editInput.getEditableText().toString();
                input2 = editInput2.getEditableText().toString();
            } catch (NumberFormatException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error));
                final AlertDialog alert = builder.create();
                alert.show();
                return;
            }
        }
        // Every nonzero code leads to the same dialog, which carries only the error title, and no
        // task is run.
        if (varNum == 1 || varNum == 2 || varNum == 3 || varNum == 4) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.error));
            AlertDialog alert = builder.create();
            alert.show();
        }else{
            input = editInput.getEditableText().toString();
            input2 = editInput2.getEditableText().toString();
            // The old output is wiped before the background task starts, so stale results are not
            // shown while it runs.
            mathView.setText("");
            RatioTestItem res = new RatioTestItem(input,input2);
            new TaskSolve(new BaseThread.ResultCallback() {
                @Override
                public void onSuccess(ArrayList<String> result) {
                    // Each string is followed by "</br>" and "<hr>": the exact answer, then the
                    // decimal one, each closed by a break and a horizontal rule.
                    StringBuilder sb=new StringBuilder();
                    for(String str:result){
                        sb.append(str);
                        sb.append("</br>");
                        sb.append("<hr>");
                    }
                    mathView.setText(sb.toString());
                }

                @Override
                public void onError(Exception e) {
                    // The exception's message becomes the whole output, replacing the blank view
                    // set before the task started.
                    mathView.setText(e.getMessage());
                }
            },getContext()).execute(res);
        }
    }

    // varNum: 0 = inputs filled, 1 = first input empty, 2 = second input empty
    public void CheckInput(){
        // The empty check compares with "" exactly, so text made only of spaces passes as filled.
        if(editInput.getText().toString().equals("")) {
            varNum = 1;
        }else if(editInput2.getText().toString().equals("")) {
            varNum = 2;
        }else{
            varNum = 0;
        }


    }

    public void sound(){
        // A new player is created on every click and released once the click has played.
        MediaPlayer sound = MediaPlayer.create(getActivity(), R.raw.click);
        sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        sound.start();
    }
    public void loadData() {
        SharedPreferences preferences = getContext().getSharedPreferences(getString(R.string.preference), 0);
        premium = preferences.getBoolean(getString(R.string.boolean_premium), data);
    }

    /**
     * A new task is built per submit, and its exception field carries a failure from the
     * background thread to onPostExecute on the main thread.
     */
    private class TaskSolve extends AsyncTask<RatioTestItem,Void,ArrayList<String>>{
        private Exception exception=null;
        private BaseThread.ResultCallback resultCallback;
        private Context context;

        public TaskSolve(BaseThread.ResultCallback resultCallback, Context context) {
            this.resultCallback = resultCallback;
            this.context=context;
        }


        @Override
        protected ArrayList<String> doInBackground(RatioTestItem... ratioTestItems) {
            ArrayList<String> result = new ArrayList<>();
            String strevaluate = ratioTestItems[0].getInput();
            // When the item reports an error, its message is wrapped in a RuntimeException and
            // null is returned, so no solve is attempted.
            if (ratioTestItems[0].isError(MathEvaluator.getInstance())) {
                String error = ratioTestItems[0].getError(MathEvaluator.getInstance(), context);
                exception = new RuntimeException(error);
                return null;
            }else {
                EvaluateConfig evaluateConfig = EvaluateConfig.loadFromSetting(context);
                try {
                    // The exact call's arguments, including its setEvalMode, are evaluated and the
                    // call completes before the second argument switches the same config to
                    // decimal. The result is a two-item list with exact first.
                    result = Lists.newArrayList(MathEvaluator.getInstance().solveSystemEquation(strevaluate, evaluateConfig.setEvalMode(EvaluateConfig.EXACT), context),
                            MathEvaluator.getInstance().solveSystemEquation(strevaluate, evaluateConfig.setEvalMode(EvaluateConfig.DECIMAL), context));
                } catch (Exception e) {
                    exception = e;
                    return null;
                }
            }
            return  result;
        }

        @Override
        protected void onPostExecute(ArrayList<String> string) {
            super.onPostExecute(string);
            // Errors take priority: if exception was set, onSuccess is skipped even though the
            // returned value is null.
            if(exception!=null) resultCallback.onError(exception);
            else resultCallback.onSuccess(string);
        }
    }
}
