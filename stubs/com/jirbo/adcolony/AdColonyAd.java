/* Stand-in for AdColony, an ad service that is not rebuilt here: it plays no video. */
package com.jirbo.adcolony;

public class AdColonyAd
{
    protected boolean m_shown = false;

    /** Whether the video was shown to the player. */
    public boolean shown()
    {
        return m_shown;
    }
}
