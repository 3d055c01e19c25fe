/*
 * Holds one exercise's name, the name of its animation-list drawable and its repetition count, all
 * fixed in the constructor and read back through getters.
 */
package com.example.data;

public class Exercise {
    private final String exerciseName;
    // The name of the exercise's animation-list drawable.
    private final String exerciseLargeImagePath;
    // The number of repetitions.
    private final int exerciseLength;

    /**
     * Nothing is checked: a null name or a zero or negative length is stored as given.
     */
    public Exercise(String exerciseName, String exerciseLargeImagePath, int exerciseLength) {
        this.exerciseName = exerciseName;
        this.exerciseLargeImagePath = exerciseLargeImagePath;
        this.exerciseLength = exerciseLength;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getExerciseLargeImagePath() {
        return exerciseLargeImagePath;
    }

    public int getExerciseLength() {
        return exerciseLength;
    }
}
