package app.teldaro.calculus2solver.Console;

import android.os.Bundle;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Symja.base.BaseEvaluatorActivity;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;
import app.teldaro.calculus2solver.Symja.thread.Command;
import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class Console extends BaseEvaluatorActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mBtnEvaluate.setText(R.string.eval);
    }

    @Override
    public Command<ArrayList<String>, String> getCommand() {
        return new Command<ArrayList<String>, String>() {
            @Override
            public ArrayList<String> execute(String args) {
                // Settings are reloaded on every run, so changes made between evaluations apply
                // without recreating the activity.
                EvaluateConfig config = EvaluateConfig.loadFromSetting(Console.this.getApplicationContext());

                // Eval mode is forced to 1 whatever the stored setting says; the single TeX string
                // becomes a one-element list.
                return Lists.newArrayList(MathEvaluator.getInstance().evaluateWithResultAsTex(args, config.setEvalMode(EvaluateConfig.EXACT)));
            }
        };
    }



}
