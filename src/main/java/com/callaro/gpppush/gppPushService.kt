/*
 * Keeps one process-wide push service that links Firebase Cloud Messaging to a single registered
 * IPushEventComplete listener. initPushService must run first: it stores the listener, registers
 * the lifecycle callbacks and sets isInitialized, which every other public action checks. The
 * permission and token calls return at once. Their Boolean says only whether the request was
 * started, and the real outcome reaches the listener later, from Firebase task callbacks or from
 * permissionActivity.
 */
package com.callaro.gpppush

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.callaro.commonlibrary.Debug
import com.callaro.commonlibrary.mainFramework

import strings.StringTable

import org.json.JSONObject

class gppPushService {
    companion object {
        private var instance : gppPushService? = null
        @JvmStatic
        fun getInstance() : gppPushService {
            if(instance == null)
                instance = gppPushService()
            return instance!!
        }
    }

    val TAG = StringTable.get(8628)
    /**
     * Set only by initPushService. The callback paths read it with !!, relying on the null checks
     * made before their work starts.
     */
    private var pushEventListener : IPushEventComplete? = null

    var isInitialized = false
    var isGranted = false

    fun initPushService(authDomain : String,
            databaseURL : String,
            storageBucket : String,
            messagingSenderId : String,
            callback: IPushEventComplete): Boolean {
        pushEventListener = callback
        val activity = mainFramework.getMainActivity()
        activity.application.registerActivityLifecycleCallbacks(gppFirebasePushLifecycleCallbacks())

        // Google Firebase SDK 초기화 이후에 동작하도록 선언.
        var firebase_apps = FirebaseApp.getApps(mainFramework.getMainActivity())

        // If a FirebaseApp already exists, a log line is written before the service is marked
        // ready. The other path reaches the same state just below.
        if(firebase_apps.isNotEmpty()) {
            Debug.Log(StringTable.get(8668), StringTable.get(8669))
            isInitialized = true
            return true
        }

        try {
            isInitialized = true
        } catch(e: Exception) {
            Debug.Log(e.message!!)
        }

        return isInitialized
    }

