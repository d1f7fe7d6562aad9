// Stand-in for Play Games Services' games sign-in client (games-v2, not served): tells whether the
// device's player is signed in, signs it in, and hands out a fresh server auth code for a client id
// while signed in. A test's own call (failNextSignIn) makes the next sign-in fail.
package com.google.android.gms.games;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class GamesSignInClient {
    private static boolean failNextSignIn;

    private final Context device;

    GamesSignInClient(Context device) {
        this.device = device;
    }

    /** Test's own call: the next signIn() fails. */
    public static synchronized void failNextSignIn() {
        failNextSignIn = true;
    }

    private static synchronized boolean takeSignInFailure() {
        boolean fail = failNextSignIn;
        failNextSignIn = false;
        return fail;
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return PlayGames.onMainThread(() -> new AuthenticationResult(PlayGames.isSignedIn(device)));
    }

    public Task<AuthenticationResult> signIn() {
        return PlayGames.onMainThread(() -> {
            if (takeSignInFailure()) {
                throw new IllegalStateException("Sign-in failed");
            }
            PlayGames.signIn(device);
            return new AuthenticationResult(true);
        });
    }

    /** A new code on every call; fails while not signed in or without a client id. */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return PlayGames.onMainThread(() -> {
            Player player = PlayGames.signedInPlayer(device);
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("No server client id");
            }
            return serverClientId + ":" + player.getPlayerId() + ":" + UUID.randomUUID();
        });
    }
}
