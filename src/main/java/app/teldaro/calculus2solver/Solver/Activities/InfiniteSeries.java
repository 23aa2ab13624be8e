/*
 * Evaluates the sum of a term in n from a user-typed lower bound to infinity. onCreate reuses the
 * base evaluator layout and turns the upper bound field into a fixed label. It then either takes a
 * formula from the launching intent and evaluates it at once, or fills the sample 1/(n^2) from 1,
 * whose sum is pi^2/6. getExpression checks the lower bound and builds the Sum text through
 * InfiniteSeriesItem; getCommand evaluates it in exact mode and returns a one-element list holding
 * the TeX result.
 */
package app.teldaro.calculus2solver.Solver.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.models.InfiniteSeriesItem;
import app.teldaro.calculus2solver.Symja.base.BaseEvaluatorActivity;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;
import app.teldaro.calculus2solver.Symja.exceptions.ExpressionChecker;
import app.teldaro.calculus2solver.Symja.thread.Command;
import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;
import app.teldaro.calculus2solver.Symja.utils.DLog;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class InfiniteSeries  extends BaseEvaluatorActivity{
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
        setTitle(getString(R.string.series));
        mHint1.setHint(getString(R.string.enter_sequneces));
        mBtnEvaluate.setText(R.string.eval);
        mLayoutLimit.setVisibility(View.VISIBLE);
        mHint1.setHint("");
        // Posted, so it runs after onCreate returns; the field becomes a disabled label because
        // InfiniteSeriesItem always sums to infinity.
        mEditUpperBound.post(new Runnable() {
            @Override
            public void run() {
                mEditUpperBound.setText("k = infinity ");
                mEditUpperBound.setEnabled(false);
                mEditUpperBound.setHint(null);
                mEditUpperBound.setGravity(Gravity.START);
            }
        });
        getIntentData();
        if ((!mPreferences.getBoolean(STARTED, false) || DLog.UI_TESTING_MODE) && isDataNull) {
            mInputFormula.setText("1/(n^2)");
            mEditLowerBound.setText("1");
        }
    }
    private void getIntentData() {
        Intent Data = getIntent();
        // The formula is a String keyed DATA inside a Bundle also keyed DATA; if either is absent,
        // isDataNull stays true.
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
        String from = mEditLowerBound.getText().toString();

        try {
            ExpressionChecker.checkExpression(from);
        } catch (Exception e) {
            hideKeyboard();
            handleExceptions(mEditLowerBound, e);
            return null;
        }
        return new InfiniteSeriesItem(expression, from).getInput();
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
