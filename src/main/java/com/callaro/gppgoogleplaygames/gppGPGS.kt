/*
 * Wraps Google Play Games sign-in for a host app and reports each sign-in outcome to an
 * AuthComplete listener as a JSON string instead of returning values. init must run first: it
 * stores the activity, OAuth client id and listener, checks Play services, then chains an
 * authentication check, a current-player lookup and a server-side access request into one
 * OnInitCompleteReceived call. login checks authentication and falls back to an interactive
 * signIn. It then requests server-side access and the player id, and reports through
 * OnLoginCompleteReceived. Both flows race a sleeper thread that reports code -2 unless the
 * authentication task has completed, with the shared flag guarded by synchronized on the instance.
 */
package com.callaro.gppgoogleplaygames

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.games.PlayGames
import com.callaro.commonlibrary.Debug
import com.callaro.commonlibrary.login.AuthComplete
import com.callaro.commonlibrary.mainFramework
import strings.StringTable
import kotlin.concurrent.thread
import org.json.JSONObject

class gppGPGS {
    companion object {
        /**
         * Holds the single lazily created instance, so the lateinit state set by init is shared by
         * every caller of getInstance.
         */
        private var instance: gppGPGS? = null
        @JvmStatic
        fun getInstance(): gppGPGS {
            // The first call creates the object and later calls return the same one, which is why
            // the non-null assertion below holds.
            if (instance == null) {
                instance = gppGPGS()
            }
            return instance!!
        }
    }

    private val TAG : String = StringTable.get(5385)
    /**
     * Time-out window in milliseconds for both init and login: the sleeper thread waits this long,
     * one second, before checking whether the authentication task has answered.
     */
    private val timeOutms : Long = 1000
    
    private lateinit var mainActivity: Activity
    private lateinit var oauthClientId: String
    private lateinit var loginListener: AuthComplete

    public fun init(oauthClientId: String, loginListener: AuthComplete) {
        // init() must run after the host registers its activity and before login(), since the
        // lateinit fields are only assigned here.
        mainActivity = mainFramework.getMainActivity()
        this.oauthClientId = oauthClientId
        this.loginListener = loginListener

        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(mainActivity)
        // Any status other than SUCCESS ends init early with code -1, before any timer or Play
        // Games call is started.
        if (resultCode != ConnectionResult.SUCCESS) {
            var jsonObject = JSONObject()
                .put(StringTable.get(5454), -1)
                .put(StringTable.get(5455), StringTable.get(5456))
            this.loginListener.OnInitCompleteReceived(jsonObject.toString())
            return
        }

        // Reports a time-out if no authentication result has arrived after timeOutms
        var isAccepted = false
        thread {
            Thread.sleep(timeOutms)
            // Locks on the gppGPGS instance, the same monitor the task listener uses when setting
            // isAccepted, so the check and the flag write cannot interleave.
            synchronized(this) {
                if (!isAccepted) {
                    val jsonObject = JSONObject()
                        .put(StringTable.get(291), -2)
                        .put(StringTable.get(292), StringTable.get(293))
                    // The sleeper runs on a worker thread, so the listener call is posted to the
                    // UI thread.
                    mainActivity.runOnUiThread {
                        this.loginListener.OnInitCompleteReceived(jsonObject.toString())
                    }
                }
            }
        }

        // isAccepted is set as soon as this task completes, whatever its outcome, which stops the
        // timer from reporting -2; the chain then goes on to the player lookup even if
        // authentication failed.
        PlayGames.getGamesSignInClient(mainActivity).isAuthenticated().addOnCompleteListener { task ->
            synchronized(this) { isAccepted = true }
            Debug.Log(TAG, StringTable.get(5414) + task.isSuccessful())

            PlayGames.getPlayersClient(mainActivity).currentPlayer.addOnCompleteListener { task ->
                Debug.Log(TAG, StringTable.get(5419))
                if (task.isSuccessful) {
                    Debug.Log(TAG, StringTable.get(5420))

                    // Asks for a server auth code for oauthClientId with forceRefreshToken false;
                    // the listener gets code 0 whether or not this request succeeds.
                    PlayGames.getGamesSignInClient(mainActivity)
                        .requestServerSideAccess(oauthClientId, /* forceRefreshToken= */ false)
                        .addOnCompleteListener { accessTask ->
                                var jsonInit = JSONObject().put(StringTable.get(5431), 0)
                                    .put(StringTable.get(5432), StringTable.get(5433))
                                // Only on success is a credential added, holding the auth code and
                                // the player id from the outer task; it is stored as JSON text,
                                // not as a nested object.
                                if (accessTask.isSuccessful) {
                                    val jsonCredential = JSONObject()
                                        .put(StringTable.get(5434), accessTask.result)
                                        .put(StringTable.get(5435), task.result.playerId)
                                    jsonInit.put(StringTable.get(5436),jsonCredential.toString())
                                }
                                this.loginListener.OnInitCompleteReceived(jsonInit.toString())
                        }
                } else {
                    Debug.Log(TAG, StringTable.get(5422))
                    // A failed player lookup is still reported with code 0, just without any
                    // credential entry.
                    val jsonObject = JSONObject().put(StringTable.get(5423), 0)
                        .put(StringTable.get(5424), StringTable.get(5425))
                    this.loginListener.OnInitCompleteReceived(jsonObject.toString())
                }
            }
        }
    }

