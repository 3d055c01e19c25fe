/*
 * Shows the fixed finish_exercise layout at the end of a workout; it reads no extras and does
 * nothing beyond setting its content view.
 */
package com.valdafen.dailyabexercise;

import android.app.Activity;
import android.os.Bundle;

import com.appamirak.legexercise.workout.R;

// Shows that the workout is done.
public class FinishExerciseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish_exercise);
    }
}
