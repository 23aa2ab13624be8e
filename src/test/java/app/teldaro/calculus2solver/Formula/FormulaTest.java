/*
 * Checks the formula sheet: its text, two visible banners each loaded once, and a chain of
 * interstitials whose first one fires after ads_timer milliseconds.
 */
package app.teldaro.calculus2solver.Formula;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;

import app.teldaro.calculus2solver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FormulaTest {

    @Test
    public void formulaSheetWithBannersAndAChainOfSevenInterstitials() {
        Formula formula = launch(Formula.class);
        assertTrue(shows(formula, R.string.formula_sheet));
        assertTrue(visible(formula, R.id.adView) && visible(formula, R.id.adView2));
        assertEquals(2, adLog("admob banner load"));
        assertEquals(0, adLog("unity interstitial show"));
        ShadowLooper.idleMainLooper(Integer.parseInt(formula.getString(R.string.ads_timer)), TimeUnit.MILLISECONDS);
        assertEquals(1, adLog("unity interstitial show"));
        // An hour of looper time lets the chain run out: seven Unity interstitials are loaded and
        // seven shown in all, and no AdMob interstitial is shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        assertEquals(7, adLog("unity interstitial show"));
        assertEquals(7, adLog("unity interstitial load"));
        assertEquals(0, adLog("admob interstitial show"));
    }
}
