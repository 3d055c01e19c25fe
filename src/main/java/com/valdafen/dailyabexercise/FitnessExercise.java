/*
 * Wraps an exercise array in a fixed-size list, can shuffle it, then hands out its entries in list
 * order, one per nextExercise call.
 */
package com.valdafen.dailyabexercise;

import com.example.data.Exercise;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The exercises of one workout, handed out one after the other.
public class FitnessExercise {
    private final List<Exercise> exercises;
    private int next = 0;

    public FitnessExercise(Exercise[] exercises) {
        this.exercises = Arrays.asList(exercises);
    }

    public void randomize() {
        Collections.shuffle(exercises);
    }

    public int nbrOfExercises() {
        return exercises.size();
    }

    public Exercise nextExercise() {
        // next is never reset, so calling this more times than nbrOfExercises returns throws
        // IndexOutOfBoundsException.
        return exercises.get(next++);
    }
}
