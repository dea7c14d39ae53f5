/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api;

public enum AmazonGamesFeature
{
    Achievements, Leaderboards, Whispersync
}
