/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.achievements;

public class Achievement
{
    private final String m_id;
    private final float m_progress;

    public Achievement(String id, float progress)
    {
        m_id = id;
        m_progress = progress;
    }

    public String getId()
    {
        return m_id;
    }

    public float getProgress()
    {
        return m_progress;
    }
}
