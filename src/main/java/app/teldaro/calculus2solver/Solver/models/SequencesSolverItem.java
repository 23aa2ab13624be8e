/*
 * Builds the limit of a term as n approaches a given point. The term and the point are cleaned
 * once in the constructor, and getInput concatenates them, so cleaned n^2 and 2 give Limit(n^2,n
 * -> 2), which evaluates to 4. No errors are ever reported.
 */
package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

public class SequencesSolverItem extends ExprInput{
    protected final String var = "n";
    protected String input;
    protected String to;

    public SequencesSolverItem(String input, String to){
        this.input = FormatExpression.cleanExpression(input);
        this.to = FormatExpression.cleanExpression(to);
    }

    @Override
    public String getInput() {
        return "Limit(" + input + "," + var +" -> " + to + ")";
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
