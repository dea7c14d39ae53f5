package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;
import com.taltatia.mortar.engine.NativeEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCircleManagerTest
{
    private MortarGameActivity m_game;

    @Before
    public void launchSignedIn()
    {
        m_game = launch();
        NativeEngine.calls().clear();
    }

    @After
    public void signInAgain()
    {
        AmazonGamesClient.setNotReadyStatus(null);
    }

    private static MortarGameActivity launch()
    {
        GameCircleManager.Destroy();
        return Robolectric.buildActivity(MortarGameActivity.class).setup().get();
    }

    /** Another player's score, submitted as the app does while that player is signed in. */
    private static void submitAs(String alias, String board, long score)
    {
        AmazonGamesClient.setLocalPlayerAlias(alias);
        GameCircleManager.SubmitScore(board, score, 0);
        AmazonGamesClient.setLocalPlayerAlias("Player");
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
        assertTrue(GameCircleManager.HasGotAchievementInfo());

        AmazonGamesClient.setNotReadyStatus(AmazonGamesStatus.CANNOT_BIND);
        launch();
        assertFalse(GameCircleManager.IsOnline());
        GameCircleManager.SubmitScore("offline_board", 10, 1);
        assertEquals(List.of(), NativeEngine.calls());
    }

    @Test
    public void achievementProgressIsClampedAndReadAfterTheNextSignIn()
    {
        GameCircleManager.UpdateAchievement(120, "clamped");
        GameCircleManager.Destroy();
        assertFalse(GameCircleManager.IsOnline());

        launch();
        assertEquals(100, GameCircleManager.GetProgressForAchievement("clamped"));
        assertEquals(0, GameCircleManager.GetProgressForAchievement("unknown"));
    }

    @Test
    public void submitScoreReportsSuccess()
    {
        GameCircleManager.SubmitScore("submit_board", 300, 7);
        assertEquals(List.of("SubmittedScoreResult(\"submit_board\", true, 7)"), NativeEngine.calls());
    }

    @Test
    public void localPlayerScoreAndRankAmongSeveralPlayers()
    {
        submitAs("Ann", "rank_board", 50);
        submitAs("Bob", "rank_board", 80);
        GameCircleManager.SubmitScore("rank_board", 60, 0);
        GameCircleManager.SubmitScore("rank_board", 40, 0);
        NativeEngine.calls().clear();

        GameCircleManager.GetScoreForLocalPlayer("rank_board", 0, 5, 10, 3);
        GameCircleManager.GetRankForLocalPlayer("rank_board", 1, 5, 10, 4);
        GameCircleManager.GetScoreForLocalPlayer(null, 0, 5, 10, 5);
        GameCircleManager.GetRankForLocalPlayer("empty_board", 0, 5, 10, 6);
        assertEquals(List.of(
            "RequestedLocalPlayerScoreOrRankResult(\"rank_board\", true, 2, 60, 5, 10, 3, true)",
            "RequestedLocalPlayerScoreOrRankResult(\"rank_board\", true, 2, 60, 5, 10, 4, false)",
            "RequestedLocalPlayerScoreOrRankResult(null, false, 0, 0, 5, 10, 5, true)",
            "RequestedLocalPlayerScoreOrRankResult(\"empty_board\", false, 0, 0, 5, 10, 6, false)"), NativeEngine.calls());
    }

    @Test
    public void scoresOfARangeComeInRankOrder()
    {
        submitAs("Ann", "range_board", 50);
        submitAs("Bob", "range_board", 80);
        submitAs("Cid", "range_board", 20);
        NativeEngine.calls().clear();

        GameCircleManager.GetScores("range_board", 0, 1, 2, 8);
        GameCircleManager.GetScores("range_board", 0, 0, 2, 9);
        GameCircleManager.GetScores("unknown_board", 0, 1, 2, 10);
        assertEquals(List.of(
            "RequestedScoresResult(\"range_board\", true, 2, [Bob, Ann], [1, 2], [80, 50], 8)",
            "RequestedScoresResult(\"unknown_board\", false, 0, [], [], [], 10)"), NativeEngine.calls());
    }

    @Test
    public void pageOfTheLocalPlayer()
    {
        for (int i = 1; i <= 29; i++)
        {
            submitAs("P" + i, "page_board", i <= 26 ? 1000 - i : 100 - i);
        }
        GameCircleManager.SubmitScore("page_board", 500, 0);
        NativeEngine.calls().clear();

        GameCircleManager.GetScoresForPageUserIsOn("page_board", 3, 0, 10, 11, 12);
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
        GameCircleManager.ShowLeaderboard("");

        // The last started comes first.
        String[][] expected = { { "leaderboards", null }, { "leaderboards", "one_board" }, { "gamecircle", null }, { "achievements", null } };
        for (String[] overlay : expected)
        {
            Intent started = shadowOf(m_game).getNextStartedActivity();
            assertEquals(AmazonGamesClient.UI_ACTIVITY, started.getComponent().getClassName());
            assertEquals(overlay[0], started.getStringExtra("overlay"));
            assertEquals(overlay[1], started.getStringExtra("leaderboardId"));
        }
    }
}
