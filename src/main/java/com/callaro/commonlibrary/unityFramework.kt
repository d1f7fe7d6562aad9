/*
 * Stores the activity passed to init; getMainActivity throws UninitializedPropertyAccessException
 * if it is called first.
 */
package com.callaro.commonlibrary

import android.app.Activity
import strings.StringTable

class unityFramework {
    companion object {
        lateinit var activity: Activity

        fun getMainActivity(): Activity {
            return activity
        }

        @JvmStatic
        fun init(act: Activity) {
            Debug.Log(StringTable.a(576))
            activity = act
        }
    }
}
