/*
 * Builds a Sum of a term over n between two bounds. All three strings are cleaned once in the
 * constructor, and getInput only concatenates them, so cleaned n^3-1, 1 and 7 give Sum(n^3-1,{n ,1
 * ,7}). getError always returns null and isError always returns false.
 */
package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

public class SeriesSolverItem extends ExprInput {
    protected final String var = "n";
    protected String input;
    protected String from;
    protected String to;

    public SeriesSolverItem(String input, String from, String to){
        this.input = FormatExpression.cleanExpression(input);
        this.from = FormatExpression.cleanExpression(from);
        this.to = FormatExpression.cleanExpression(to);
    }

    @Override
    public String getInput() {
        return "Sum(" + input + ",{" + var + " ," + from + " ," + to + "})";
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
