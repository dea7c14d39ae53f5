/*
 * Checks LocalNotificationSender: each notification becomes a wake-up RTC alarm whose
 * PendingIntent request codes count up from 21338. Firing an alarm shows the notification
 * LocalNotification builds. Cancelling removes every alarm and starts the codes again.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationSenderTest
{
    private ShadowAlarmManager m_alarms;

    @Before
    public void setUp()
    {
        // Cancelling first restarts the request codes, so each test's first alarm gets 21338
        // whatever ran before.
        LocalNotificationSender.CancelAllNotifications();
        m_alarms = shadowOf((AlarmManager) MortarApplication.getContext().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void scheduledAlarmsShowTheirNotificationWhenFired() throws Exception
    {
        long now = System.currentTimeMillis();
        LocalNotificationSender.ScheduleLocalNotification("Your mortar is ready", "Tap to fire", 60);
        // Delays are in seconds: 60 and 120 give triggers 60000 and 120000 ms after now, matching
        // 60000 * (i + 1) below.
        LocalNotificationSender.ScheduleLocalNotification("Second", "Help", 120);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = m_alarms.getScheduledAlarms();
        assertEquals(2, alarms.size());
        for (int i = 0; i < 2; i++)
        {
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(i);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(21338 + i, shadowOf(alarm.operation).getRequestCode());
            // The 5 s margin allows for time passing between reading the clock and scheduling.
            assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000 * (i + 1)) < 5000);
        }

        // Sending the PendingIntent broadcasts to LocalNotification, and idling the looper
        // delivers it; only this first alarm is fired, so one notification is shown.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) MortarApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The first argument becomes the notification's text and the second its sub-text.
        assertEquals("Your mortar is ready", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Tap to fire", shown.get(0).extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals(MortarGameActivity.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancelAllLeavesNoAlarmAndStartsTheCodesAgain()
    {
        LocalNotificationSender.ScheduleLocalNotification("One", "", 60);
        LocalNotificationSender.ScheduleLocalNotification("Two", "", 60);
        LocalNotificationSender.CancelAllNotifications();
        assertEquals(0, m_alarms.getScheduledAlarms().size());

        LocalNotificationSender.ScheduleLocalNotification("Three", "", 60);
        // After CancelAllNotifications the next alarm takes the first code again, not 21340.
        assertEquals(21338, shadowOf(m_alarms.getNextScheduledAlarm().operation).getRequestCode());
    }
}
