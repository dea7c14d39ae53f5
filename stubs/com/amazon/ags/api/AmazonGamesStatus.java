/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api;

/** Why the service is not ready. */
public enum AmazonGamesStatus
{
    CANNOT_AUTHORIZE, CANNOT_BIND, NOT_AUTHENTICATED, NOT_AUTHORIZED, SERVICE_NOT_OPTED_IN
}
