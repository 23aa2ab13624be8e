package app.teldaro.calculus2solver.Symja.exceptions;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;

import org.matheclipse.parser.client.Parser;

/**
 * Checks user input before it is evaluated. Only the syntax is checked, with Symja's light
 * client parser, so it is quick enough for the UI thread and does not load the evaluator.
 */
public final class ExpressionChecker {

    private ExpressionChecker() {
    }

    /**
     * Returns quietly when the text parses. Otherwise throws an exception whose message says what
     * is wrong: that the text is empty, or Symja's syntax error.
     */
    public static void checkExpression(String expression) throws Exception {
        String cleaned = FormatExpression.cleanExpression(expression);
        if (cleaned.isEmpty()) {
            throw new Exception("Empty expression");
        }
        // Throws org.matheclipse.parser.client.SyntaxError, whose message points at the error.
        new Parser(true).parse(cleaned);
    }
}
