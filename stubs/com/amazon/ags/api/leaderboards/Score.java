/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.player.Player;

public class Score
{
    private final Player m_player;
    private final int m_rank;
    private final long m_scoreValue;

    public Score(Player player, int rank, long scoreValue)
    {
        m_player = player;
        m_rank = rank;
        m_scoreValue = scoreValue;
    }

    public Player getPlayer()
    {
        return m_player;
    }

    public int getRank()
    {
        return m_rank;
    }

    public long getScoreValue()
    {
        return m_scoreValue;
    }
}
