package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

/**
 * Ratio test. input is the denominator and input2 the numerator, so swapping the arguments inverts
 * the ratio.
 */
public class RatioTestItem extends ExprInput{
    protected final String var = "n";
    protected String input;
    protected String input2;

    public RatioTestItem(String input, String input2) {
        this.input = FormatExpression.cleanExpression(input);
        this.input2 = FormatExpression.cleanExpression(input2);
    }

    /**
     * Solve returns the absolute value of the limit as a rule for L, not as a bare number. Each
     * term is bracketed, so a_n = 1/2^n gives Limit(((1/2^(n+1))/(1/2^n)),n ->infinity).
     */
    @Override
    public String getInput() {
        return "Solve({L==abs(Limit(((" + input2 + ")/(" + input + ")),n ->infinity))},{L})";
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
