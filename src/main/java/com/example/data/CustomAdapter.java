/*
 * Builds each list row by letting ArrayAdapter inflate R.layout.exercise_row and fill
 * txtExerciseName from names. It then puts images[position] into the row's imageView, pairing the
 * two arrays by index.
 */
package com.example.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.appamirak.legexercise.workout.R;

// Rows of exercise names, each with the drawable at the same position of images.
public class CustomAdapter extends ArrayAdapter<String> {
    private final int[] images;

    /**
     * images must have at least as many entries as names, or getView throws
     * ArrayIndexOutOfBoundsException for the rows past its end.
     */
    public CustomAdapter(Context context, String[] names, int[] images) {
        super(context, R.layout.exercise_row, R.id.txtExerciseName, names);
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView may hand back the recycled convertView, so the image is set on every call
        // to replace the previous row's drawable.
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.imageView)).setImageResource(images[position]);
        return row;
    }
}
