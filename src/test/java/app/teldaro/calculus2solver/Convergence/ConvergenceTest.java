/*
 * Drives the convergence screen's three tabs. Two pages take a term, evaluate it and show an exact
 * and then a decimal result, while the third shows a fixed picture. The tests also check that an
 * empty submit opens the error dialog and that premium pages load no ads. The page helper is
 * reused by other screens' tests.
 */
package app.teldaro.calculus2solver.Convergence;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.teldaro.calculus2solver.Convergence.Topics.SequencesConvergenceFragment;
import app.teldaro.calculus2solver.Convergence.Topics.SeriesDivergence2Fragment;
import app.teldaro.calculus2solver.Convergence.Topics.SeriesDivergenceFragment;
import app.teldaro.calculus2solver.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvergenceTest {

    /** Selects the tab and returns the view of its page. */
    public static View page(FragmentActivity screen, int tab, Class<? extends Fragment> topic) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Lets the tab switch commit its fragment before the fragment manager is searched; without
        // it the new page may not be found yet.
        idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (topic.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test when no fragment of the expected class is attached after the switch.
        throw new AssertionError(topic.getSimpleName() + " not shown");
    }

    @Test
    public void threeTabsEvaluateTwiceClearAndShowTheInconclusiveCase() throws Exception {
        allowSound();
        Convergence convergence = launch(Convergence.class);
        assertEquals(3, ((TabLayout) convergence.findViewById(R.id.tabs)).getTabCount());

        View sequence = page(convergence, 0, SequencesConvergenceFragment.class);
        type(sequence, R.id.edit_input, "(2n+1)/(3n)");
        // The limit of (2n+1)/(3n) is 2/3, shown first exact and then as the decimal
        // 0.6666666666666666.
        assertEquals("$$\\frac{2}{3}$$</br><hr>$$0.6666666666666666$$</br><hr>", evaluate(sequence, R.id.btn_submit));
        // The interstitial count is read before clear is tapped, so the assertion below proves
        // that the clear tap shows exactly one more.
        long shown = adLog("unity interstitial show");
        sequence.findViewById(R.id.btn_clear).performClick();
        assertEquals("", ((EditText) sequence.findViewById(R.id.edit_input)).getText().toString());
        assertEquals(shown + 1, adLog("unity interstitial show"));

        View divergence = page(convergence, 1, SeriesDivergenceFragment.class);
        type(divergence, R.id.edit_input, "n/(n+1)");
        assertEquals("$$1$$</br><hr>$$1.0$$</br><hr>", evaluate(divergence, R.id.btn_submit));

        View inconclusive = page(convergence, 2, SeriesDivergence2Fragment.class);
        // The third page has no input; only its picture resource is checked.
        assertEquals(R.drawable.series_inconclusive,
                shadowOf(((ImageView) inconclusive.findViewById(R.id.equation)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyFieldGivesTheErrorDialog() {
        allowSound();
        Convergence convergence = launch(Convergence.class);
        for (Class<? extends Fragment> topic : java.util.List.of(SequencesConvergenceFragment.class, SeriesDivergenceFragment.class)) {
            ShadowAlertDialog.reset();
            // The first topic sits on tab 0 and the second on tab 1; nothing is typed, so the
            // field is empty when submit is tapped.
            page(convergence, topic == SequencesConvergenceFragment.class ? 0 : 1, topic).findViewById(R.id.btn_submit).performClick();
            assertEquals(convergence.getString(R.string.error),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }

    @Test
    public void premiumPagesLoadNoAd() {
        // Set before launch so the screen starts in premium mode.
        setPremium(true);
        Convergence convergence = launch(Convergence.class);
        page(convergence, 2, SeriesDivergence2Fragment.class);
        assertFalse(adsLoaded());
    }
}
