/*
 * Robolectric checks of two web-content screens: Privacy must load privacy_url, and PowerSeries
 * must show the power_series_txt text.
 */
package app.teldaro.calculus2solver.Websites;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.teldaro.calculus2solver.PowerSeries.PowerSeries;
import app.teldaro.calculus2solver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebsitesTest {

    @Test
    public void privacyLoadsThePolicyPage() {
        Privacy privacy = launch(Privacy.class);
        WebView page = privacy.findViewById(R.id.web_view);
        // The shadow records the URL given to the WebView without any network fetch.
        assertEquals(privacy.getString(R.string.privacy_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void powerSeriesShowsItsReferencePage() {
        // shows() searches every view under the decor view for the exact string.
        assertTrue(shows(launch(PowerSeries.class), R.string.power_series_txt));
    }
}
