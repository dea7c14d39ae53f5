/* Stand-in for AdColony, an ad service that is not rebuilt here: it plays no video. */
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** A rewarded video of the first configured zone. */
public class AdColonyV4VCAd extends AdColonyAd
{
    /** Each zone's reward, as the ad network's dashboard would hold it. */
    private static final Map<String, String> s_rewardNames = new HashMap<>();
    private static final Map<String, Integer> s_rewardAmounts = new HashMap<>();

    private final String m_zoneId;
    private AdColonyAdListener m_listener = null;

    public AdColonyV4VCAd()
    {
        String[] zoneIds = AdColony.getZoneIds();
        m_zoneId = zoneIds.length > 0 ? zoneIds[0] : null;
    }

    /** For tests: the reward that a zone's videos give. */
    public static void setReward(String zoneId, String name, int amount)
    {
        s_rewardNames.put(zoneId, name);
        s_rewardAmounts.put(zoneId, amount);
    }

    public boolean isReady()
    {
        return m_zoneId != null;
    }

    public String getRewardName()
    {
        return s_rewardNames.get(m_zoneId);
    }

    public int getRewardAmount()
    {
        return s_rewardAmounts.getOrDefault(m_zoneId, 0);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener)
    {
        m_listener = listener;
        return this;
    }

    /**
     * Starts at once when a zone is ready; the attempt, shown or not, finishes when the main
     * looper next runs.
     */
    public void show()
    {
        if (isReady())
        {
            m_shown = true;
            m_listener.onAdColonyAdStarted(this);
        }
        new Handler(Looper.getMainLooper()).post(() -> m_listener.onAdColonyAdAttemptFinished(this));
    }
}
