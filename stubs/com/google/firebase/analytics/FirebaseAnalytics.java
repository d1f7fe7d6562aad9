package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (not served here). It keeps what it would upload: whether
 * collection is on (off until turned on), the user id, the default event parameters and, while
 * collection is on, each logged event in memory (read through loggedEvents()). Each kept event is
 * also written to the log.
 */
public class FirebaseAnalytics {

    /** One logged event: its name, its parameters merged over the defaults, and the user id. */
    public static final class Event {
        public final String name;
        public final Bundle params;
        public final String userId;

        Event(String name, Bundle params, String userId) {
            this.name = name;
            this.params = params;
            this.userId = userId;
        }
    }

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled;
    private String userId;
    private final Bundle defaultParams = new Bundle();
    private final List<Event> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The events kept so far, oldest first. */
    public static synchronized List<Event> loggedEvents() {
        return instance == null ? Collections.<Event>emptyList() : new ArrayList<>(instance.events);
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setDefaultEventParameters(Bundle params) {
        defaultParams.putAll(params);
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle merged = new Bundle(defaultParams);
        if (params != null) {
            merged.putAll(params);
        }
        events.add(new Event(name, merged, userId));
        Log.d("FirebaseAnalytics", "event " + name + " user " + userId + " " + merged);
    }
}
