/*
 * Declares eight store-operation completion callbacks, each taking one result string;
 * PurchaseCompleteImplementation forwards every one of them to native code.
 */
package com.callaro.commonlibrary.purchase

interface PurchaseComplete {
    fun initComplete(result: String)
    fun getCountryCodeComplete(result: String)
    fun restoreComplete(result: String)
    fun restoreAllComplete(result: String)
    fun purchaseComplete(result: String)
    fun consumeComplete(result: String)
    fun getPurchasesComplete(result: String)
    fun refreshComplete(result: String)
}