    /**
     * Any exception, including one for an activity the host has not registered yet, yields false.
     */
    fun isPC(): Boolean {
        try {
            val activity = mainFramework.getMainActivity()
            // True when the package manager reports the system feature named by this string table
            // entry.
            return activity.getPackageManager().hasSystemFeature(StringTable.get(5459))
        } catch (e: Exception) {
        }
        return false
    }

    // Result codes: 0 OK, -2 time out, -901 sign-in failed,
    // -902 server side access failed, -903 player id request failed
    public fun login() {
        // Reports a time-out if no authentication result has arrived after timeOutms
        var isAccepted = false
        thread {
            Thread.sleep(timeOutms)
            synchronized(this) {
                if (!isAccepted) {
                    val jsonObject = JSONObject()
                        .put(StringTable.get(3826), -2)
                        .put(StringTable.get(3827), StringTable.get(3828))
                    // As in init, the time-out result is posted to the UI thread from the sleeper
                    // thread.
                    mainActivity.runOnUiThread {
                        loginListener.OnLoginCompleteReceived(jsonObject.toString())
                    }
                }
            }
        }

        var gamesSR = PlayGames.getGamesSignInClient(mainActivity)
        gamesSR.isAuthenticated().addOnCompleteListener { task ->
            synchronized(this) { isAccepted = true }
            // A user who is already authenticated skips the sign-in prompt and goes straight to
            // fetching credentials.
            if (task.isSuccessful && task.result.isAuthenticated) {
                // 로그인이 되어 있는 경우
                getLoginSuccessParams()
            } else {
                Debug.Log(TAG, StringTable.get(5443) + task.isSuccessful + " " + task.exception)
                // Falls back to signIn(); if it fails or returns an unauthenticated result, the
                // listener gets -901.
                gamesSR.signIn().addOnCompleteListener {
                    if (it.isSuccessful && it.result.isAuthenticated) {
                        getLoginSuccessParams()
                    } else {
                        var jsonObject = JSONObject()
                            .put(StringTable.get(5446), -901)
                            .put(StringTable.get(5447), StringTable.get(5448))
                        loginListener.OnLoginCompleteReceived(jsonObject.toString())
                    }
                }
            }
        }
    }

    private fun getResponseCode(auth: Boolean) : Int {
        // Maps true to 0 and false to 1, so getResponseCode(false) returns 1.
        return (if(!auth) 1 else 0)
    }

    private fun getLoggedInPlayer() {
        var gamesSR = PlayGames.getPlayersClient(mainActivity).currentPlayer.addOnCompleteListener { task ->
            if (task.isSuccessful) {

            }
        }
    }

    /**
     * Runs only after authentication is confirmed, fetching a server auth code and then the player
     * id, and sends exactly one OnLoginCompleteReceived with 0, -903 or -902.
     */
    private fun getLoginSuccessParams() {
        var gamesSR = PlayGames.getGamesSignInClient(mainActivity)
        // Passes forceRefreshToken as true, unlike the false used in init.
        gamesSR.requestServerSideAccess(oauthClientId, /* forceRefreshToken= */ true).addOnCompleteListener { task ->

            val isAuthenticated = task.isSuccessful
            if (isAuthenticated) {
                var gamesClient = PlayGames.getPlayersClient(mainActivity)
                gamesClient.currentPlayerId.addOnCompleteListener {
                    if (it.isSuccessful) {
                        var jsonCredential =JSONObject()
                            .put(StringTable.get(5407), task.result)
                            .put(StringTable.get(5408), it.result)

                        // Unlike init, the credential is added here as a nested JSON object rather
                        // than as a string.
                        var jsonLogin = JSONObject()
                            .put(StringTable.get(5406), 0)
                            .put(StringTable.get(5405), jsonCredential)

                        loginListener.OnLoginCompleteReceived(jsonLogin.toString())
                    }
                    else{
                        // GET PLAYER ID FAIL
                        var jsonLogin = JSONObject()
                            .put(StringTable.get(5406), -903)
                            .put(StringTable.get(5405), StringTable.get(5409))

                        loginListener.OnLoginCompleteReceived(jsonLogin.toString())
                    }
                }

            } else {
                // A failed server-side access request reports -902 without asking for the player
                // id.
                var jsonLogin = JSONObject().put(StringTable.get(5395), -902)
                    .put(StringTable.get(5396), StringTable.get(5397))
                loginListener.OnLoginCompleteReceived(jsonLogin.toString())
            }
        }
    }
}
