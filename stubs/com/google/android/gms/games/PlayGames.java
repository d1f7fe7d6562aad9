// Stand-in for Play Games Services' PlayGames entry point (games-v2, not served): a plain sign-in
// stand-in that lets gppGPGS run. Each device (application) has one player, not signed in at first;
// the device's state is kept in memory here. Every answer is a Task of the served play-services-tasks
// that completes on the main thread.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class PlayGames {
    /** Signed-in player of each device (application context); absent while not signed in. */
    private static final Map<Context, Player> signedIn = new WeakHashMap<>();

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(activity.getApplicationContext());
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient(activity.getApplicationContext());
    }

    static synchronized boolean isSignedIn(Context device) {
        return signedIn.containsKey(device);
    }

    static synchronized void signIn(Context device) {
        if (!signedIn.containsKey(device)) {
            signedIn.put(device, new Player(UUID.randomUUID().toString()));
        }
    }

    /** The device's player; fails while nobody is signed in. */
    static synchronized Player signedInPlayer(Context device) {
        Player player = signedIn.get(device);
        if (player == null) {
            throw new IllegalStateException("No player is signed in");
        }
        return player;
    }

    /** A task that takes the answer's value, or its exception, on the main thread. */
    static <T> Task<T> onMainThread(Callable<T> answer) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                source.setResult(answer.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
