package com.callaro.commonlibrary.login

/** Play Games results, each as one JSON string. */
interface AuthComplete {
    fun OnInitCompleteReceived(result: String)
    fun OnLoginCompleteReceived(result: String)
    fun OnLogoutCompleteReceived(result: String)
    fun OnSilentLoginCompleteReceived(result: String)
}
