/*
 * Reads the exercise name and drawable id from the launching Intent's extras, puts them into the
 * chosen_exercise layout and starts the drawable as an animation.
 */
package com.valdafen.dailyabexercise;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.appamirak.legexercise.workout.R;

// Shows the exercise chosen in ViewExercisesActivity with its running animation.
public class ChosenExerciseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chosen_exercise);

        TextView txtExerciseName = findViewById(R.id.txtExerciseName);
        ImageView imageview = findViewById(R.id.imageView);
        txtExerciseName.setText(getIntent().getStringExtra("keyExerciseName"));
        // The caller must pass an animation-list drawable id, because the next line casts the
        // drawable to AnimationDrawable. Any other drawable, or a missing extra that gives 0,
        // makes onCreate throw.
        imageview.setImageResource(getIntent().getIntExtra("keyExerciseImage", 0));
        ((AnimationDrawable) imageview.getDrawable()).start();
    }
}
