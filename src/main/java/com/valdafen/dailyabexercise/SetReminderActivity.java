/*
 * Lets the user pick a daily reminder time and switch it on or off. onCreate fills the time picker
 * and toggle from the time string and on/off state stored in SavingData. Save stores the picked
 * time as a 12-hour string with the state. It then either schedules a repeating daily broadcast to
 * MyReceiver or cancels it, and closes the screen.
 */
package com.valdafen.dailyabexercise;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.appamirak.legexercise.workout.R;
import com.example.data.MyReceiver;
import com.example.data.SavingData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SetReminderActivity extends Activity {
	/**
	 * Twelve-hour pattern with an AM/PM marker, such as "07:30 PM". It is used with Locale.US for
	 * both storing and parsing, so the stored string reads back the same on any device.
	 */
	public static final String TIME_FORMAT = "hh:mm a";
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_reminder);
 
        timePicker = findViewById(R.id.timePicker);
        toggleButton = findViewById(R.id.toggleButton);
        
 
        // Only switches to 24-hour mode and preselects the current hour; in 12-hour mode the
        // picker keeps its own default.
        if (DateFormat.is24HourFormat(this)) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        } 
 
        String reminderTime = SavingData.getReminderTime();
        boolean isReminderOn = SavingData.getReminderState();
        
        // With no saved time, only the on/off state is restored.
        if (reminderTime==null) {
        	toggleButton.setChecked(isReminderOn);
        	
        } else {
        	SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        	Date date;
        	try {
	        		// Parsing "07:30 PM" gives HOUR_OF_DAY 19 and MINUTE 30, which the picker
	        		// takes in 24-hour form.
	        		date = dateFormat.parse(reminderTime);
	        		Calendar myCalendar = Calendar.getInstance();
	        		myCalendar.setTime(date);
	        		int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
	        		int min = myCalendar.get(Calendar.MINUTE);
	
	        		toggleButton.setChecked(isReminderOn);
	        		timePicker.setCurrentHour(hour);
	        		timePicker.setCurrentMinute(min);
        	} catch (ParseException e) {
        		e.printStackTrace();
        	}
        	
        }
    }
    

    
    public void cancelSettings(View view){
    	finish();
    }
 
    public void saveSettings(View view){
        // Both branches store the time and then finish, so the screen always closes after a save.
        if(toggleButton.isChecked()){
        setReminder();
        finish();
        }
        else
        {
        	cancelReminder();
        	finish();
        }
    }
    
    private void setReminder(){
    	 // Starts from today's date and current seconds, with only the hour and minute replaced by
    	 // the picker values.
    	 Calendar calendar = Calendar.getInstance();
         Calendar now = Calendar.getInstance();
       calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
       calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        String formattedDate = dateFormat.format(calendar.getTime());
        
        // The time is saved with state true before the alarm is scheduled.
        SavingData.setReminder(formattedDate, true);

        long alarmTime = calendar.getTimeInMillis();
        
        //********************Alarm setting*******************//
        pendingIntent = PendingIntent.getBroadcast(
                this, 0, new Intent(getBaseContext(), MyReceiver.class), 0 );
 
        // The alarm fires on the PendingIntent built above, using request code 0 and an Intent for
        // MyReceiver.
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // If the chosen time has already passed today, start tomorrow
        if(alarmTime<now.getTimeInMillis()){
            // For example, at 18:00 a pick of 07:30 falls in the past, so the first alarm moves to
            // 07:30 tomorrow.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmTime =calendar.getTimeInMillis();
        }
        // RTC_WAKEUP wakes the device at the wall-clock time, and the alarm then repeats every 24
        // hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                alarmTime, AlarmManager.INTERVAL_DAY, pendingIntent );
    }
    
    private void cancelReminder() {
    	
    	// The picked time is still stored so the picker shows it next time, but with state false.
    	Calendar calendar = Calendar.getInstance();
 		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
 		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

 		SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
 		String formattedDate = dateFormat.format(calendar.getTime());

 		SavingData.setReminder(formattedDate, false);

 		//********************Alarm setting*******************//
 		pendingIntent = PendingIntent.getBroadcast(
 				this, 0, new Intent(getBaseContext(), MyReceiver.class), 0 );
 		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
 		if (alarmManager != null) {

 			alarmManager.cancel(pendingIntent);

 		}

	}
	
    TimePicker timePicker;
    ToggleButton toggleButton;
}
