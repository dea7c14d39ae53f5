/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.RequestResponse;

import java.util.List;

public class GetScoresResponse extends RequestResponse
{
    private final List<Score> m_scores;

    public GetScoresResponse(boolean isError, List<Score> scores)
    {
        super(isError);
        m_scores = scores;
    }

    public List<Score> getScores()
    {
        return m_scores;
    }
}
