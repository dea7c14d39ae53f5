/*
 * Launches the game activity from a signed-out state and checks the start-up wiring:
 * MortarApplication holds the application, the activity registers itself, and GameCircle signs in
 * and reports the player to native code. Pausing then releases the GameCircle client and pauses
 * AdColony.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amazon.ags.api.AmazonGamesClient;
import com.jirbo.adcolony.AdColony;
import com.taltatia.mortar.engine.NativeEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void launchSignsInAndPauseReachesTheServices()
    {
        // Destroy and clear first, so this launch's PlayerSignedIn is the only native call logged.
        GameCircleManager.Destroy();
        NativeEngine.calls().clear();

        ActivityController<MortarGameActivity> game = Robolectric.buildActivity(MortarGameActivity.class).setup();

        assertSame(RuntimeEnvironment.getApplication(), MortarApplication.getContext());
        assertSame(game.get(), MortarGameActivity.sActivity);
        assertTrue(GameCircleManager.IsOnline());
        assertEquals(List.of("PlayerSignedIn(\"Player\")"), NativeEngine.calls());

        game.pause();
        // Pause releases the GameCircle client, so getInstance returns null afterwards.
        assertNull(AmazonGamesClient.getInstance());
        assertTrue(AdColony.isPaused());
    }
}
