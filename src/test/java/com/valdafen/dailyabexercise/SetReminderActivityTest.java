/*
 * Robolectric tests of SetReminderActivity and MyReceiver. Saving stores the time as 12-hour text,
 * sets or cancels a daily RTC_WAKEUP alarm, and restores the picker and toggle on reopen. The
 * scheduled alarm's PendingIntent is then fired to check the notification MyReceiver posts.
 */
package com.valdafen.dailyabexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SetReminderActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm set through the application's AlarmManager, so tests read
     * scheduled alarms from it.
     */
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    // Saves a time and toggle state through the screen, then reopens it.
    private SetReminderActivity save(int hour, int minute, boolean on) {
        SetReminderActivity activity = Robolectric.setupActivity(SetReminderActivity.class);
        // timePicker and toggleButton are read as fields of the activity, so they must stay
        // visible to this package.
        activity.timePicker.setCurrentHour(hour);
        activity.timePicker.setCurrentMinute(minute);
        activity.toggleButton.setChecked(on);
        Views.click(activity, "Save");
        assertTrue(activity.isFinishing());
        // Returns a newly set-up screen, so callers see what onCreate restores from SavingData.
        return Robolectric.setupActivity(SetReminderActivity.class);
    }

    private Calendar alarmTime() {
        Calendar at = Calendar.getInstance();
        // peekNextScheduledAlarm returns the earliest alarm without removing it, so several calls
        // see the same alarm.
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        return at;
    }

    @Test
    public void reminderIsSavedScheduledAndShownOnReopen() {
        SetReminderActivity reopened = save(19, 30, true);
        // 19:30 is stored as "07:30 PM": hour 19 becomes 07 with PM.
        assertEquals("07:30 PM", SavingData.getReminderTime());
        assertEquals(19, (int) reopened.timePicker.getCurrentHour());
        assertEquals(30, (int) reopened.timePicker.getCurrentMinute());
        assertTrue(reopened.toggleButton.isChecked());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The first trigger must lie after now and at most one day ahead.
        long wait = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);
        assertEquals(19, alarmTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(30, alarmTime().get(Calendar.MINUTE));
    }

    @Test
    public void timePassedTodayStartsTomorrow() {
        // 00:00 today has already passed when the test runs, so the first trigger must fall on the
        // next calendar day.
        save(0, 0, true);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), alarmTime().get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void savingOffKeepsTimeAndCancelsAlarm() {
        save(19, 30, true);
        // Saving with the toggle off must cancel the alarm from the first save while still storing
        // the new time.
        SetReminderActivity reopened = save(8, 15, false);
        assertEquals("08:15 AM", SavingData.getReminderTime());
        assertFalse(reopened.toggleButton.isChecked());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void cancelStoresNothingAndBadTimeKeepsDefaults() {
        SetReminderActivity activity = Robolectric.setupActivity(SetReminderActivity.class);
        Views.click(activity, "Cancel");
        assertTrue(activity.isFinishing());
        assertNull(SavingData.getReminderTime());

        // "19:30" is not in the stored 12-hour form, so even with reminderState true the reopened
        // toggle must stay off.
        SavingData.setReminder("19:30", true);
        assertFalse(Robolectric.setupActivity(SetReminderActivity.class).toggleButton.isChecked());
    }

    @Test
    public void alarmPostsReminderThatOpensTheMenu() throws Exception {
        save(19, 30, true);
        // Sending the alarm's PendingIntent delivers the broadcast, and idling the main looper
        // lets MyReceiver.onReceive run.
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver posts a single notification, so the first in the list is the reminder.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
