package com.taltatia.mortar;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

/**
 * Receives the alarms that LocalNotificationSender schedules. Each fired alarm shows its own
 * notification, which opens the game when tapped.
 */
public class LocalNotification extends BroadcastReceiver
{
    // Seeded from the clock, so a new process does not reuse the id of a notification still shown.
    private static int s_notificationId = (int) System.currentTimeMillis();

    @Override
    public void onReceive( Context context, Intent intent )
    {
        ApplicationInfo app = context.getApplicationInfo();
        PendingIntent openGame = PendingIntent.getActivity(context, 0, new Intent(context, MortarGameActivity.class), 0);

        Notification notification = new Notification.Builder(context)
            .setSmallIcon(app.icon)
            .setContentTitle(app.loadLabel(context.getPackageManager()))
            .setContentText(intent.getStringExtra("payload"))
            .setSubText(intent.getStringExtra("o"))
            .setContentIntent(openGame)
            .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(s_notificationId++, notification);
    }
}
