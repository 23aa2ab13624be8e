/*
 * Types three inputs into the console's formula field and checks the text the result view gets. A
 * derivative and an integral must come back as TeX, each wrapped in $$ and followed by the break
 * and rule, and bad input must give a syntax error message.
 */
package app.teldaro.calculus2solver.Console;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import app.teldaro.calculus2solver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {

    @Test
    public void expressionsGiveTexAndASyntaxErrorIsShown() throws Exception {
        View screen = launch(Console.class).getWindow().getDecorView();
        type(screen, R.id.edit_formula, "D(sin(x),x)");
        assertEquals("$$\\cos (x)$$</br><hr>", evaluate(screen, R.id.btn_evaluate));
        type(screen, R.id.edit_formula, "integrate(x^2,x)");
        assertEquals("$$\\frac{{x}^{3}}{3}$$</br><hr>", evaluate(screen, R.id.btn_evaluate));
        // The trailing operator leaves the input incomplete.
        type(screen, R.id.edit_formula, "1+");
        assertTrue(evaluate(screen, R.id.btn_evaluate).startsWith("Syntax error"));
    }
}
