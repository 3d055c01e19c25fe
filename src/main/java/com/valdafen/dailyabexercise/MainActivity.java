/*
 * Fills the radio group and spinner from SavingData when the menu is created, and writes them back
 * in onPause. The three button handlers only start another screen. Since onPause runs as that
 * screen starts, the screen sees the values just chosen.
 */
package com.valdafen.dailyabexercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.appamirak.legexercise.workout.R;
import com.example.data.SavingData;

import java.util.Arrays;

// The menu: difficulty and rest time, and the way to the other screens.
public class MainActivity extends Activity {

    private RadioGroup radioDifficulty;
    private Spinner spinnerRestTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        radioDifficulty = findViewById(R.id.radioDifficulty);
        spinnerRestTime = findViewById(R.id.spinnerRestTime);

        // The stored value is the checked button's view id, so check takes it as is; with nothing
        // saved, SavingData returns the easy button's id.
        radioDifficulty.check(SavingData.getDifficulty());
        // The spinner shows the strings of R.array.rest_times, so the saved seconds are turned
        // into text and looked up by value. For example, 30 becomes "30" and its index there; a
        // value not in the array gives index -1.
        spinnerRestTime.setSelection(Arrays.asList(getResources().getStringArray(R.array.rest_times))
                .indexOf(String.valueOf(SavingData.getRestTime())));
    }

    // The choices are stored whenever the menu leaves the screen, before the next screen reads them.
    @Override
    protected void onPause() {
        super.onPause();
        SavingData.setDifficulty(radioDifficulty.getCheckedRadioButtonId());
        // Every rest_times entry must be a whole number, since Integer.parseInt throws
        // NumberFormatException on anything else.
        SavingData.setRestTime(Integer.parseInt(spinnerRestTime.getSelectedItem().toString()));
    }

    public void startWorkout(View view) {
        startActivity(new Intent(this, ExerciseStartActivity.class));
    }

    public void viewExercises(View view) {
        startActivity(new Intent(this, ViewExercisesActivity.class));
    }

    public void setReminder(View view) {
        startActivity(new Intent(this, SetReminderActivity.class));
    }
}
