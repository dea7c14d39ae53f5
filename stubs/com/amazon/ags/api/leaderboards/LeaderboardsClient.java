/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.player.Player;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient
{
    /** Each board's best score of each player, by alias, as the service would hold them. */
    private static final Map<String, Map<String, Long>> s_boards = new HashMap<>();

    private final AmazonGamesClient m_client;

    public LeaderboardsClient(AmazonGamesClient client)
    {
        m_client = client;
    }

    public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score, Object... userData)
    {
        Map<String, Long> board = s_boards.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>());
        board.merge(AmazonGamesClient.getLocalPlayerAlias(), score, Math::max);
        return new AGResponseHandle<>(new SubmitScoreResponse(false));
    }

    /** The local player's rank and score; an error when the player has no score on the board. */
    public AGResponseHandle<GetPlayerScoreResponse> getLocalPlayerScore(String leaderboardId, LeaderboardFilter filter, Object... userData)
    {
        for (Score score : rank(leaderboardId))
        {
            if (score.getPlayer().getAlias().equals(AmazonGamesClient.getLocalPlayerAlias()))
            {
                return new AGResponseHandle<>(new GetPlayerScoreResponse(false, score.getRank(), score.getScoreValue()));
            }
        }
        return new AGResponseHandle<>(new GetPlayerScoreResponse(true, 0, 0));
    }

    /** count scores from startRank on; an unknown board is an error. */
    public AGResponseHandle<GetScoresResponse> getScores(String leaderboardId, LeaderboardFilter filter, int startRank, int count, Object... userData)
    {
        if (!s_boards.containsKey(leaderboardId))
        {
            return new AGResponseHandle<>(new GetScoresResponse(true, null));
        }
        List<Score> ranked = rank(leaderboardId);
        int from = Math.min(startRank - 1, ranked.size());
        int to = Math.min(from + count, ranked.size());
        return new AGResponseHandle<>(new GetScoresResponse(false, new ArrayList<>(ranked.subList(from, to))));
    }

    public void showLeaderboardsOverlay()
    {
        m_client.showOverlay("leaderboards", null);
    }

    public void showLeaderboardsOverlay(String leaderboardId)
    {
        m_client.showOverlay("leaderboards", leaderboardId);
    }

    /** The board's scores, highest first, with ranks counted from 1. */
    private static List<Score> rank(String leaderboardId)
    {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(s_boards.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
        entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Score> ranked = new ArrayList<>();
        for (Map.Entry<String, Long> entry : entries)
        {
            ranked.add(new Score(new Player(entry.getKey()), ranked.size() + 1, entry.getValue()));
        }
        return ranked;
    }
}
