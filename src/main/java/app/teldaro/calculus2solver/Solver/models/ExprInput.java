/*
 * Solver input contract: getInput gives evaluator command text; getError and isError report
 * problems using a MathEvaluator.
 */
package app.teldaro.calculus2solver.Solver.models;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;

public abstract class ExprInput {

    public abstract String getInput();

    public abstract String getError(MathEvaluator evaluator, Context context);

    public abstract boolean isError(MathEvaluator evaluator);
}
