/*
 * When the alarm broadcast arrives, onReceive makes sure the notification channel exists, then
 * posts a notification on it. The notification wraps an Intent for MainActivity in a PendingIntent
 * and dismisses itself when tapped.
 */
package com.example.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdafen.dailyabexercise.MainActivity;

// Receives the daily alarm that SetReminderActivity sets and posts the reminder.
public class MyReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not make a second one, so running this
        // on every alarm only guarantees the channel exists before notify uses it.
        notificationManager.createNotificationChannel(new NotificationChannel(
                CHANNEL_ID, "Daily reminder", NotificationManager.IMPORTANCE_DEFAULT));
        // Tapping the notification opens the app's menu.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, new Intent(context, MainActivity.class), 0);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle("Daily Exercise")
                .setContentText("Time for today's exercise!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Because the id is always 1, each day's reminder replaces any earlier one still on screen
        // instead of stacking beside it.
        notificationManager.notify(1, notification);
    }
}
