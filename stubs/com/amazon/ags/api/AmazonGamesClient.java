/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api;

import android.app.Activity;
import android.content.Intent;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.player.PlayerClient;

import java.util.EnumSet;

/**
 * The service's client. initialize signs the local player in and answers onServiceReady, unless a
 * test has set a status to answer onServiceNotReady with.
 */
public class AmazonGamesClient implements AmazonGames
{
    public static final String UI_ACTIVITY = "com.amazon.ags.html5.overlay.GameCircleUserInterface";

    private static AmazonGamesClient s_client = null;
    private static AmazonGamesStatus s_notReadyStatus = null;
    private static String s_localPlayerAlias = "Player";

    private final Activity m_activity;
    private final PlayerClient m_playerClient = new PlayerClient();
    private final AchievementsClient m_achievementsClient = new AchievementsClient(this);
    private final LeaderboardsClient m_leaderboardsClient = new LeaderboardsClient(this);

    private AmazonGamesClient(Activity activity)
    {
        m_activity = activity;
    }

    public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features)
    {
        if (s_notReadyStatus != null)
        {
            callback.onServiceNotReady(s_notReadyStatus);
            return;
        }
        s_client = new AmazonGamesClient(activity);
        callback.onServiceReady(s_client);
    }

    /** Lets the client go. */
    public static void release()
    {
        s_client = null;
    }

    /** The bound client, or null once released. */
    public static AmazonGamesClient getInstance()
    {
        return s_client;
    }

    /** For tests: the status initialize answers with, or null to sign in. */
    public static void setNotReadyStatus(AmazonGamesStatus status)
    {
        s_notReadyStatus = status;
    }

    /** For tests: who the local player is. */
    public static void setLocalPlayerAlias(String alias)
    {
        s_localPlayerAlias = alias;
    }

    public static String getLocalPlayerAlias()
    {
        return s_localPlayerAlias;
    }

    @Override
    public PlayerClient getPlayerClient()
    {
        return m_playerClient;
    }

    @Override
    public AchievementsClient getAchievementsClient()
    {
        return m_achievementsClient;
    }

    @Override
    public LeaderboardsClient getLeaderboardsClient()
    {
        return m_leaderboardsClient;
    }

    @Override
    public void showGameCircle()
    {
        showOverlay("gamecircle", null);
    }

    /** Starts the GameCircle UI activity with the overlay, and the board if one, named in the intent. */
    public void showOverlay(String overlay, String leaderboardId)
    {
        Intent intent = new Intent().setClassName(m_activity, UI_ACTIVITY);
        intent.putExtra("overlay", overlay);
        intent.putExtra("leaderboardId", leaderboardId);
        m_activity.startActivity(intent);
    }
}
