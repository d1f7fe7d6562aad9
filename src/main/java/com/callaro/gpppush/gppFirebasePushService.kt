/*
 * Intercepts each intent that the Firebase messaging service handles. After normal handling, it
 * reports the message's data map as JSON to analytics. It uses one of two event names, depending
 * on whether the app process is foreground or visible at that moment.
 */
package com.callaro.gpppush

import android.app.ActivityManager
import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.callaro.commonlibrary.Debug
import com.callaro.gppfirebase.gppFirebaseAnalytics

import strings.StringTable

import org.json.JSONObject

class gppFirebasePushService : FirebaseMessagingService() {
    val ACTION_REMOTE_INTENT = StringTable.get(8157)
    val ACTION_DIRECT_BOOT_REMOTE_INTENT = StringTable.get(8158)
    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)

        // Intents with any other action get only the default super.handleIntent processing and are
        // not reported.
        if (intent?.action == ACTION_REMOTE_INTENT || intent?.action == ACTION_DIRECT_BOOT_REMOTE_INTENT) {
            val messageBundle = intent.extras
            val remoteMessage = RemoteMessage(messageBundle)
            val data = remoteMessage.data
            // JSONObject(Map) copies the string key-value pairs, so an empty data map is sent as
            // {}.
            val json = JSONObject(data)

            if (isForegrounded()) {
                try {
                    gppFirebaseAnalytics.getInstance()
                        .sendEvent(StringTable.get(8160), json.toString())
                } catch (e: java.lang.Exception) {
                    Debug.Log(StringTable.get(8161))
                }
            } else {
                gppFirebaseAnalytics.getInstance()
                    .sendEvent(StringTable.get(8162), json.toString())
            }
        }

    }

    fun isForegrounded(): Boolean {
        // getMyMemoryState fills the passed info with this process's importance. Foreground or
        // visible counts as foregrounded, and any lower importance does not.
        val myProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(myProcessInfo)

        return if (myProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            true
        } else false
    }
}
