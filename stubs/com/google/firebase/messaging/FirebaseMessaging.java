package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (not served here). It holds this install's registration
 * token: getToken makes one the first time and returns the same one after; deleteToken drops it,
 * so the next getToken makes a new one. Both answer through play-services-tasks, completing on
 * the main thread.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                token = UUID.randomUUID().toString();
            }
            source.setResult(token);
        });
        return source.getTask();
    }

    public Task<Void> deleteToken() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            token = null;
            source.setResult(null);
        });
        return source.getTask();
    }
}
