package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's FirebaseApp (Firebase is not served here): only getApps, which lists the
 * apps initialised in this stand-in. Nothing initialises one, so the list is empty.
 */
public class FirebaseApp {
    private static final List<FirebaseApp> apps = new ArrayList<>();

    public static List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(apps);
    }
}
