/*
 * Wraps Firebase Analytics for the host app through a single shared instance. Every method looks
 * up FirebaseAnalytics from the activity registered with mainFramework, so an activity must be
 * registered before any call. initAnalystics enables collection, setUserId and
 * addCommonEventParameters attach identity and default parameters, and sendEvent turns a JSON
 * object string into a logged event.
 */
package com.callaro.gppfirebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.callaro.commonlibrary.Debug
import com.callaro.commonlibrary.mainFramework

import strings.StringTable

import org.json.JSONObject

class gppFirebaseAnalytics {

    companion object{
        private var instance: gppFirebaseAnalytics? = null

        @JvmStatic
        fun getInstance() : gppFirebaseAnalytics {
            // The object is built on the first call, and later calls return that same object.
            if (instance == null) {
                instance = gppFirebaseAnalytics()
            }
            return instance!!
        }
    }

    fun initAnalystics(){
        val mainActivity = mainFramework.getMainActivity()
        // Throws UninitializedPropertyAccessException while the host has registered no activity.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true) // 파이어베이스 Analytics 활성화

        Debug.Log(StringTable.a(7800), StringTable.a(7801))
    }

    fun setUserId(userId : String){
        val mainActivity = mainFramework.getMainActivity()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity)
        firebaseAnalytics.setUserId(userId)
    }

    fun addCommonEventParameters(key: String, value: String) {
        // A fresh bundle holding only this one key/value pair is passed on each call.
        val bundle = Bundle()
        bundle.putString(key, value)

        // common event parameters 설정
        val mainActivity = mainFramework.getMainActivity()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity)
        firebaseAnalytics.setDefaultEventParameters(bundle)
    }

    fun sendEvent(name: String, params: String) {
        // Throws JSONException when params is not a JSON object, and in that case no event is
        // logged.
        val jsonObject = JSONObject(params)

        val bundle = Bundle()
        // JSONObject 에서 파라미터를 얻어와 FirebaseAnalytics에 사용하는 Bundle에 적재한다.
        for (key in jsonObject.keys()) {
            // Every value is stored as text, so {"level":3} logs level as "3" and nested objects
            // become their JSON text.
            bundle.putString(key, jsonObject[key].toString())
        }


        FirebaseAnalytics.getInstance(mainFramework.getMainActivity()).logEvent(name, bundle)

        // The log message includes the final bundle contents, so it shows the parameters exactly
        // as they were sent.
        val logMessage = StringTable.a(7805) + bundle.toString()
        Debug.Log(StringTable.a(7806), logMessage)
    }
}
