// Stand-in for Play Games services (not served here): the signed-in player, one local player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    private final Player localPlayer = new Player("Player");

    public Player getCurrentPlayer(GoogleApiClient client) {
        return localPlayer;
    }
}
