/*
 * Evaluates a finite sum of a term in n between two user-typed bounds. onCreate sets up the base
 * evaluator layout and either evaluates a formula passed in the launching intent or fills the
 * sample n^3-1 from 1 to 7. getExpression validates the lower bound, then the upper one. It stops
 * at the first problem, puts an error on that field and returns null. When both bounds are valid,
 * SeriesSolverItem builds the Sum text, and getCommand evaluates it in exact mode into a single
 * TeX result.
 */
package app.teldaro.calculus2solver.Solver.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.models.SeriesSolverItem;
import app.teldaro.calculus2solver.Symja.base.BaseEvaluatorActivity;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;
import app.teldaro.calculus2solver.Symja.exceptions.ExpressionChecker;
import app.teldaro.calculus2solver.Symja.thread.Command;
import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;
import app.teldaro.calculus2solver.Symja.utils.DLog;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class Series extends BaseEvaluatorActivity{
    public static final String DATA = "DATA_BUNDLE";
    private static final String STARTED = Series.class.getName() + "started";

    /**
     * Cleared only when the intent carried a formula, which keeps the sample below from replacing
     * it.
     */
    private boolean isDataNull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.series));
        mHint1.setHint(getString(R.string.enter_series));
        mBtnEvaluate.setText(R.string.eval);
        mLayoutLimit.setVisibility(View.VISIBLE);
        mHint1.setHint("");
        getIntentData();
        // If cleaning leaves them as typed, the sample builds Sum(n^3-1,{n ,1 ,7}), which is 784 -
        // 7 = 777 because the cubes from 1 to 7 add up to 28 squared.
        if ((!mPreferences.getBoolean(STARTED, false) || DLog.UI_TESTING_MODE) && isDataNull) {
            mInputFormula.setText("n^3-1");
            mEditLowerBound.setText("1");
            mEditUpperBound.setText("7");
        }
    }
    private void getIntentData() {
        Intent Data = getIntent();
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
        String to = mEditUpperBound.getText().toString();
        // An empty bound is rejected here with an error on its field rather than being passed to
        // ExpressionChecker.
        if (from.isEmpty()) {
            mEditLowerBound.requestFocus();
            mEditLowerBound.setError(getString(R.string.enter_number));
            return null;
        }
        try {
            ExpressionChecker.checkExpression(from);
        } catch (Exception e) {
            hideKeyboard();
            handleExceptions(mEditLowerBound, e);
            return null;
        }

        if (to.isEmpty()) {
            mEditUpperBound.requestFocus();
            mEditUpperBound.setError(getString(R.string.enter_number));
            return null;
        }

        try {
            ExpressionChecker.checkExpression(to);
        } catch (Exception e) {
            hideKeyboard();
            handleExceptions(mEditUpperBound, e);
            return null;
        }
        return new SeriesSolverItem(expression, from, to).getInput();
    }

    @Override
    public Command<ArrayList<String>, String> getCommand() {
        return new Command<ArrayList<String>, String>() {
            @Override
            public ArrayList<String> execute(String expression) {
                // Settings are reloaded on each run, but the mode is forced to EXACT whatever the
                // stored setting says.
                EvaluateConfig config = EvaluateConfig.loadFromSetting(getApplicationContext());
                return Lists.newArrayList(
                        MathEvaluator.getInstance().evaluateWithResultAsTex(expression, config.setEvalMode(EvaluateConfig.EXACT))
                );
            }
        };
    }
}
