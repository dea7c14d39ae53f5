/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.player.PlayerClient;

public interface AmazonGames
{
    PlayerClient getPlayerClient();

    AchievementsClient getAchievementsClient();

    LeaderboardsClient getLeaderboardsClient();

    void showGameCircle();
}
