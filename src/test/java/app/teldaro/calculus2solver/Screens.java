package app.teldaro.calculus2solver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests: the premium flag, launching, tapping rows, waiting. */
public final class Screens {

    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences preferences() {
        return app().getSharedPreferences(app().getString(R.string.preference), Context.MODE_PRIVATE);
    }

    public static void setPremium(boolean premium) {
        preferences().edit().putBoolean(app().getString(R.string.boolean_premium), premium).commit();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row at position in the RecyclerView and returns the activity it started, if any. */
    public static Intent tapRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        row.itemView.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Idles the main looper until the condition holds; background work such as Symja runs meanwhile. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /** Lets MediaPlayer.create open the click sound, as the submit buttons need. */
    public static void allowSound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
    }

    /** Types text into the field with this id inside the view. */
    public static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /** Clicks the button, then waits for the math view to show a result and returns it. */
    public static String evaluate(View view, int buttonId) throws InterruptedException {
        TextView result = view.findViewById(R.id.math_view);
        view.findViewById(buttonId).performClick();
        waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    /** How many times the ad stand-ins logged this action, e.g. "unity interstitial show". */
    public static long adLog(String action) {
        return ShadowLog.getLogsForTag("AdStub").stream().filter(l -> l.msg.equals(action)).count();
    }

    public static boolean adsLoaded() {
        return !ShadowLog.getLogsForTag("AdStub").isEmpty();
    }

    /** Whether a view of the activity shows the string's text. */
    public static boolean shows(Activity activity, int stringId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(stringId),
                View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    public static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
