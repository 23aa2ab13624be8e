/*
 * Robolectric tests of the Solver list and of its three solver screens. Each screen evaluates the
 * formula and bounds it starts with, so Evaluate gives a known TeX result without any typing. The
 * flag helper types into one field, taps Evaluate and reads the error that the field was given
 * during the click.
 */
package app.teldaro.calculus2solver.Solver;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.Activities.InfiniteSeries;
import app.teldaro.calculus2solver.Solver.Activities.Sequences;
import app.teldaro.calculus2solver.Solver.Activities.Series;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolverTest {

    /**
     * Returns the math view text, which is TeX in $$ followed by "</br><hr>".
     */
    private static String evaluate(Activity screen) throws InterruptedException {
        return app.teldaro.calculus2solver.Screens.evaluate(screen.getWindow().getDecorView(), R.id.btn_evaluate);
    }

    /** Types text into the bound field, taps Evaluate and returns the error the field shows. */
    private static CharSequence flag(Activity screen, int field, String text) {
        type(screen.getWindow().getDecorView(), field, text);
        // The error is read right after the click with no idle or wait, so only checks made
        // synchronously inside the click show up.
        screen.findViewById(R.id.btn_evaluate).performClick();
        return ((EditText) screen.findViewById(field)).getError();
    }

    @Test
    public void listOpensTheThreeSolvers() {
        Solver solver = launch(Solver.class);
        Class<?>[] screens = {Sequences.class, Series.class, InfiniteSeries.class};
        // Row i must start screens[i], so the list order is Sequences, Series, InfiniteSeries.
        for (int i = 0; i < 3; i++) {
            assertEquals(screens[i].getName(), tapRow(solver, R.id.SolverRecycler, i).getComponent().getClassName());
        }
    }

    @Test
    public void sequenceLimitAtAPointAndBadOrEmptyPointsFlagged() throws Exception {
        Sequences sequences = launch(Sequences.class);
        assertEquals("$$1$$</br><hr>", evaluate(sequences));

        // The error text carries the parser's message, which begins "Syntax error" for "1+".
        assertTrue(flag(sequences, R.id.edit_upper_bound, "1+").toString().contains("Syntax error"));
        // An empty point only has to give some error, whatever its text.
        assertNotNull(flag(sequences, R.id.edit_upper_bound, ""));
    }

    @Test
    public void finiteSumBetweenBoundsAndEmptyBoundAsksForANumber() throws Exception {
        Series series = launch(Series.class);
        assertEquals("$$777$$</br><hr>", evaluate(series));

        assertEquals(series.getString(R.string.enter_number), flag(series, R.id.edit_lower_bound, "").toString());
        // The lower bound, left empty by the previous flag, gets a number again so that the upper
        // bound is the only empty field when its error is checked.
        type(series.getWindow().getDecorView(), R.id.edit_lower_bound, "1");
        assertEquals(series.getString(R.string.enter_number), flag(series, R.id.edit_upper_bound, "").toString());
    }

    @Test
    public void infiniteSumFromALowerBoundAndBadBoundFlagged() throws Exception {
        InfiniteSeries infinite = launch(InfiniteSeries.class);
        // The starting sum evaluates to the exact value pi²/6.
        assertEquals("$$\\frac{{\\pi}^{2}}{6}$$</br><hr>", evaluate(infinite));

        assertNotNull(flag(infinite, R.id.edit_lower_bound, "(1"));
    }

    @Test
    public void formulaInTheIntentIsEvaluatedAtOnce() {
        Bundle data = new Bundle();
        // The formula is nested in a Bundle, which is put under the same Series.DATA key as the
        // extra.
        data.putString(Series.DATA, "n^2");
        Series series = launch(Series.class, new Intent(app(), Series.class).putExtra(Series.DATA, data));
        assertEquals("n^2", ((EditText) series.findViewById(R.id.edit_formula)).getText().toString());
        // The enter_number error on the still empty lower bound shows that evaluation ran during
        // launch with no click.
        assertEquals(series.getString(R.string.enter_number),
                ((EditText) series.findViewById(R.id.edit_lower_bound)).getError().toString());
    }
}
