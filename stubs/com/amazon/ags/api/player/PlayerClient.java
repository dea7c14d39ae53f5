/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api.player;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;

public class PlayerClient
{
    public AGResponseHandle<RequestPlayerResponse> getLocalPlayer()
    {
        return new AGResponseHandle<>(new RequestPlayerResponse(new Player(AmazonGamesClient.getLocalPlayerAlias())));
    }
}
