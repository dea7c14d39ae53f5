package com.taltatia.mortar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

class LocalNotificationSender 
{
	private static int REQUEST_CODE = 21338;
	private static int request_count = 0;
	
    public static void ScheduleLocalNotification(String notification_text, String help_text, int seconds_till_show)
    {
        // Calculate time to fire notification
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds_till_show);

        Log.d("Creating", seconds_till_show + "");

        // Object containing local notification information
        Intent alarmIntent = new Intent(MortarApplication.getContext(), LocalNotification.class);
        alarmIntent.putExtra("payload", notification_text);
        alarmIntent.putExtra("o", help_text);
        
        // Want to make multiple pending intents to make sure they all fire
        // Increment code by 1 each scheduled notification
        PendingIntent pending = PendingIntent.getBroadcast(MortarApplication.getContext(), REQUEST_CODE + request_count, 
        		alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Each call gets its own request code (the third call uses 21340), so FLAG_UPDATE_CURRENT
        // does not replace an alarm that is still pending.
        request_count++; // increase for next notification

        // Schedule pending intent to create notification later (non-repeating)
        AlarmManager alarmManager = (AlarmManager) MortarApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
    }
    
    public static void CancelAllNotifications()
    {
    	Intent alarmIntent = new Intent(MortarApplication.getContext(), LocalNotification.class);
    	
        // Extras are not part of PendingIntent matching, so an intent without extras and with the
        // same request code finds each scheduled alarm.
        for (int i = 0; i<request_count; i++)
        {
        	PendingIntent pending = PendingIntent.getBroadcast(MortarApplication.getContext(), REQUEST_CODE + i, 
        			alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        	AlarmManager alarmManager = (AlarmManager) MortarApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        	alarmManager.cancel(pending);
        }
        
        // Codes start again from 21338 after a cancel.
        request_count = 0;
    }
}
