/*
 * Builds a Sum over n from a lower bound to infinity. Both strings pass through
 * FormatExpression.cleanExpression once in the constructor, and getInput only concatenates them,
 * so cleaned 1/(n^2) and 1 give Sum(1/(n^2),{n ,1 ,infinity}). getError and isError report
 * nothing.
 */
package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

public class InfiniteSeriesItem extends ExprInput{
    protected final String var = "n";
    protected String input;
    protected String from;

    public InfiniteSeriesItem(String input, String from){
        this.input = FormatExpression.cleanExpression(input);
        this.from = FormatExpression.cleanExpression(from);
    }

    @Override
    public String getInput() {
        return "Sum(" + input + ",{" + var + " ," + from + " ," + "infinity" + "})";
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
