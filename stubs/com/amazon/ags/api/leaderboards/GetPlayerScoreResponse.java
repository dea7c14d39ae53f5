/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.RequestResponse;

public class GetPlayerScoreResponse extends RequestResponse
{
    private final int m_rank;
    private final long m_scoreValue;

    public GetPlayerScoreResponse(boolean isError, int rank, long scoreValue)
    {
        super(isError);
        m_rank = rank;
        m_scoreValue = scoreValue;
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
