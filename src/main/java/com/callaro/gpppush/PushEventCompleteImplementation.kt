/*
 * Forwards each push callback unchanged to a matching native method, keeping no state on the
 * Kotlin side.
 */
package com.callaro.gpppush

class PushEventCompleteImplementation : IPushEventComplete {
    override fun onTokenReceived(token: String) {
        externalOnTokenReceived(token)
    }
    /**
     * External, so the native library must be loaded before any callback fires, or the call throws
     * UnsatisfiedLinkError.
     */
    external fun externalOnTokenReceived(token: String)

    override fun onTokenRefreshed(token: String) {
        externalOnTokenRefreshed(token)
    }
    external fun externalOnTokenRefreshed(token: String)

    override fun onPermissionGranted(isGranted: Boolean) {
        externalOnPermissionGranted(isGranted)
    }
    external fun externalOnPermissionGranted(isGranted: Boolean)

    override fun onTokenDeleted(token: String) {
        externalOnTokenDeleted(token)
    }
    external fun externalOnTokenDeleted(token: String)
}
