// Stand-in for the anti-cheat SDK's XigncodeClient (not served). It detects nothing by itself:
// it keeps whether it is initialised or paused and the callback it was given; only a test's own
// call (reportHack) hands a detection to that callback.
package com.vallelor.xigncode;

import android.app.Activity;

public class XigncodeClient {
    private static final XigncodeClient instance = new XigncodeClient();

    private boolean initialized;
    private boolean paused;
    private XigncodeClientSystem.Callback callback;
    private int initCount;

    public static XigncodeClient getInstance() {
        return instance;
    }

    public void initialize(Activity activity, String license, String packageName,
                           XigncodeClientSystem.Callback callback) {
        this.callback = callback;
        initialized = true;
        paused = false;
        initCount++;
    }

    public void cleanup() {
        initialized = false;
        callback = null;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPaused() {
        return paused;
    }

    /** How many times initialize was called since the process started. */
    public int getInitCount() {
        return initCount;
    }

    /** A test's own call: hands a detection to the callback given in initialize. */
    public static void reportHack(int hackCode, String hackMsg) {
        instance.callback.OnHackDetected(hackCode, hackMsg);
    }
}
