/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.player;

public class RequestPlayerResponse
{
    private final Player m_player;

    public RequestPlayerResponse(Player player)
    {
        m_player = player;
    }

    public Player getPlayer()
    {
        return m_player;
    }
}
