/*
 * Runs the three premium tabs of the integral screen (the integral, ratio and root tests), each of
 * which must give an exact and then a decimal result. It also checks that every media player
 * created ends up released. A blank required field must open the error dialog.
 */
package app.teldaro.calculus2solver.Integral;

import static app.teldaro.calculus2solver.Convergence.ConvergenceTest.page;
import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.teldaro.calculus2solver.Integral.Topics.IntegralTestFragment;
import app.teldaro.calculus2solver.Integral.Topics.RatioTestFragment;
import app.teldaro.calculus2solver.Integral.Topics.RootTestFragment;
import app.teldaro.calculus2solver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @Test
    public void integralRatioAndRootTestsEachShowTwoResultsAndReleaseTheirSounds() throws Exception {
        allowSound();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so their states can be
        // checked at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        setPremium(true);
        Integral integral = launch(Integral.class);

        View integralTest = page(integral, 0, IntegralTestFragment.class);
        type(integralTest, R.id.edit_input, "1/n^2");
        type(integralTest, R.id.k_txt, "1");
        // The expected 1 matches the integral of 1/n^2 from 1 to infinity.
        assertEquals("$$1$$</br><hr>$$1.0$$</br><hr>", evaluate(integralTest, R.id.btn_submit));

        View ratio = page(integral, 1, RatioTestFragment.class);
        type(ratio, R.id.edit_input, "1/2^n");
        type(ratio, R.id.edit_input2, "1/2^(n+1)");
        // (1/2^(n+1)) divided by (1/2^n) is 1/2, given as the rule L to 1/2 and then as 0.5.
        assertEquals("$$\\{\\{L\\to \\frac{1}{2}\\}\\}$$</br><hr>$$\\{\\{L\\to 0.5\\}\\}$$</br><hr>",
                evaluate(ratio, R.id.btn_submit));

        View root = page(integral, 2, RootTestFragment.class);
        type(root, R.id.edit_input, "1/2^n");
        // The nth root of 1/2^n is also 1/2, so the same output is expected.
        assertEquals("$$\\{\\{L\\to \\frac{1}{2}\\}\\}$$</br><hr>$$\\{\\{L\\to 0.5\\}\\}$$</br><hr>",
                evaluate(root, R.id.btn_submit));

        // A second of looper time lets pending playback callbacks run. Three players must then
        // exist, and each must be in the END state, which a MediaPlayer reaches only after
        // release.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void anEmptyFieldGivesTheErrorDialog() {
        allowSound();
        setPremium(true);
        Integral integral = launch(Integral.class);
        View ratio = page(integral, 1, RatioTestFragment.class);
        type(ratio, R.id.edit_input, "1/2^n");
        // The second ratio field is left blank, so submitting must open the error dialog.
        ratio.findViewById(R.id.btn_submit).performClick();
        assertEquals(integral.getString(R.string.error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
