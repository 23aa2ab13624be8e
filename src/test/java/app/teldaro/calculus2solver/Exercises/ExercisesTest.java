/*
 * Covers the exercise lists and pages. On the first list the first topic opens freely, and the
 * others need a watched rewarded ad or premium. An exercise page shows its text, picture and
 * banner, then a timed interstitial. The second list opens exercises five to seven.
 */
package app.teldaro.calculus2solver.Exercises;

import static app.teldaro.calculus2solver.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.teldaro.calculus2solver.Exercises.Topics.Exercise1;
import app.teldaro.calculus2solver.Exercises.Topics.Exercise2;
import app.teldaro.calculus2solver.Exercises.Topics.Exercise3;
import app.teldaro.calculus2solver.Exercises.Topics.Exercise4;
import app.teldaro.calculus2solver.Exercises2.Exercises2;
import app.teldaro.calculus2solver.Exercises2.Topics.Exercise5;
import app.teldaro.calculus2solver.Exercises2.Topics.Exercise6;
import app.teldaro.calculus2solver.Exercises2.Topics.Exercise7;
import app.teldaro.calculus2solver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

    @Test
    public void firstTopicIsFreeAndOthersOpenAfterAWatchedRewardedAd() {
        Exercises list = launch(Exercises.class);
        // tapRow gives the started intent; row 0 opens Exercise1 with no prompt.
        assertEquals(Exercise1.class.getName(), tapRow(list, R.id.ExersicesRecycler, 0).getComponent().getClassName());

        // A locked row starts nothing and shows the rewarded-unlock dialog instead.
        assertNull(tapRow(list, R.id.ExersicesRecycler, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.rewarded_unlock),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running queued work lets the rewarded flow finish; after it, the third topic is started,
        // the list is finishing and exactly one rewarded ad was shown.
        idle();
        assertEquals(Exercise3.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
        assertEquals(1, adLog("unity rewarded show"));
    }

    @Test
    public void lockedTopicWithoutAReadyRewardedAdToastsAndPremiumOpensDirectly() {
        // The activity is only created, not fully launched, and onExercisesClick is called
        // directly with index 1, so the locked-topic path runs with no rewarded ad ready and a
        // toast replaces the start.
        Exercises list = Robolectric.buildActivity(Exercises.class).create().get();
        list.onExercisesClick(1);
        assertEquals(list.getString(R.string.premium_rewarded), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        setPremium(true);
        // Queued work runs and the log is cleared, so the adsLoaded check below sees only the
        // premium launch.
        idle();
        ShadowLog.clear();
        list = launch(Exercises.class);
        assertEquals(Exercise4.class.getName(), tapRow(list, R.id.ExersicesRecycler, 3).getComponent().getClassName());
        assertFalse(adsLoaded());
    }

    @Test
    public void exerciseShowsTextPictureBannerAndATimedInterstitial() {
        Exercise2 exercise = launch(Exercise2.class);
        assertEquals(exercise.getString(R.string.exercise2_txt),
                ((TextView) exercise.findViewById(R.id.exercise_txt)).getText().toString());
        assertEquals(R.drawable.exercise2,
                shadowOf(((ImageView) exercise.findViewById(R.id.exercise_pic)).getDrawable()).getCreatedFromResId());
        assertEquals(1, adLog("admob banner load"));
        assertEquals(0, adLog("unity interstitial show"));
        // Advances the main looper by the ads_timer value in milliseconds; the interstitial is
        // shown once at that point and not before.
        ShadowLooper.idleMainLooper(Integer.parseInt(exercise.getString(R.string.ads_timer)), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, adLog("unity interstitial show"));
    }

    @Test
    public void exercisesTwoTopicsOpenExercisesFiveToSeven() {
        // Premium, so every row of the second list opens without a gate.
        setPremium(true);
        Exercises2 list = launch(Exercises2.class);
        Class<?>[] topics = {Exercise5.class, Exercise6.class, Exercise7.class};
        int[] texts = {R.string.exercise5_txt, R.string.exercise6_txt, R.string.exercise7_txt};
        for (int i = 0; i < 3; i++) {
            Intent started = tapRow(list, R.id.Exersices2Recycler, i);
            assertEquals(topics[i].getName(), started.getComponent().getClassName());
            // Each topic is built from the intent its row started, so any extras the row passes
            // reach it.
            android.app.Activity topic = Robolectric.buildActivity(topics[i].asSubclass(android.app.Activity.class), started).setup().get();
            assertEquals(list.getString(texts[i]), ((TextView) topic.findViewById(R.id.exercise_txt)).getText().toString());
            assertNotNull(((ImageView) topic.findViewById(R.id.exercise_pic)).getDrawable());
        }
    }
}
