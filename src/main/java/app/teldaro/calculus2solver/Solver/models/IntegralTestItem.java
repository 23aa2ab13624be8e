/*
 * Builds an improper integral of a term in n from k to infinity. The term and k are cleaned once
 * in the constructor, and getInput then concatenates them, so cleaned 1/n^2 and 1 give
 * Int(1/n^2,{n,1,infinity}). toString renders the same bounds as readable text. No errors are ever
 * reported.
 */
package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

public class IntegralTestItem extends ExprInput{
    protected final String var = "n";
    protected String input;
    protected String k;

    public IntegralTestItem(String input, String k){
        this.input = FormatExpression.cleanExpression(input);
        this.k = FormatExpression.cleanExpression(k);
    }

    @Override
    public String toString() {
        return "Integrate " + input +
                "From " + k +
                " To " + "infinity";
    }

    @Override
    public String getInput() {
        return "Int(" + input + ",{" + var + "," + k + "," + "infinity" + "})";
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
