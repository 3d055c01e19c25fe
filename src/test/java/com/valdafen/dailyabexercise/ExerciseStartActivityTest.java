/*
 * Robolectric tests drive ExerciseStartActivity through its Done and Skip buttons and check the
 * animation, texts, progress bar and rest counter. They also check that the order changes between
 * runs, that the rest-end sound plays only while the screen is resumed, and that Back asks for
 * confirmation. Nothing is saved beforehand, so the workout runs on SavingData's defaults.
 */
package com.valdafen.dailyabexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appamirak.legexercise.workout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExerciseStartActivityTest {

    // Runs a whole workout at the defaults (easy, 30 s rest), skipping each rest, and returns the
    // drawables in the order shown.
    private List<Integer> runWorkout() {
        // setupActivity runs create, start and resume, so the first exercise is already on screen
        // when the loop begins.
        ExerciseStartActivity activity = Robolectric.setupActivity(ExerciseStartActivity.class);
        TextView name = activity.findViewById(R.id.txtExerciseName);
        TextView details = activity.findViewById(R.id.txtExerciseDetails);
        ImageView image = activity.findViewById(R.id.imageView);
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        TextView counter = activity.findViewById(R.id.textViewCounter);
        List<Integer> shown = new ArrayList<>();
        // One round per exercise: each Done adds 10 to the progress bar, so round i expects i *
        // 10, for example 30 after the third round and 100 after the tenth.
        for (int i = 1; i <= 10; i++) {
            assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
            shown.add(shadowOf(image.getDrawable()).getCreatedFromResId());
            // Easy difficulty asks for 10 repetitions, and the details line must name the same
            // exercise that txtExerciseName shows.
            assertEquals("Perform 10 " + name.getText(), details.getText().toString());
            activity.findViewById(R.id.btnDone).performClick();
            assertEquals(i * 10, progress.getProgress());
            // After the tenth exercise there is no rest; Done goes straight to
            // FinishExerciseActivity, which is checked after the loop.
            if (i < 10) {
                assertEquals("Rest Time", name.getText().toString());
                // The countdown starts at the default rest of 30 seconds.
                assertEquals("30", counter.getText().toString());
                activity.findViewById(R.id.btnSkip).performClick();
            }
        }
        assertEquals(FinishExerciseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return shown;
    }

    @Test
    public void workoutShowsTenExercisesInChangingOrderThenFinishes() {
        List<Integer> first = runWorkout();
        // Ten distinct drawables show that no exercise repeats within a workout.
        assertEquals(10, new HashSet<>(first).size());
        // A second workout is compared with the first to show that the order is shuffled at each
        // start rather than fixed.
        assertNotEquals(first, runWorkout());
    }

    @Test
    public void endOfRestBringsNextExerciseWithSoundOnlyInFront() {
        ActivityController<ExerciseStartActivity> controller =
                Robolectric.buildActivity(ExerciseStartActivity.class).setup();
        // The private field named sp is read by reflection to reach the SoundPool the activity
        // plays from.
        SoundPool sp = ReflectionHelpers.getField(controller.get(), "sp");
        View done = controller.get().findViewById(R.id.btnDone);
        done.performClick();
        // The screen stays paused through the whole 30 s rest. The next exercise must still
        // appear, making Done visible again, but R.raw.finish must not play.
        controller.pause();
        // idleFor moves the main looper's clock forward and runs the countdown's posted callbacks
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, done.getVisibility());
        assertFalse(shadowOf(sp).wasResourcePlayed(R.raw.finish));

        // After resuming, a second rest that runs to its end in front must play the finish sound.
        controller.resume();
        done.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shadowOf(sp).wasResourcePlayed(R.raw.finish));
    }

    @Test
    public void backAsksBeforeExit() {
        ExerciseStartActivity activity = Robolectric.setupActivity(ExerciseStartActivity.class);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The negative button only closes the dialog; idling runs the posted click handling before
        // isFinishing is checked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button confirms, and the activity must then be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
