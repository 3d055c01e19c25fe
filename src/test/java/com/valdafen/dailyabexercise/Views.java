package com.valdafen.dailyabexercise;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

// Clicks a view as the user sees it, by its text.
class Views {
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