    /**
     * Below API 33 notifications need no runtime permission, so the result is true. From API 33
     * on, the permission named by the string table entry is checked.
     */
    fun isPushPermissionGranted(): Boolean{
        val activity = mainFramework.getMainActivity()
        // Build.VERSION_CODES.TIRAMISU 은 API 레벨 33 입니다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = ContextCompat.checkSelfPermission(
                    activity.baseContext,
                    StringTable.get(8670)
            )
            if (permission == PackageManager.PERMISSION_GRANTED) {
                return true
            }
            return false
        }
        return true
    }

    /**
     * If permission is already held, or the API level is below 33, the listener hears true
     * immediately. Otherwise permissionActivity is started on the UI thread, and the answer
     * arrives later through setPermissionIsGranted. A true return means only that no exception
     * occurred.
     */
    @SuppressLint("LongLogTag")
    fun getPushPermission() : Boolean {
        if(!isInitialized) {
            Debug.Log(TAG, StringTable.get(8653))
            return false
        }

        if(pushEventListener == null){
            Debug.Log(TAG, StringTable.get(8654))
            return false
        }
        try {
            val activity = mainFramework.getMainActivity()
            // Build.VERSION_CODES.TIRAMISU 은 API 레벨 33 입니다.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permission = ContextCompat.checkSelfPermission(activity.baseContext, StringTable.get(8655))
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    pushEventListener!!.onPermissionGranted(true)
                } else {
                    activity.runOnUiThread {
                        Debug.Log(StringTable.get(8633))
                        activity.startActivity(Intent(activity, permissionActivity::class.java))
                    }

                }
            } else {
                pushEventListener!!.onPermissionGranted(true)
            }
        } catch(err : Exception) {
            Debug.Log(err.message.toString())
            return false
        }
        return true
    }

    /**
     * permissionActivity calls this with the user's answer. The answer is forwarded only when the
     * service is initialized and has a listener; otherwise it is logged and dropped.
     */
    fun setPermissionIsGranted(isGranted: Boolean) {
        if(!isInitialized) {
            Debug.Log(TAG, StringTable.get(8673))
            return
        }

        if(pushEventListener == null){
            Debug.Log(TAG, StringTable.get(8674))
            return
        }

        pushEventListener!!.onPermissionGranted(isGranted)
    }

    /**
     * Creates the notification channel before asking for the token, then returns true straight
     * away. When the Firebase task completes, onTokenReceived gets either the token or a fixed
     * fallback string on failure.
     */
    @SuppressLint("LongLogTag")
    fun getPushToken(): Boolean {
        if(!isInitialized) {
            Debug.Log(TAG, StringTable.get(8656))
            return false
        }

        if(pushEventListener == null){
            Debug.Log(TAG, StringTable.get(8657))
            return false
        }

        // receiver 이전에 채널 생성 실시
        var notiMgr : NotificationManager = mainFramework.getMainActivity().getSystemService(StringTable.get(8658)) as NotificationManager
        val channelName = StringTable.get(8660)
        val channelId = StringTable.get(8661)

        val importance = NotificationManager.IMPORTANCE_HIGH
        // Repeated calls create a channel with the same ID, which updates the existing channel
        // rather than adding a second one.
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.enableVibration(true)
        mChannel.enableLights(true)
        // The vibration pattern alternates off and on durations in milliseconds: wait 100, vibrate
        // 200, wait 300.
        mChannel.vibrationPattern = longArrayOf(100, 200, 300)
        notiMgr.createNotificationChannel(mChannel)

        // Get new FCM registration token
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    pushEventListener!!.onTokenReceived(StringTable.get(8636))
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                val token : String = task.result
                pushEventListener!!.onTokenReceived(token)

            }
        return true
    }

    /**
     * Deletes the current token and requests a fresh one only if deletion succeeds, so
     * onTokenRefreshed fires once per completed call with a JSON string. The string holds -999 and
     * a fixed message if deletion fails, 0 and the new token on success, or -999 and another fixed
     * message if fetching fails. The key names differ between the deletion-failure case and the
     * other two.
     */
    fun refreshToken(): Boolean {
        if(!isInitialized) {
            Debug.Log(TAG, StringTable.get(8671))
            return false
        }

        if(pushEventListener == null) {
            Debug.Log(TAG, StringTable.get(8672))
            return false
        }

        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { task : Task<Void?> ->
            var message : JSONObject = JSONObject()
            if(!task.isSuccessful) {
                message.put(StringTable.get(8640), -999)
                message.put(StringTable.get(8641), StringTable.get(8642))
                pushEventListener!!.onTokenRefreshed(message.toString())
            } else {

                FirebaseMessaging.getInstance().token.addOnCompleteListener { receivedTokenTask: Task<String> ->
                    if(receivedTokenTask.isSuccessful) {
                        message.put(StringTable.get(8649), 0)
                        message.put(StringTable.get(8648), receivedTokenTask.result)
                        pushEventListener!!.onTokenRefreshed(message.toString())
                    } else {
                        message.put(StringTable.get(8649), -999)
                        message.put(StringTable.get(8648), StringTable.get(8650))
                        pushEventListener!!.onTokenRefreshed(message.toString())
                    }
                }
            }
        }
        return true
    }

    /**
     * On success the listener gets a fixed string. On failure it gets a fixed prefix followed by
     * the exception's message, and if that is null the text null is appended.
     */
    @SuppressLint("LongLogTag")
    fun deleteToken(): Boolean {
        if(!isInitialized) {
            Debug.Log(TAG, StringTable.get(8651))
            return false
        }

        if(pushEventListener == null){
            Debug.Log(TAG, StringTable.get(8652))
            return false
        }

        FirebaseMessaging.getInstance().deleteToken()
            .addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful) {
                    pushEventListener!!.onTokenDeleted(StringTable.get(8631))
                } else {
                    pushEventListener!!.onTokenDeleted( StringTable.get(8632) + task.exception?.localizedMessage)
                }
            }

        return true
    }
}
