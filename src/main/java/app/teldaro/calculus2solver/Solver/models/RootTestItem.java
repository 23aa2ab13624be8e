package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

/**
 * Root test. The limit is wrapped in abs and in Solve for L, so the result comes back as a rule
 * for L.
 */
public class RootTestItem extends ExprInput{
    protected final String var = "n";
    protected String input;

    public RootTestItem(String input){
        this.input = FormatExpression.cleanExpression(input);
    }

    /**
     * The n-th root a_n^(1/n) is written as Exp(PowerExpand(Log(a_n))/n), the form Symja's Limit
     * can evaluate, so a_n = 1/2^n gives {{L->1/2}}.
     */
    @Override
    public String getInput() {
        String root = "Limit(Exp(PowerExpand(Log(" + input + "))/n)" + ",n -> infinity)";
        return "Solve({L==abs((" + root + "))},{L})";
    }

    @Override
    public String getError(MathEvaluator evaluator, Context context) {
        return null;
    }

    @Override
    public boolean isError(MathEvaluator evaluator) {
        return false;
    }
}
