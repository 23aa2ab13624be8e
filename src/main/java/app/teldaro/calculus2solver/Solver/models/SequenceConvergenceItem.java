/*
 * Builds the limit of a term as n goes to infinity. Only the term is passed in and cleaned in the
 * constructor; getInput wraps it, so cleaned 1/n gives Limit(1/n,n -> infinity), whose value is 0.
 * getError and isError report nothing.
 */
package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

public class SequenceConvergenceItem extends ExprInput{
    protected final String var = "n";
    protected String input;
    protected String from;
    protected String to;

    public SequenceConvergenceItem(String input){
        this.input = FormatExpression.cleanExpression(input);
    }

    @Override
    public String toString() {
        return "Integrate " + input +
                "From " + from +
                " To " + to;
    }

    @Override
    public String getInput() {
        return "Limit(" + input + ",n -> infinity)";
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
