/*
 * Tests Provider_AdColonyBackend: zone ids added before Initialise are passed to AdColony. A
 * rewarded video is unavailable before Initialise and after Destroy. ShowAd reports a
 * RewardedAdResult through the main looper. A video still playing at resume is reported failed
 * once. Each test destroys the backend, launches the activity and clears the native calls.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.taltatia.mortar.engine.NativeEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Provider_AdColonyBackendTest
{
    private ActivityController<MortarGameActivity> m_game;

    @Before
    public void launch()
    {
        // Destroy first, so zones added in an earlier test do not carry over;
        // videoThatIsNotShownGivesNoReward depends on having no zone.
        Provider_AdColonyBackend.Destroy();
        m_game = Robolectric.buildActivity(MortarGameActivity.class).setup();
        NativeEngine.calls().clear();
    }

    private static void setUpWithReward()
    {
        // The reward is set on the zone before it is added and the backend initialised, so
        // GetRewardName and GetRewardAmount can read it.
        AdColonyV4VCAd.setReward("vz_reward", "Gems", 5);
        Provider_AdColonyBackend.AddZoneId("vz_reward");
        Provider_AdColonyBackend.Initialise("app_id", "1.0");
    }

    @Test
    public void initialiseConfiguresTheZonesAndDestroyEndsIt()
    {
        Provider_AdColonyBackend.AddZoneId("vz_one");
        Provider_AdColonyBackend.AddZoneId("vz_two");
        assertFalse(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());

        Provider_AdColonyBackend.Initialise("app_id", "1.0");
        // Zones reach AdColony in the order they were added.
        assertArrayEquals(new String[] { "vz_one", "vz_two" }, AdColony.getZoneIds());
        assertTrue(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());

        Provider_AdColonyBackend.Destroy();
        assertFalse(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());
    }

    @Test
    public void rewardedVideoGivesTheZonesReward()
    {
        setUpWithReward();
        assertTrue(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());
        assertEquals("Gems", Provider_AdColonyBackend.GetRewardName());
        assertEquals(5, Provider_AdColonyBackend.GetRewardAmount());

        Provider_AdColonyBackend.ShowAd();
        // The result arrives on the main looper, with the name and amount of the zone's reward.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("RewardedAdResult(true, \"Gems\", 5)"), NativeEngine.calls());
    }

    @Test
    public void videoThatIsNotShownGivesNoReward()
    {
        Provider_AdColonyBackend.Initialise("app_id", "1.0");
        assertFalse(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());

        Provider_AdColonyBackend.ShowAd();
        shadowOf(Looper.getMainLooper()).idle();
        // With no zone, ShowAd still answers, with failure, an empty name and zero amount.
        assertEquals(List.of("RewardedAdResult(false, \"\", 0)"), NativeEngine.calls());
    }

    @Test
    public void videoStillPlayingAtResumeIsReportedFailedOnce()
    {
        setUpWithReward();
        Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable();
        // The video's own screen is still up: its finish waits on the main looper.
        Provider_AdColonyBackend.ShowAd();

        // The video's finish waits on the looper, so the first resume finds it unfinished and
        // reports failure; the second resume and the finish itself add no further result.
        m_game.pause().resume();
        m_game.pause().resume();
        // The resumes also sign GameCircle in again and log other native calls, so only ad results
        // are kept.
        NativeEngine.calls().removeIf(call -> !call.startsWith("RewardedAdResult"));
        assertEquals(List.of("RewardedAdResult(false, \"\", 0)"), NativeEngine.calls());
    }
}
