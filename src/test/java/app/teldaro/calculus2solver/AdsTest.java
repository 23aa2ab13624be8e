/*
 * Launches six screens twice, first as a free user and then as premium, and checks the ad activity
 * each launch records. On the free pass every screen must initialize Unity and load an AdMob
 * interstitial. On the premium pass no ads may load and any banner must stay hidden.
 */
package app.teldaro.calculus2solver;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import app.teldaro.calculus2solver.Convergence.Convergence;
import app.teldaro.calculus2solver.Exercises.Exercises;
import app.teldaro.calculus2solver.Exercises.Topics.Exercise1;
import app.teldaro.calculus2solver.Formula.Formula;
import app.teldaro.calculus2solver.MainActivity.MainActivity;
import app.teldaro.calculus2solver.Solver.Solver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final Class<?>[] SCREENS = {MainActivity.class, Solver.class, Formula.class, Exercises.class,
            Exercise1.class, Convergence.class};

    @Test
    public void nonPremiumScreensLoadAdsAndPremiumScreensHideBannersAndLoadNone() {
        for (Class<?> screen : SCREENS) {
            // Cleared before each launch, so the ad counts reflect only that screen.
            ShadowLog.clear();
            launch(screen.asSubclass(Activity.class));
            assertTrue(screen.getSimpleName(), adLog("unity initialize") > 0 && adLog("admob interstitial load") > 0);
        }
        setPremium(true);
        for (Class<?> screen : SCREENS) {
            ShadowLog.clear();
            Activity activity = launch(screen.asSubclass(Activity.class));
            assertFalse(screen.getSimpleName(), adsLoaded());
            // Only screens whose layout has an adView are checked for a hidden banner; the others
            // have none to hide.
            if (activity.findViewById(R.id.adView) != null) {
                assertFalse(screen.getSimpleName(), visible(activity, R.id.adView));
            }
        }
    }
}
