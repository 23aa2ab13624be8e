package app.teldaro.calculus2solver.Symja.evaluator;

/**
 * Turns typed input into the form the Symja parser takes.
 */
public final class FormatExpression {

    private FormatExpression() {
    }

    /**
     * Trims the text and replaces the typographic operators a phone keyboard gives (×, ÷, −)
     * with *, / and -.
     */
    public static String cleanExpression(String expression) {
        return expression.trim()
                .replace('\u00D7', '*')
                .replace('\u00F7', '/')
                .replace('\u2212', '-');
    }
}
