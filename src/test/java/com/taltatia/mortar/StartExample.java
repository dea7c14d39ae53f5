package com.taltatia.mortar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Android launches the game's activity, then the engine does its start-up part.
 * Prints what comes back. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    @Test
    public void start()
    {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MortarGameActivity.class).setup();

        System.out.println("GameCircle set up: " + GameCircleManager.Initialise());
        MortarAmazonIAP.Initialize();
        Provider_AdColonyBackend.AddZoneId("vz_example");
        Provider_AdColonyBackend.Initialise("app_example", "1.0");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Rewarded video available: " + Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());
    }
}
