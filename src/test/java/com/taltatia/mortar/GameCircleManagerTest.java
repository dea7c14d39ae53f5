/*
 * Tests GameCircleManager under Robolectric against the in-memory GameCircle service. Each test
 * starts from a freshly launched game activity, which signs in, and from an empty native call log.
 * Requests post their answers to the main looper, so a test idles it with answered() before
 * reading NativeEngine.calls(), the results handed to native code. After each test the service is
 * set back to signing in, so one test's not-ready status does not carry into the next.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;
import com.taltatia.mortar.engine.NativeEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCircleManagerTest
{
    /**
     * Controller of the activity launched for the current test; its pause and resume drive
     * GameCircleManager's lifecycle hooks.
     */
    private ActivityController<MortarGameActivity> m_game;

    @Before
    public void launchSignedIn()
    {
        m_game = launch();
        // Launching logs a PlayerSignedIn call, which would otherwise appear in every expected
        // call list.
        NativeEngine.calls().clear();
    }

    @After
    public void signInAgain()
    {
        // The not-ready status is static in AmazonGamesClient, so without this reset every later
        // test would launch signed out.
        AmazonGamesClient.setNotReadyStatus(null);
    }

    private static ActivityController<MortarGameActivity> launch()
    {
        // Destroy runs before the new activity's resume signs in, so state and pending answers
        // from an earlier launch are dropped.
        GameCircleManager.Destroy();
        return Robolectric.buildActivity(MortarGameActivity.class).setup();
    }

    /** Lets the service's answers come. */
    private static void answered()
    {
        // AGResponseHandle posts each callback to the main looper, so results reach NativeEngine
        // only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another player's score, submitted as the app does while that player is signed in. */
    private static void submitAs(String alias, String board, long score)
    {
        // The score is filed under the alias set at submit time, so switching back to "Player"
        // before idling still leaves it with the other player.
        AmazonGamesClient.setLocalPlayerAlias(alias);
        GameCircleManager.SubmitScore(board, score, 0);
        AmazonGamesClient.setLocalPlayerAlias("Player");
        answered();
    }

    @Test
    public void setUpCheckPassesWithTheShippedKeyAndManifest()
    {
        assertTrue(GameCircleManager.Initialise());
    }

    @Test
    public void resumeSignsInUnlessTheServiceIsNotReady()
    {
        assertTrue(GameCircleManager.IsOnline());
        // Achievement info is already there right after launch, without idling the looper.
        assertTrue(GameCircleManager.HasGotAchievementInfo());
        m_game.pause();
        assertFalse(GameCircleManager.IsOnline());
        m_game.resume();
        assertTrue(GameCircleManager.IsOnline());
        answered();
        // Clearing here makes the final check see only what the offline submit produces.
        NativeEngine.calls().clear();

        // With CANNOT_BIND, initialize answers onServiceNotReady, so the next launch leaves the
        // manager offline.
        AmazonGamesClient.setNotReadyStatus(AmazonGamesStatus.CANNOT_BIND);
        launch();
        assertFalse(GameCircleManager.IsOnline());
        GameCircleManager.SubmitScore("offline_board", 10, 1);
        answered();
        // Offline, a submit gives no native call at all, not even a failed SubmittedScoreResult.
        assertEquals(List.of(), NativeEngine.calls());
    }

    @Test
    public void achievementProgressIsClampedAndReadOnceTheNextSignInHasTheList()
    {
        // Progress of 120 is kept as 100. The sign-in after Destroy reads 0 until the achievement
        // list arrives on the looper, then 100. Unknown ids read 0.
        GameCircleManager.UpdateAchievement(120, "clamped");
        GameCircleManager.Destroy();
        assertFalse(GameCircleManager.IsOnline());

        m_game.pause().resume();
        assertTrue(GameCircleManager.IsOnline());
        assertEquals(0, GameCircleManager.GetProgressForAchievement("clamped"));
        answered();
        assertEquals(100, GameCircleManager.GetProgressForAchievement("clamped"));
        assertEquals(0, GameCircleManager.GetProgressForAchievement("unknown"));
    }

    @Test
    public void answersThatComeAfterDestroyAreDropped()
    {
        // Two requests are sent between a resume and a second Destroy, so their answers only run
        // after Destroy and must reach native code as nothing.
        GameCircleManager.Destroy();
        m_game.pause().resume();
        GameCircleManager.SubmitScore("late_board", 5, 1);
        GameCircleManager.GetScoresForPageUserIsOn("late_board", 1, 0, 10, 2, 3);
        GameCircleManager.Destroy();
        answered();
        assertEquals(List.of(), NativeEngine.calls());
    }

    @Test
    public void submitScoreReportsSuccess()
    {
        GameCircleManager.SubmitScore("submit_board", 300, 7);
        answered();
        // The result carries the board, the success flag and the passed user data 7 back.
        assertEquals(List.of("SubmittedScoreResult(\"submit_board\", true, 7)"), NativeEngine.calls());
    }

    @Test
    public void localPlayerScoreAndRankAmongSeveralPlayers()
    {
        submitAs("Ann", "rank_board", 50);
        submitAs("Bob", "rank_board", 80);
        GameCircleManager.SubmitScore("rank_board", 60, 0);
        // Player's later 40 does not replace the 60, so ranks are Bob 80 first, Player 60 second,
        // Ann 50 third. The trailing flag is true for the score request and false for the rank
        // request, and 5 and 10 pass through unchanged.
        GameCircleManager.SubmitScore("rank_board", 40, 0);
        answered();
        NativeEngine.calls().clear();

        GameCircleManager.GetScoreForLocalPlayer("rank_board", 0, 5, 10, 3);
        GameCircleManager.GetRankForLocalPlayer("rank_board", 1, 5, 10, 4);
        GameCircleManager.GetScoreForLocalPlayer(null, 0, 5, 10, 5);
        GameCircleManager.GetRankForLocalPlayer("empty_board", 0, 5, 10, 6);
        answered();
        // The null id is answered at once, the others when the service answers.
        assertEquals(List.of(
            "RequestedLocalPlayerScoreOrRankResult(null, false, 0, 0, 5, 10, 5, true)",
            "RequestedLocalPlayerScoreOrRankResult(\"rank_board\", true, 2, 60, 5, 10, 3, true)",
            "RequestedLocalPlayerScoreOrRankResult(\"rank_board\", true, 2, 60, 5, 10, 4, false)",
            "RequestedLocalPlayerScoreOrRankResult(\"empty_board\", false, 0, 0, 5, 10, 6, false)"), NativeEngine.calls());
    }

    @Test
    public void scoresOfARangeComeInRankOrder()
    {
        submitAs("Ann", "range_board", 50);
        submitAs("Bob", "range_board", 80);
        submitAs("Cid", "range_board", 20);
        NativeEngine.calls().clear();

        // With 1 and 2 the result holds ranks 1 and 2 (Bob 80, Ann 50; Cid's 20 is left out). The
        // same call with 0 in place of 1 gives no result at all, and an unknown board gives a
        // failed result with empty lists.
        GameCircleManager.GetScores("range_board", 0, 1, 2, 8);
        GameCircleManager.GetScores("range_board", 0, 0, 2, 9);
        GameCircleManager.GetScores("unknown_board", 0, 1, 2, 10);
        answered();
        assertEquals(List.of(
            "RequestedScoresResult(\"range_board\", true, 2, [Bob, Ann], [1, 2], [80, 50], 8)",
            "RequestedScoresResult(\"unknown_board\", false, 0, [], [], [], 10)"), NativeEngine.calls());
    }

    @Test
    public void pageOfTheLocalPlayer()
    {
        for (int i = 1; i <= 29; i++)
        {
            // P1 to P26 score 999 down to 974 and P27 to P29 score 73 down to 71. Player's 500
            // therefore ranks 27th, and the page of ten holding rank 27 is ranks 21 to 30.
            submitAs("P" + i, "page_board", i <= 26 ? 1000 - i : 100 - i);
        }
        GameCircleManager.SubmitScore("page_board", 500, 0);
        answered();
        NativeEngine.calls().clear();

        GameCircleManager.GetScoresForPageUserIsOn("page_board", 3, 0, 10, 11, 12);
        answered();
        assertEquals(List.of("RequestedScoresForUserPageResult(\"page_board\", true, 3, 27, 10, "
            + "[P21, P22, P23, P24, P25, P26, Player, P27, P28, P29], [21, 22, 23, 24, 25, 26, 27, 28, 29, 30], "
            + "[979, 978, 977, 976, 975, 974, 500, 73, 72, 71], 11, 12)"), NativeEngine.calls());
    }

    @Test
    public void overlaysStartTheGameCircleInterface()
    {
        GameCircleManager.ShowAchievements();
        GameCircleManager.ShowGameCircle();
        GameCircleManager.ShowLeaderboard("one_board");
        // An empty board id opens the leaderboards overlay with no board named, the same as a null
        // id.
        GameCircleManager.ShowLeaderboard("");

        // The last started comes first.
        String[][] expected = { { "leaderboards", null }, { "leaderboards", "one_board" }, { "gamecircle", null }, { "achievements", null } };
        for (String[] overlay : expected)
        {
            // Each call takes one started intent off the shadow's record, so four calls check all
            // four overlays.
            Intent started = shadowOf(m_game.get()).getNextStartedActivity();
            assertEquals(AmazonGamesClient.UI_ACTIVITY, started.getComponent().getClassName());
            assertEquals(overlay[0], started.getStringExtra("overlay"));
            assertEquals(overlay[1], started.getStringExtra("leaderboardId"));
        }
    }
}
