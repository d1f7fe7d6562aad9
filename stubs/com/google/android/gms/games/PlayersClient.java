// Stand-in for Play Games Services' players client (games-v2, not served): gives the device's
// signed-in player and its id, and fails while nobody is signed in.
package com.google.android.gms.games;

import android.content.Context;
import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final Context device;

    PlayersClient(Context device) {
        this.device = device;
    }

    public Task<Player> getCurrentPlayer() {
        return PlayGames.onMainThread(() -> PlayGames.signedInPlayer(device));
    }

    public Task<String> getCurrentPlayerId() {
        return PlayGames.onMainThread(() -> PlayGames.signedInPlayer(device).getPlayerId());
    }
}
