/*
 * Evaluates the limit of a term in n as n approaches a value the user types. onCreate turns the
 * lower bound field into a disabled "n = " label, so the upper bound field carries the limit
 * point. It then either takes a formula from the launching intent and evaluates it at once, or
 * fills the sample 3n-2 approaching 1, whose limit is 1. getExpression checks that point and
 * builds the Limit text via SequencesSolverItem; getCommand evaluates it in exact mode and returns
 * a one-element list holding the TeX result.
 */
package app.teldaro.calculus2solver.Solver.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.models.SequencesSolverItem;
import app.teldaro.calculus2solver.Symja.base.BaseEvaluatorActivity;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;
import app.teldaro.calculus2solver.Symja.exceptions.ExpressionChecker;
import app.teldaro.calculus2solver.Symja.thread.Command;
import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;
import app.teldaro.calculus2solver.Symja.utils.DLog;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class Sequences extends BaseEvaluatorActivity{
    public static final String DATA = "DATA_BUNDLE";
    private static final String STARTED = Sequences.class.getName() + "started";

    /**
     * Cleared only when the intent supplied a formula, so the sample values below never replace
     * it.
     */
    private boolean isDataNull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.sequences));
        mHint1.setHint(getString(R.string.enter_sequneces));
        mBtnEvaluate.setText(R.string.eval);
        mLayoutLimit.setVisibility(View.VISIBLE);
        mHint1.setHint("");
        // Posted, so it runs after onCreate returns and its label replaces anything set on this
        // field earlier in onCreate.
        mEditLowerBound.post(new Runnable() {
            @Override
            public void run() {
                mEditLowerBound.setText("n = ");
                mEditLowerBound.setEnabled(false);
                mEditLowerBound.setHint(null);
                mEditLowerBound.setGravity(Gravity.END);
            }
        });
        getIntentData();
        if ((!mPreferences.getBoolean(STARTED, false) || DLog.UI_TESTING_MODE) && isDataNull) {
            mInputFormula.setText("3n-2");
            mEditUpperBound.setText("1");
        }
    }
    private void getIntentData() {
        Intent Data = getIntent();
        // Both the Bundle and the formula inside it are keyed DATA; if either is missing, nothing
        // is evaluated and the sample may be shown instead.
        Bundle extras = Data.getBundleExtra(DATA);
        if (extras != null) {
            String mainFormula = extras.getString(DATA);
            if(mainFormula != null){
                mInputFormula.setText(mainFormula);
                isDataNull = false;
                clickEvaluate();
            }
        }
    }
    @Override
    protected String getExpression() {
        String expression = mInputFormula.getText().toString();
        String to = mEditUpperBound.getText().toString();

        try {
            ExpressionChecker.checkExpression(to);
        } catch (Exception e) {
            // An invalid limit point makes the method return null instead of an expression, with
            // the error shown on the upper bound field.
            hideKeyboard();
            handleExceptions(mEditUpperBound, e);
            return null;
        }
        return new SequencesSolverItem(expression, to).getInput();
    }

    @Override
    public Command<ArrayList<String>, String> getCommand() {
        return new Command<ArrayList<String>, String>() {
            @Override
            public ArrayList<String> execute(String expression) {
                EvaluateConfig config = EvaluateConfig.loadFromSetting(getApplicationContext());
                return Lists.newArrayList(
                        MathEvaluator.getInstance().evaluateWithResultAsTex(expression, config.setEvalMode(EvaluateConfig.EXACT))
                );
            }
        };
    }
}
