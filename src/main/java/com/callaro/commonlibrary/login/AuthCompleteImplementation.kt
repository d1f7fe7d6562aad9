/*
 * Forwards each login-flow completion callback to a same-purpose native method and passes the
 * result string through unchanged. The external functions are bound through JNI, so the native
 * library that implements them must be loaded before the first callback arrives.
 */
package com.callaro.commonlibrary.login

class AuthCompleteImplementation : AuthComplete {

    external fun externalOnInitCompleteReceived(result: String?)
    external fun externalOnLoginCompleteReceived(result: String?)
    external fun externalOnLogoutCompleteReceived(result: String?)
    external fun externalOnSilentLoginCompleteReceived(result: String?)

    override fun OnInitCompleteReceived(result: String) {
        externalOnInitCompleteReceived(result)
    }

    override fun OnLoginCompleteReceived(result: String) {
        externalOnLoginCompleteReceived(result)
    }

    override fun OnLogoutCompleteReceived(result: String) {
        externalOnLogoutCompleteReceived(result)
    }

    override fun OnSilentLoginCompleteReceived(result: String) {
        externalOnSilentLoginCompleteReceived(result)
    }

}
