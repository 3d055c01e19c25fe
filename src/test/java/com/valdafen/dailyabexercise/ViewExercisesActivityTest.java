/*
 * Tests ViewExercisesActivity's list: it has ten entries, and the second row has the expected name
 * and image. Tapping the eighth row must start ChosenExerciseActivity with that exercise's name
 * and a running animation.
 */
package com.valdafen.dailyabexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appamirak.legexercise.workout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewExercisesActivityTest {

    @Test
    public void listShowsExercisesAndTapOpensTheChosenOne() {
        ViewExercisesActivity activity = Robolectric.setupActivity(ViewExercisesActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(10, list.getAdapter().getCount());
        // populateItems makes the list create its child rows; until then getChildAt has no rows to
        // return.
        shadowOf(list).populateItems();
        assertEquals("Barbell Hack Squat", ((TextView) list.getChildAt(1).findViewById(R.id.txtExerciseName)).getText().toString());
        // The second row's image is the drawable that CustomAdapter took from position 1 of its
        // images array.
        assertEquals(R.drawable.armreaching,
                shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        shadowOf(list).performItemClick(7);
        // The intent the tap started is passed to the new activity, so its extras carry the chosen
        // exercise's name and drawable.
        ChosenExerciseActivity chosen = Robolectric.buildActivity(ChosenExerciseActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Barbell Rollouts", ((TextView) chosen.findViewById(R.id.txtExerciseName)).getText().toString());
        ImageView image = chosen.findViewById(R.id.imageView);
        assertEquals(R.drawable.plank, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
    }
}
