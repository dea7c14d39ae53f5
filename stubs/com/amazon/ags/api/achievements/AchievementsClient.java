/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AchievementsClient
{
    /** The progress kept for each achievement id, as the service would hold it. */
    private static final Map<String, Float> s_progress = new LinkedHashMap<>();

    private final AmazonGamesClient m_client;

    public AchievementsClient(AmazonGamesClient client)
    {
        m_client = client;
    }

    public AGResponseHandle<GetAchievementsResponse> getAchievements()
    {
        List<Achievement> achievements = new ArrayList<>();
        for (Map.Entry<String, Float> entry : s_progress.entrySet())
        {
            achievements.add(new Achievement(entry.getKey(), entry.getValue()));
        }
        return new AGResponseHandle<>(new GetAchievementsResponse(achievements));
    }

    public AGResponseHandle<UpdateProgressResponse> updateProgress(String achievementId, float percentComplete, Object... userData)
    {
        s_progress.put(achievementId, percentComplete);
        return new AGResponseHandle<>(new UpdateProgressResponse(false));
    }

    public void showAchievementsOverlay()
    {
        m_client.showOverlay("achievements", null);
    }
}
