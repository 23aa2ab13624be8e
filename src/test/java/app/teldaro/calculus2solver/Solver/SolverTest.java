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

    private static String evaluate(Activity screen) throws InterruptedException {
        return app.teldaro.calculus2solver.Screens.evaluate(screen.getWindow().getDecorView(), R.id.btn_evaluate);
    }

    private static CharSequence error(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getError();
    }

    @Test
    public void listOpensTheThreeSolvers() {
        Solver solver = launch(Solver.class);
        Class<?>[] screens = {Sequences.class, Series.class, InfiniteSeries.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(screens[i].getName(), tapRow(solver, R.id.SolverRecycler, i).getComponent().getClassName());
        }
    }

    @Test
    public void sequenceLimitAtAPointAndBadOrEmptyPointsFlagged() throws Exception {
        Sequences sequences = launch(Sequences.class);
        assertEquals("$$1$$</br><hr>", evaluate(sequences));

        type(sequences.getWindow().getDecorView(), R.id.edit_upper_bound, "1+");
        sequences.findViewById(R.id.btn_evaluate).performClick();
        assertTrue(error(sequences, R.id.edit_upper_bound).toString().contains("Syntax error"));
        type(sequences.getWindow().getDecorView(), R.id.edit_upper_bound, "");
        sequences.findViewById(R.id.btn_evaluate).performClick();
        assertNotNull(error(sequences, R.id.edit_upper_bound));
    }

    @Test
    public void finiteSumBetweenBoundsAndEmptyBoundAsksForANumber() throws Exception {
        Series series = launch(Series.class);
        assertEquals("$$777$$</br><hr>", evaluate(series));

        type(series.getWindow().getDecorView(), R.id.edit_lower_bound, "");
        series.findViewById(R.id.btn_evaluate).performClick();
        assertEquals(series.getString(R.string.enter_number), error(series, R.id.edit_lower_bound).toString());
        type(series.getWindow().getDecorView(), R.id.edit_lower_bound, "1");
        type(series.getWindow().getDecorView(), R.id.edit_upper_bound, "");
        series.findViewById(R.id.btn_evaluate).performClick();
        assertEquals(series.getString(R.string.enter_number), error(series, R.id.edit_upper_bound).toString());
    }

    @Test
    public void infiniteSumFromALowerBoundAndBadBoundFlagged() throws Exception {
        InfiniteSeries infinite = launch(InfiniteSeries.class);
        assertEquals("$$\\frac{{\\pi}^{2}}{6}$$</br><hr>", evaluate(infinite));

        type(infinite.getWindow().getDecorView(), R.id.edit_lower_bound, "(1");
        infinite.findViewById(R.id.btn_evaluate).performClick();
        assertNotNull(error(infinite, R.id.edit_lower_bound));
    }

    @Test
    public void formulaInTheIntentIsEvaluatedAtOnce() {
        Bundle data = new Bundle();
        data.putString(Series.DATA, "n^2");
        Series series = launch(Series.class, new Intent(app(), Series.class).putExtra(Series.DATA, data));
        assertEquals("n^2", ((EditText) series.findViewById(R.id.edit_formula)).getText().toString());
        assertEquals(series.getString(R.string.enter_number), error(series, R.id.edit_lower_bound).toString());
    }
}
