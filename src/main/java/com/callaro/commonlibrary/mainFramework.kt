/*
 * Holds the activity passed to init and returns it from getMainActivity. Until init runs, calls go
 * to unityFramework's activity instead, which throws if that has not been set either.
 */
package com.callaro.commonlibrary

import android.app.Activity
import strings.StringTable

class mainFramework {
    companion object {
        lateinit var activity: Activity
        var isInitialized: Boolean = false

        fun getMainActivity(): Activity {
            if (isInitialized == false) {
                return unityFramework.getMainActivity()
            }

            return activity
        }

        @JvmStatic
        fun init(act: Activity) {
            Debug.Log(StringTable.a(2479))
            isInitialized = true
            activity = act
        }
    }
}
