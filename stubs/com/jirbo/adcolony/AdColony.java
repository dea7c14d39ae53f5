/* Stand-in for AdColony, an ad service that is not rebuilt here: it plays no video. */
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony
{
    private static String[] s_zoneIds = new String[0];
    private static boolean s_paused = false;

    public static void configure(Activity activity, String appVersion, String appId, String... zoneIds)
    {
        s_zoneIds = zoneIds.clone();
    }

    public static void pause()
    {
        s_paused = true;
    }

    public static void resume(Activity activity)
    {
        s_paused = false;
    }

    /** The configured zones, none before configure. */
    public static String[] getZoneIds()
    {
        return s_zoneIds.clone();
    }

    public static boolean isPaused()
    {
        return s_paused;
    }
}
