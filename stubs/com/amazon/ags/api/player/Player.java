/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.player;

public class Player
{
    private final String m_alias;

    public Player(String alias)
    {
        m_alias = alias;
    }

    public String getAlias()
    {
        return m_alias;
    }
}
