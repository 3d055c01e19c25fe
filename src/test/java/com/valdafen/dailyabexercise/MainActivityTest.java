/*
 * Robolectric tests of the menu. Choices made there reach a started ExerciseStartActivity through
 * SavingData and come back when the menu is opened again. Two of its buttons must start the
 * expected activities.
 */
package com.valdafen.dailyabexercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.appamirak.legexercise.workout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks the view with that text and returns the class of the activity it started.
     * getNextStartedActivity removes the intent it returns, so each call reads the intent of the
     * latest click.
     */
    private static String opened(Activity activity, String button) {
        Views.click(activity, button);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void choicesSetTheWorkoutAndStayOnReopen() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        RadioGroup difficulty = menu.get().findViewById(R.id.radioDifficulty);
        Spinner restTime = menu.get().findViewById(R.id.spinnerRestTime);
        difficulty.check(R.id.radio_hard);
        // Position 0 of the spinner is the rest time "0", as the check on the reopened menu
        // confirms.
        restTime.setSelection(0);
        Views.click(menu.get(), "Start workout");
        // pause runs MainActivity.onPause, which stores hard and 0 s before the workout is built
        // from the intent the click started.
        menu.pause().stop().destroy();

        ExerciseStartActivity workout = Robolectric.buildActivity(ExerciseStartActivity.class,
                shadowOf(menu.get()).getNextStartedActivity()).setup().get();
        TextView name = workout.findViewById(R.id.txtExerciseName);
        TextView details = workout.findViewById(R.id.txtExerciseDetails);
        // Hard difficulty asks for 30 repetitions.
        assertEquals("Perform 30 " + name.getText(), details.getText().toString());
        // With rest time 0, Done goes straight to the next exercise.
        workout.findViewById(R.id.btnDone).performClick();
        // With no rest screen in between, the details stay visible for the next exercise, and
        // progress is 10 after one of ten exercises.
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("Perform 30 " + name.getText(), details.getText().toString());
        assertEquals(10, ((ProgressBar) workout.findViewById(R.id.progressBar)).getProgress());

        // A new MainActivity can only show these values by reading them back from SavingData.
        MainActivity reopened = Robolectric.setupActivity(MainActivity.class);
        assertEquals(R.id.radio_hard, ((RadioGroup) reopened.findViewById(R.id.radioDifficulty)).getCheckedRadioButtonId());
        assertEquals("0", ((Spinner) reopened.findViewById(R.id.spinnerRestTime)).getSelectedItem().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(ViewExercisesActivity.class.getName(), opened(activity, "View exercises"));
        // Both clicks run on the same activity; each opened call takes the intent its own click
        // produced.
        assertEquals(SetReminderActivity.class.getName(), opened(activity, "Daily reminder"));
    }
}
