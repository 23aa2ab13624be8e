/*
 * Tests of the Symja helpers. They cover evaluateWithResultAsTex in exact and decimal mode, the
 * SyntaxError it throws on bad input, the expression checker and the replacement of keyboard
 * operators.
 */
package app.teldaro.calculus2solver.Symja;

import static org.junit.Assert.*;

import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.evaluator.MathEvaluator;
import app.teldaro.calculus2solver.Symja.exceptions.ExpressionChecker;
import app.teldaro.calculus2solver.Symja.thread.EvaluateConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.matheclipse.parser.client.SyntaxError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MathEvaluatorTest {

    /**
     * One config loaded from the app settings serves every test, and each call sets the eval mode
     * it needs first.
     */
    private final EvaluateConfig config = EvaluateConfig.loadFromSetting(RuntimeEnvironment.getApplication());

    @Test
    public void exactModeGivesTheExactResultAndDecimalModeTheNumber() {
        String sum = "Sum(1/(n^2),{n ,1 ,infinity})";
        // Mode 1 gives the exact TeX fraction. Mode 0 gives the double 1.6449340668482262, which
        // is pi²/6.
        assertEquals("$$\\frac{{\\pi}^{2}}{6}$$", MathEvaluator.getInstance().evaluateWithResultAsTex(sum, config.setEvalMode(1)));
        assertEquals("$$1.6449340668482262$$", MathEvaluator.getInstance().evaluateWithResultAsTex(sum, config.setEvalMode(0)));
    }

    @Test
    public void aSyntaxErrorThrowsWithSymjasMessage() {
        SyntaxError error = assertThrows(SyntaxError.class,
                () -> MathEvaluator.getInstance().evaluateWithResultAsTex("1+", config.setEvalMode(1)));
        assertTrue(error.getMessage().startsWith("Syntax error"));
    }

    @Test
    public void checkerRejectsEmptyAndUnparsableTextAndPassesGoodText() throws Exception {
        // Text made only of whitespace counts as empty.
        assertEquals("Empty expression", assertThrows(Exception.class, () -> ExpressionChecker.checkExpression(" ")).getMessage());
        assertThrows(SyntaxError.class, () -> ExpressionChecker.checkExpression("(1"));
        // Passes without throwing, so the keyboard signs × and − are accepted.
        ExpressionChecker.checkExpression("2×n − 1");
    }

    @Test
    public void keyboardOperatorsBecomeParserOperators() {
        // Surrounding spaces are trimmed, and ×, ÷ and − become *, / and -.
        assertEquals("2*n/3-1", FormatExpression.cleanExpression(" 2×n÷3−1 "));
    }
}
