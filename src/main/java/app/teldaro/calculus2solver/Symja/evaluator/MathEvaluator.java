package app.teldaro.calculus2solver.Symja.evaluator;

import android.content.Context;

import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;

import org.matheclipse.core.eval.ExprEvaluator;
import org.matheclipse.core.expression.F;
import org.matheclipse.core.expression.S;
import org.matheclipse.core.form.tex.TeXFormFactory;
import org.matheclipse.core.interfaces.IExpr;
import org.matheclipse.parser.client.ParserConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Evaluates expressions with Symja and gives the results as TeX for the MathView.
 * <p>
 * One shared instance holds the Symja engine. Its first evaluation takes seconds, so the instance
 * is created on first use, which callers do from a background thread. Evaluations are
 * synchronized, since the engine is not safe for concurrent use.
 */
public class MathEvaluator {
    private static MathEvaluator sInstance;

    private final ExprEvaluator mExprEvaluator;
    private final TeXFormFactory mTeXFormFactory = new TeXFormFactory();
    /**
     * Collects Symja's messages during one evaluation, so a failure can carry them.
     */
    private final ByteArrayOutputStream mMessages = new ByteArrayOutputStream();

    private MathEvaluator() {
        // Must be set before Symja's first use, so that e.g. "infinity", "abs" and "Int" parse.
        ParserConfig.PARSER_USE_LOWERCASE_SYMBOLS = true;
        mExprEvaluator = new ExprEvaluator();
        mExprEvaluator.getEvalEngine().setErrorPrintStream(new PrintStream(mMessages, true));
    }

    public static synchronized MathEvaluator getInstance() {
        if (sInstance == null) {
            sInstance = new MathEvaluator();
        }
        return sInstance;
    }

    /**
     * Evaluates the expression and returns the result as display TeX ($$...$$). Eval mode 1 gives
     * the exact result, mode 0 the decimal one (through N). A syntax error or a failed evaluation
     * throws an unchecked exception carrying Symja's message.
     */
    public synchronized String evaluateWithResultAsTex(String expression, EvaluateConfig config) {
        return "$$" + toTeX(evaluate(expression, config)) + "$$";
    }

    /**
     * Solves or evaluates the given Symja command (Solve, Limit, Sum, Int, ...) the same way as
     * {@link #evaluateWithResultAsTex(String, EvaluateConfig)}.
     */
    public String solveSystemEquation(String expression, EvaluateConfig config, Context context) {
        return evaluateWithResultAsTex(expression, config);
    }

    private IExpr evaluate(String expression, EvaluateConfig config) {
        if (expression.trim().isEmpty()) {
            throw new IllegalArgumentException("Empty expression");
        }
        mMessages.reset();
        try {
            // Throws org.matheclipse.parser.client.SyntaxError with the position of the error.
            IExpr input = mExprEvaluator.parse(expression);
            if (config.getEvalMode() == EvaluateConfig.DECIMAL) {
                input = F.N(input);
            }
            IExpr result = mExprEvaluator.eval(input);
            if (result == null || result == S.$Aborted || result == S.$Failed) {
                String messages = mMessages.toString().trim();
                throw new IllegalStateException(messages.isEmpty() ? String.valueOf(result) : messages);
            }
            return result;
        } catch (StackOverflowError e) {
            throw new IllegalStateException("Recursion too deep", e);
        }
    }

    private String toTeX(IExpr expr) {
        StringBuilder builder = new StringBuilder();
        if (!mTeXFormFactory.convert(builder, expr)) {
            return expr.toString();
        }
        return builder.toString().trim();
    }
}
