/*
 * Bridges store completion events to native code: each PurchaseComplete callback calls its paired
 * external function with the same result string. The class keeps no state of its own, so callbacks
 * may arrive in any order. Each external name must match a symbol that the loaded native library
 * exports.
 */
package com.callaro.commonlibrary.purchase

class PurchaseCompleteImplementation : PurchaseComplete {
    // store init
    external fun externalOnInitCompleteReceived(result: String?)
    /**
     * The native parameter is declared nullable, but this override takes a non-null String, so the
     * native side always receives a non-null value on this path.
     */
    override fun initComplete(result: String) {
        externalOnInitCompleteReceived(result);
    }

    // get storeCountry
    external fun externalOnGetCountryCodeComplete(result: String?)
    override fun getCountryCodeComplete(result: String) {
        externalOnGetCountryCodeComplete(result)
    }

    // restore onlyOne
    external fun externalOnRestoreCompleteReceived(result: String?)
    override fun restoreComplete(result: String) {
        externalOnRestoreCompleteReceived(result)
    }

    // restore All
    external fun externalOnRestoreAllCompleteReceived(result: String?)
    override fun restoreAllComplete(result: String) {
        externalOnRestoreAllCompleteReceived(result)
    }

    // purchase
    external fun externalOnPurchaseCompleteReceived(result: String?)
    override fun purchaseComplete(result: String) {
        externalOnPurchaseCompleteReceived(result);
    }

    // consume
    external fun externalOnConsumeCompleteReceived(result: String?)
    override fun consumeComplete(result: String) {
        externalOnConsumeCompleteReceived(result)
    }

    // get purchases
    external fun externalOnGetPurchasesCompleteReceived(result: String?)
    override fun getPurchasesComplete(result: String) {
        externalOnGetPurchasesCompleteReceived(result)
    }

    // refresh
    external fun externalOnRefreshompleteReceived(result: String?)
    /**
     * The call goes to externalOnRefreshompleteReceived exactly as declared above, so the native
     * symbol has to carry that same spelling.
     */
    override fun refreshComplete(result: String) {
        externalOnRefreshompleteReceived(result)
    }
}
