package com.example.data;

import android.app.Application;
import android.content.SharedPreferences;

import com.appamirak.legexercise.workout.R;

/**
 * The app's settings, kept in its SharedPreferences so that they survive a restart. As the
 * Application that the manifest names, it opens them before any activity or receiver runs.
 */
public class SavingData extends Application {
    private static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
    }

    // The id of the checked difficulty radio button in the MainActivity menu.
    public static int getDifficulty() {
        return prefs.getInt("difficulty", R.id.radio_easy);
    }

    public static void setDifficulty(int difficulty) {
        prefs.edit().putInt("difficulty", difficulty).apply();
    }

    // The rest time between exercises in seconds; 0 means no rest.
    public static int getRestTime() {
        return prefs.getInt("restTime", 30);
    }

    public static void setRestTime(int restTime) {
        prefs.edit().putInt("restTime", restTime).apply();
    }

    // Null while no reminder time has been saved.
    public static String getReminderTime() {
        return prefs.getString("reminderTime", null);
    }

    public static boolean getReminderState() {
        return prefs.getBoolean("reminderState", false);
    }

    public static void setReminder(String reminderTime, boolean reminderState) {
        prefs.edit().putString("reminderTime", reminderTime).putBoolean("reminderState", reminderState).apply();
    }
}
