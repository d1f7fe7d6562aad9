/*
 * Watches activity creation across the whole application. When a newly seen launch intent carries
 * a particular extra key, it sends one analytics event built from another extra's string value.
 * Only onActivityCreated does any work; the other lifecycle hooks are empty. seenIntents is the
 * only state, and it is shared by all activities so the same Intent object is reported at most
 * once.
 */
package com.callaro.gpppush

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.callaro.gppfirebase.gppFirebaseAnalytics

import strings.StringTable

import java.util.WeakHashMap

class gppFirebasePushLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        try {
            val intent = activity.intent
            // A null intent, or one already in seenIntents, is skipped; any other is added so it is
            // reported once. WeakHashMap holds keys weakly, so an Intent's entry disappears once
            // nothing else references it.
            if (intent == null || intent in seenIntents) {
                return
            }
            // Marked as seen before the extras are checked, so an intent without the key is also
            // never examined again.
            seenIntents[intent] = true
            val extras = intent.extras ?: return
            if (extras.containsKey(StringTable.get(26))) {
                // If the second extra is missing or is not a string, getString returns null and
                // nothing is sent.
                extras.getString(StringTable.get(27))?.let { notificationId ->
                    val eventParams = StringTable.get(28) + notificationId + StringTable.get(29)
                    gppFirebaseAnalytics.getInstance().sendEvent(StringTable.get(30), eventParams)
                }
            }
        } catch (e: java.lang.RuntimeException) {
            // Only RuntimeException is caught and logged, so a failure here does not abort
            // activity creation.
            Log.e(StringTable.get(32), StringTable.get(31) + e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private val seenIntents = WeakHashMap<Intent, Boolean>()
}
