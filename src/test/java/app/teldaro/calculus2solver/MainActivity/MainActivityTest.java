/*
 * Tests the home screen: the grid of eight tiles and the drawer open their screens, with Integral
 * and the second exercise list gated behind premium. It also covers the About dialog, the back key
 * closing the drawer first, and the language choice being saved and applied. Free runs are
 * followed by premium launches to show the gates lifting.
 */
package app.teldaro.calculus2solver.MainActivity;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.Console.Console;
import app.teldaro.calculus2solver.Convergence.Convergence;
import app.teldaro.calculus2solver.Exercises.Exercises;
import app.teldaro.calculus2solver.Exercises2.Exercises2;
import app.teldaro.calculus2solver.Formula.Formula;
import app.teldaro.calculus2solver.Integral.Integral;
import app.teldaro.calculus2solver.PowerSeries.PowerSeries;
import app.teldaro.calculus2solver.Pro.Pro;
import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.Solver;
import app.teldaro.calculus2solver.Websites.Privacy;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MainActivityTest {

    /**
     * Ordered like the grid positions and the drawer ids below, so index i names the screen both
     * should start.
     */
    private static final Class<?>[] TILES = {Solver.class, Console.class, Formula.class, Convergence.class,
            Integral.class, PowerSeries.class, Exercises.class, Exercises2.class};

    @Test
    public void startShowsEightTilesToolbarDrawerAndBanners() {
        MainActivity home = launch(MainActivity.class);
        String[] titles = home.getResources().getStringArray(R.array.main);
        RecyclerView grid = home.findViewById(R.id.MainRecycler);
        // The adapter must report exactly eight items, and each tile's title must equal the
        // matching entry of the main string array, with a picture set.
        assertEquals(8, grid.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) tile.itemView.findViewById(R.id.main_title)).getText().toString());
            assertNotNull(((ImageView) tile.itemView.findViewById(R.id.main_pic)).getDrawable());
        }
        assertTrue(visible(home, R.id.toolbar));
        assertEquals(13, ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().size());
        assertTrue(visible(home, R.id.adView) && visible(home, R.id.adView2));
        assertEquals(2, adLog("admob banner load"));
    }

    @Test
    public void tilesOpenTheirScreensAndGateIntegralAndExercisesTwo() {
        MainActivity home = launch(MainActivity.class);
        for (int i = 0; i < 8; i++) {
            Intent started = tapRow(home, R.id.MainRecycler, i);
            // Positions 4 and 7 are Integral and Exercises2; for a free user they start nothing
            // and toast the upgrade prompt.
            if (i == 4 || i == 7) {
                assertNull(started);
                assertEquals(home.getString(R.string.toast_plz_upgrade), ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(TILES[i].getName(), started.getComponent().getClassName());
            }
        }
        setPremium(true);
        // Launched again after the switch, so premium is in effect from the screen's start.
        home = launch(MainActivity.class);
        assertEquals(Integral.class.getName(), tapRow(home, R.id.MainRecycler, 4).getComponent().getClassName());
        assertEquals(Exercises2.class.getName(), tapRow(home, R.id.MainRecycler, 7).getComponent().getClassName());
    }

    /**
     * Runs a drawer entry as if it were tapped, lets queued work finish, and returns the activity
     * it started, or null when it started none.
     */
    private static Intent pick(MainActivity home, int id) {
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(id, 0);
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesOpenScreensWithTheSameGates() {
        MainActivity home = launch(MainActivity.class);
        int[] ids = {R.id.solver, R.id.console, R.id.formula, R.id.convergence, R.id.integral, R.id.power,
                R.id.exercises1, R.id.exercises2};
        for (int i = 0; i < ids.length; i++) {
            Intent started = pick(home, ids[i]);
            // Same gate as the grid: for a free user these two entries only toast.
            if (ids[i] == R.id.integral || ids[i] == R.id.exercises2) {
                assertNull(started);
                assertEquals(home.getString(R.string.toast_plz_upgrade), ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(TILES[i].getName(), started.getComponent().getClassName());
            }
        }
        // Pro and Privacy are activities of the app and open directly for a free user.
        assertEquals(Pro.class.getName(), pick(home, R.id.pro).getComponent().getClassName());
        assertEquals(Privacy.class.getName(), pick(home, R.id.privacy).getComponent().getClassName());
        // The more entry opens a view intent on the address stored in the more string, not an
        // activity of the app.
        Intent more = pick(home, R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(home.getString(R.string.more)), more.getData());

        setPremium(true);
        home = launch(MainActivity.class);
        assertEquals(Integral.class.getName(), pick(home, R.id.integral).getComponent().getClassName());
        // For a premium user the Pro entry starts nothing and shows the toast_already message.
        assertNull(pick(home, R.id.pro));
        assertEquals(home.getString(R.string.toast_already), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity home = launch(MainActivity.class);
        pick(home, R.id.about);
        // The dialog is found by the tag it was shown under.
        DialogFragment about = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("about");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) about.getDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1.0.1"));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity home = launch(MainActivity.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // the frame that ends the closing slide
        idle();
        // Back must only close the drawer and leave the activity running.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
    }

    @Test
    public void languageChoiceIsSavedAndTheHomeComesBackTranslated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        pick(controller.get(), R.id.lang);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The language dialog lists 18 entries; entry 3 stores de under the saved_language key.
        assertEquals(18, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(3);
        idle();
        assertEquals("de", preferences().getString(controller.get().getString(R.string.saved_language), null));
        // A fresh launch reads the saved choice, so its tile titles come back in German.
        MainActivity german = launch(MainActivity.class);
        assertEquals("Löser", german.getResources().getStringArray(R.array.main)[0]);

        pick(german, R.id.lang);
        // The last entry, index 17, gives the Chinese title of the fourth tile.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(17);
        idle();
        assertEquals("收斂", launch(MainActivity.class).getResources().getStringArray(R.array.main)[3]);

        pick(german, R.id.lang);
        // Entry 0 clears the stored choice, and the home shows the default English titles again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("", preferences().getString(german.getString(R.string.saved_language), null));
        assertEquals("Solver", launch(MainActivity.class).getResources().getStringArray(R.array.main)[0]);
    }
}
