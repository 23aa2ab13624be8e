/*
 * Robolectric tests of the Pro upgrade screen. BillingProcessor answers each purchase later on the
 * main looper, as unpaid unless a test has marked the next one paid. The tests therefore idle the
 * looper after tapping buy and then read the premium flag from the shared preferences.
 */
package app.teldaro.calculus2solver.Pro;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.Integral.Integral;
import app.teldaro.calculus2solver.MainActivity.MainActivity;
import app.teldaro.calculus2solver.R;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ProTest {

    /**
     * Reads the key that Screens.setPremium writes, and gives false while it is absent.
     */
    private boolean premium() {
        return preferences().getBoolean(app().getString(R.string.boolean_premium), false);
    }

    @Test
    public void buyBeforeBillingIsReadyIsRefused() {
        // Only create() runs and the looper is not idled, so billing initialisation posted by the
        // screen has not been delivered when buy is tapped.
        Pro pro = Robolectric.buildActivity(Pro.class).create().get();
        ((Button) pro.findViewById(R.id.buy)).performClick();
        assertEquals(pro.getString(R.string.service_not_ready), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidPurchaseStoresNothing() {
        // launch() idles, so the posted onBillingInitialized has run and its service_initial toast
        // is the latest one.
        Pro pro = launch(Pro.class);
        assertEquals(2, ((RecyclerView) pro.findViewById(R.id.ProRecycler)).getAdapter().getItemCount());
        assertEquals(pro.getString(R.string.service_initial), ShadowToast.getTextOfLatestToast());
        ((Button) pro.findViewById(R.id.buy)).performClick();
        // With the paid flag unset, purchase() posts onBillingError, and this idle delivers it.
        idle();
        assertFalse(premium());
    }

    @Test
    public void paidPurchaseStoresPremiumAndUnlocksTheApp() {
        Pro pro = launch(Pro.class);
        // Must come before the click, because purchase() reads and clears the flag at the moment
        // it is called.
        BillingProcessor.setNextPurchasePaidForTest(true);
        ((Button) pro.findViewById(R.id.buy)).performClick();
        idle();
        assertTrue(premium());
        assertEquals(pro.getString(R.string.toast_upgrade_act), ShadowToast.getTextOfLatestToast());

        // A fresh MainActivity reads the stored flag: neither ad view is visible, and row 4 starts
        // Integral at once.
        MainActivity home = launch(MainActivity.class);
        assertFalse(visible(home, R.id.adView) || visible(home, R.id.adView2));
        assertEquals(Integral.class.getName(), tapRow(home, R.id.MainRecycler, 4).getComponent().getClassName());
    }
}
