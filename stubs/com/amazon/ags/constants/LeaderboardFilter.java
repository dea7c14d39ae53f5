/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.constants;

/** The stand-in keeps no dates or friends, so every filter reads the whole board. */
public enum LeaderboardFilter
{
    GLOBAL_ALL_TIME, GLOBAL_WEEK, GLOBAL_DAY, FRIENDS_ALL_TIME
}
