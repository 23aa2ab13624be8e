/*
 * Builds the limit of a series term as n goes to infinity, from a term cleaned once in the
 * constructor, so cleaned 1/n gives Limit(1/n,n -> infinity). getError and isError report nothing.
 */
package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

public class SeriesDivergenceItem extends ExprInput{

    protected final String var = "n";
    protected String input;

    public SeriesDivergenceItem(String input){
        this.input = FormatExpression.cleanExpression(input);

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
