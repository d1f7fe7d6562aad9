package com.callaro.gpppush

/**
 * Receives the results of gppPushService: the token, the refreshed-token JSON, the permission
 * answer and the deletion result.
 */
interface IPushEventComplete {
    fun onTokenReceived(token: String)
    fun onTokenRefreshed(token: String)
    fun onPermissionGranted(isGranted: Boolean)
    fun onTokenDeleted(token: String)
}
