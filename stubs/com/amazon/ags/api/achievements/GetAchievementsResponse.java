/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.achievements;

import java.util.List;

public class GetAchievementsResponse
{
    private final List<Achievement> m_achievements;

    public GetAchievementsResponse(List<Achievement> achievements)
    {
        m_achievements = achievements;
    }

    public List<Achievement> getAchievementsList()
    {
        return m_achievements;
    }
}
