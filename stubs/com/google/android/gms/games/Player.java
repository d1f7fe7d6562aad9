// Stand-in for Play Games Services' Player (games-v2, not served): the player's id only.
package com.google.android.gms.games;

public final class Player {
    private final String playerId;

    Player(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
