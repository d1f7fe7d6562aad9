/*
 * Holds one shared Custom Tabs client and at most one pending session in companion state, guarded
 * by a lock. When the service connects, it warms up the browser and creates a session.
 * GppCustomTabActivity later takes that session once through getPreparedSessionOnce. Also provides
 * the ordered list of supported browser packages and a check that some activity can open a web
 * page.
 */
package com.callaro.gppwebview

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import strings.StringTable

import java.util.concurrent.locks.ReentrantLock

class GppCustomTabHelper : CustomTabsServiceConnection() {
    companion object {
        private val lock = ReentrantLock()
        private var client: CustomTabsClient? = null
        private var session: CustomTabsSession? = null

        private fun prepareSession() {
            lock.lock()
            // Creates a session only when none is pending, so a repeated connection does not
            // replace an unused one. With no client, the session stays null.
            if (session == null) {
                session = client?.newSession(null)
            }
            lock.unlock()
        }

        @JvmStatic
        fun canOpenWebPage(context: Context): Boolean {
            val intent = Intent(StringTable.a(6695), Uri.parse(StringTable.a(6694)))
            val resolvedActivityList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            // Returns true at the first resolved entry that has activity info. An empty result
            // list returns false.
            for (resolveInfo in resolvedActivityList) {
                if (resolveInfo.activityInfo != null) {
                    return true
                }
            }

            return false
        }

        @JvmStatic
        fun getPreparedSessionOnce(): CustomTabsSession? {
            // The read and the clear happen under one lock, so two callers never get the same
            // session. A second call gets null until prepareSession runs again.
            lock.lock()
            val returnSession = session
            session = null
            lock.unlock()
            return returnSession
        }

        @JvmStatic
        fun getSupportBrowserList(): MutableList<String> {
            // A new list is built on each call. GppCustomTabActivity tries the packages in this
            // order.
            return mutableListOf(
                StringTable.a(6697),
                StringTable.a(6698),
                StringTable.a(6699),
                StringTable.a(6700),
                StringTable.a(6701),
                StringTable.a(6702),
                StringTable.a(6703)
            )
        }
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
        customTabsClient.warmup(0L)

        // The client is stored before prepareSession because that method reads it to create the
        // session.
        client = customTabsClient
        prepareSession()
    }

    /**
     * Disconnecting leaves the stored client and any pending session as they are.
     */
    override fun onServiceDisconnected(name: ComponentName) {

    }
}
