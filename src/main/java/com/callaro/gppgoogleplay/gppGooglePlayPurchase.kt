/*
 * Connects an app-side purchase interface to the Google Play Billing client and reports every
 * outcome asynchronously through the PurchaseComplete callbacks. init builds the client with
 * purchasesUpdatedListener and starts the connection, and the result arrives later as
 * initComplete. refresh fills the product-detail cache that purchase reads, and a purchase's
 * outcome reaches the caller only through the listener, not through purchase itself. The consume,
 * receipt and restore methods each ask the client for owned purchases and turn the answer into
 * JSON. Every one of these methods except getStoreCountryCode first checks billingClient.isReady
 * and answers SERVICE_UNAVAILABLE on the spot when the client is not ready.
 */
package com.callaro.gppgoogleplay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.callaro.commonlibrary.Debug
import com.callaro.commonlibrary.mainFramework
import com.callaro.commonlibrary.purchase.IBasePurchase
import com.callaro.commonlibrary.purchase.PurchaseComplete
import com.callaro.commonlibrary.purchase.PurchaseResponse
import strings.StringTable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Play Billing implementation of IBasePurchase. Every result goes to purchaseComplete as a
 * PurchaseResponse JSON string. init must run first, because the lateinit fields are only assigned
 * there. The code 99 for a pending purchase matches no library code.
 */
class gppGooglePlayPurchase : IBasePurchase {
    /**
     * Log tag passed to every Debug.Log and Debug.Error call in this class.
     */
    val TAG = StringTable.get(8205)

    /**
     * Set in init from mainFramework. It is the activity used to post initComplete to the UI
     * thread and the host activity for launchBillingFlow.
     */
    lateinit var mainActivity: Activity
    /**
     * Guard for reConnectBillingClient so that at most one delayed reconnect is pending. It is set
     * before posting and cleared on either listener outcome or when startConnection throws.
     */
    var progressingConnect = false

    /**
     * Set to true only when setup and the feature check both succeed, and set back to false when
     * the service disconnects.
     */
    var isConnected = false

    /**
     * Built in init with the purchase listener and pending-purchase support, then shared by every
     * request method.
     */
    lateinit var billingClient: BillingClient
    /**
     * Receives every result of this class, one callback per request outcome, each as a
     * PurchaseResponse JSON string.
     */
    lateinit var purchaseComplete: PurchaseComplete
    /**
     * Replaced by each successful refresh with the returned details. purchase reads it, and if
     * purchase runs before any refresh, reading this lateinit throws
     * UninitializedPropertyAccessException, which purchase catches and reports as
     * ITEM_UNAVAILABLE.
     */
    lateinit var purchasableProductSkuDetails: MutableList<ProductDetails>

    /**
     * Starts the connection and sends exactly one initComplete per setup result. A failed setup
     * sends the library code with its debug message. Success with an unsupported feature sends -2.
     * Success with the feature supported sends the feature check's own code, which is OK.
     */
    private fun connectBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if(billingResult.responseCode == BillingResponseCode.OK) {

                    // After setup succeeds, this support check on a table-named feature decides
                    // whether init reports success.
                    var codeCountry = billingClient.isFeatureSupported(StringTable.get(789))

                    if(codeCountry.responseCode != BillingResponseCode.OK) {
                        Debug.Log(
                            TAG, String.format(
                                StringTable.get(791),
                                codeCountry.toString()
                            )
                        )

                        // The whole BillingResult text of the feature check becomes the message
                        // here, not only its debug message.
                        var responseCodeError = codeCountry.toString()
                        // The literal -2 matches the library's FEATURE_NOT_SUPPORTED value, so
                        // callers can compare it against that code.
                        var _response: PurchaseResponse = PurchaseResponse(-2, responseCodeError)
                        // runOnUiThread makes sure initComplete runs on the activity's main
                        // thread; it runs at once if the caller is already there.
                        mainActivity.runOnUiThread {
                            purchaseComplete.initComplete(_response.toJsonString())
                        }
                    } else {
                        // Only this branch marks the connection as usable; the failure branches
                        // leave isConnected unchanged.
                        isConnected = true

                        var _response: PurchaseResponse = PurchaseResponse(
                            codeCountry.responseCode,
                            StringTable.get(794)
                        )
                        mainActivity.runOnUiThread {
                            purchaseComplete.initComplete(_response.toJsonString())
                        }
                    }
                } else {
                    Debug.Log(TAG, StringTable.get(795))
                    // A failed setup passes the library response code and debug message through
                    // unchanged.
                    var _response: PurchaseResponse = PurchaseResponse(
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                    mainActivity.runOnUiThread {
                        purchaseComplete.initComplete(_response.toJsonString())
                    }
                }
            }

            // A disconnect only logs and clears the flag. No callback reaches purchaseComplete,
            // and no reconnect is started here.
            override fun onBillingServiceDisconnected() {
                Debug.Log(TAG, StringTable.get(787))
                isConnected = false
            }
        })
    }

    /**
     * Waits 500 ms, then calls startConnection again. The outcome is only logged and clears the
     * guard, so no callback reaches purchaseComplete. Two calls made within the 500 ms window
     * produce one attempt, because the second call sees the guard set.
     */
    private fun reConnectBillingClient() {
        if (progressingConnect) {
            Debug.Log(TAG, StringTable.get(8257))
            return
        }


        // The guard is set before posting, so a call that arrives during the delay is turned away
        // by the check above.
        progressingConnect = true
        // Using the main looper makes the delayed startConnection run on the main thread whatever
        // thread called this.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            try {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        Debug.Log(TAG, StringTable.get(1856) + billingResult.responseCode)
                        progressingConnect = false
                    }

                    override fun onBillingServiceDisconnected() {
                        Debug.Log(TAG, StringTable.get(1854))
                        progressingConnect = false
                    }
                })
            } catch (exception: Exception) {
                // Clearing the guard here lets a later call try again after startConnection
                // throws.
                progressingConnect = false
            }
        }, 500)
    }

    /**
     * Stores the callback target, builds the billing client and begins connecting. It returns
     * before the connection finishes, and the outcome comes only through initComplete.
     */
    override fun init(aComplete: PurchaseComplete) {
        try {
            // Assigned first, so the callback target is set even if a later step in this block
            // throws.
            purchaseComplete = aComplete

            // Without a registered activity this throws; the catch only logs, so initComplete is
            // never sent in that case.
            mainActivity = mainFramework.getMainActivity()

            // With one-time products enabled for pending purchases, a pending purchase reaches the
            // listener in PENDING state, where it is reported as code 99.
            var param_pendingPurchases = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()

            // Every billing-flow result is delivered to purchasesUpdatedListener, a property
            // initialized at construction, so it is ready before init runs.
            billingClient = BillingClient.newBuilder(mainActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(param_pendingPurchases)
                .build()

            // Connecting is asynchronous, and initComplete follows later from
            // connectBillingClient.
            connectBillingClient()

        } catch (e: Exception) {
            Debug.Error(TAG, e.localizedMessage!!)
        }
    }

    /**
     * Looks up details for the given product ids, caches them for purchase, and sends an array of
     * per-product objects as the message text.
     */
    override fun refresh(aItems: Array<String>) {
        //-----------------------------------
        // check instance, BillingClient
        //-----------------------------------
        if (billingClient == null || !billingClient.isReady()) {
            // The not-ready reply is sent synchronously on the caller's thread, not posted to the
            // UI thread as initComplete is. The other methods behave the same way.
            val _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE, StringTable.get(8326))
            purchaseComplete.refreshComplete(_response.toJsonString())
            return
        }

        //-----------------------------------
        // set queryProductDetailsParams
        //-----------------------------------
        var productListQuery = mutableListOf<QueryProductDetailsParams.Product>()
        // Every requested id is queried with the same table-supplied product type.
        for (_productId in aItems) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(_productId!!)
                .setProductType(StringTable.get(8323))
                .build()
            productListQuery.add(product)
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productListQuery)
            .build()

        // The lambda runs later, and on error the library code and debug message are forwarded
        // with no cache update.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult,
                                                                            productDetailsList
            ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.refreshComplete(_response.toJsonString())
                return@queryProductDetailsAsync
            }

            var _purchasableProductList = JSONArray()
            // The cache is replaced, not merged. After refresh of a and b followed by refresh of
            // c, purchase of a fails with ITEM_UNAVAILABLE.
            purchasableProductSkuDetails = productDetailsList
            for (_product in productDetailsList) {
                // Each object holds seven fields, and the three price fields come from the
                // one-time offer. The micros value is the price times 1,000,000, so 0.99 is sent
                // as 990000.
                var _productObject = JSONObject()
                    .put(StringTable.get(8263), _product.getProductId())
                    .put(StringTable.get(8264), _product.getName())
                    .put(StringTable.get(8265), _product.getTitle())
                    .put(StringTable.get(8266), _product.getOneTimePurchaseOfferDetails()!!.getFormattedPrice())
                    .put(StringTable.get(8267), _product.getOneTimePurchaseOfferDetails()!!.getPriceAmountMicros())
                    .put(StringTable.get(8268), _product.getOneTimePurchaseOfferDetails()!!.getPriceCurrencyCode())
                    .put(StringTable.get(8269), _product.getDescription())

                _purchasableProductList.put(_productObject)
            }

            // The array is serialized to text and carried as the message, so the caller must parse
            // the outer response and then this inner array.
            var _response: PurchaseResponse = PurchaseResponse(
                BillingResponseCode.OK,
                _purchasableProductList.toString()
            )
            purchaseComplete.refreshComplete(_response.toJsonString())
        }
    }

    /**
     * Launches the Play purchase screen for a product cached by refresh. Nothing is reported from
     * here on the normal path, because the outcome comes through purchasesUpdatedListener.
     */
    override fun purchase(productId: String, userID: String) {
        if (billingClient == null || !billingClient.isReady()) {
            val _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE, StringTable.get(8321))
            purchaseComplete.purchaseComplete(_response.toJsonString())
            return
        }

        try {
            // first throws NoSuchElementException when no cached id matches exactly and
            // case-sensitively. The catch below turns that into ITEM_UNAVAILABLE.
            var productDetail = purchasableProductSkuDetails.first {
                it.getProductId() == productId
            }

            var productDetailParams = listOf(
                ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .build())

            var flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailParams)
                .setObfuscatedAccountId(userID)
                .build()

            billingClient.launchBillingFlow(mainActivity, flowParams)
        } catch (e: Exception) {
            val _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.ITEM_UNAVAILABLE, StringTable.get(8320))
            purchaseComplete.purchaseComplete(_response.toJsonString())
            return
        }
    }

    /**
     * A non-OK result, a user cancel included, forwards the code and debug message once. On OK,
     * each purchase in the list causes one purchaseComplete: a receipt if purchased, 99 if
     * pending, ERROR otherwise. An OK result with a null list sends nothing.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.purchaseComplete(_response.toJsonString())
            } else {
                Debug.Log(TAG, billingResult.debugMessage)

                // One object is reused across the loop. All keys are rewritten for each purchased
                // item, so every callback serializes only the current purchase's values.
                var _purchaseReceipt = JSONObject()
                if (purchases != null) {
                    for (purchase in purchases) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            // When getSignature() returns null, a fixed table string is sent instead, so the
                            // key is always present in the receipt.
                            var signature = purchase.getSignature()
                            if (signature == null) {
                                signature = StringTable.get(8247)
                            }

                            _purchaseReceipt.put(StringTable.get(8248), signature)
                            _purchaseReceipt.put(StringTable.get(8249), purchase.purchaseToken)
                            _purchaseReceipt.put(StringTable.get(8250), purchase.getOrderId())
                            // Only the first product id is reported, so a purchase covering
                            // several products shows just one.
                            _purchaseReceipt.put(StringTable.get(8251), purchase.products[0])
                            // Purchase time is in milliseconds since the epoch.
                            _purchaseReceipt.put(StringTable.get(8252), purchase.getPurchaseTime())
                            // org.json removes a key whose put value is null, so a purchase
                            // without an account id omits this key.
                            _purchaseReceipt.put(
                                StringTable.get(8253),
                                purchase.accountIdentifiers?.obfuscatedAccountId
                            )

                            var _response: PurchaseResponse = PurchaseResponse(
                                billingResult.responseCode,
                                _purchaseReceipt.toString()
                            )
                            purchaseComplete.purchaseComplete(_response.toJsonString())
                        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                            var _response: PurchaseResponse = PurchaseResponse(
                                99,
                                StringTable.get(8255)
                            )
                            purchaseComplete.purchaseComplete(_response.toJsonString())
                        } else {
                            var _response: PurchaseResponse = PurchaseResponse(
                                BillingResponseCode.ERROR,
                                StringTable.get(8256)
                            )
                            purchaseComplete.purchaseComplete(_response.toJsonString())
                        }
                    }
                }
            }
        }

    /**
     * Finds the first owned purchase whose first product id matches and consumes its token. It
     * sends one consumeComplete: an error code, ITEM_NOT_OWNED when nothing matches, or OK once
     * consumption succeeds.
     */
    override fun consume(aProductId: String) {
        if (billingClient == null || !billingClient.isReady()) {
            var _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE, StringTable.get(8301))
            purchaseComplete.consumeComplete(_response.toJsonString())
            return
        }

        //-----------------------------------
        // check purchase list
        //-----------------------------------
        val param = QueryPurchasesParams.newBuilder()
            .setProductType(StringTable.get(8299))
            .build()

        // Consumption is nested inside the query callback, so the token used is the one current
        // when the owned list was fetched.
        billingClient.queryPurchasesAsync(param) { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.consumeComplete(_response.toJsonString())
                return@queryPurchasesAsync
            }

            //-----------------------------------
            // check product
            //-----------------------------------
            var gppPurchase: Purchase? = purchases.firstOrNull {
                val productId: String = it.products[0]
                productId.equals(aProductId, true)
            }

            if (gppPurchase == null) {
                var _response: PurchaseResponse =
                    PurchaseResponse(BillingResponseCode.ITEM_NOT_OWNED, StringTable.get(8211))
                purchaseComplete.consumeComplete(_response.toJsonString())
                return@queryPurchasesAsync
            }

            //-----------------------------------
            // call consume
            //-----------------------------------
            val param = ConsumeParams.newBuilder()
                .setPurchaseToken(gppPurchase.purchaseToken)
                .build()

            // This second asynchronous step sends the final consumeComplete for the request,
            // whether with the error code or OK.
            billingClient.consumeAsync(param) { billingResult, purchaseToken ->
                if (billingResult.responseCode != BillingResponseCode.OK) {
                    var _response: PurchaseResponse = PurchaseResponse(
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                    purchaseComplete.consumeComplete(_response.toJsonString())
                    return@consumeAsync
                }

                var _response: PurchaseResponse = PurchaseResponse(
                    BillingResponseCode.OK,
                    StringTable.get(8218)
                )
                purchaseComplete.consumeComplete(_response.toJsonString())
            }
        }
    }

    /**
     * Consumes every owned purchase of the table type. Each consumeAsync result triggers its own
     * consumeComplete, so three owned items give three callbacks in completion order, and no owned
     * items gives none.
     */
    override fun consumeAll() {
        if (billingClient == null || !billingClient.isReady()) {
            var _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE, StringTable.get(8304))
            purchaseComplete.consumeComplete(_response.toJsonString())
            return
        }

        //-----------------------------------
        // check purchase list
        //-----------------------------------
        val param = QueryPurchasesParams.newBuilder()
            .setProductType(StringTable.get(8302))
            .build()

        billingClient.queryPurchasesAsync(param) { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.consumeComplete(_response.toJsonString())
                return@queryPurchasesAsync
            }

            //-----------------------------------
            // check product

            //-----------------------------------
            for (gppPurchase in purchases) {
                // If this branch is taken it stops the loop, so purchases after it are never
                // consumed.
                if (gppPurchase == null) {
                    var _response: PurchaseResponse =
                        PurchaseResponse(BillingResponseCode.ITEM_NOT_OWNED, StringTable.get(8223))
                    purchaseComplete.consumeComplete(_response.toJsonString())
                    return@queryPurchasesAsync
                }

                //-----------------------------------
                // call consume
                //-----------------------------------
                val param = ConsumeParams.newBuilder()
                    .setPurchaseToken(gppPurchase.purchaseToken)
                    .build()

                // Each consume request is started without waiting for the previous one, so several
                // may run at the same time.
                billingClient.consumeAsync(param) { billingResult, purchaseToken ->
                    if (billingResult.responseCode != BillingResponseCode.OK) {
                        var _response: PurchaseResponse = PurchaseResponse(
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )
                        purchaseComplete.consumeComplete(_response.toJsonString())
                        return@consumeAsync
                    }

                    var _response: PurchaseResponse = PurchaseResponse(
                        BillingResponseCode.OK,
                        StringTable.get(8229)
                    )
                    purchaseComplete.consumeComplete(_response.toJsonString())
                }
            }
        }
    }

    /**
     * Sends an array of objects, each with a product id and signature, covering only purchases in
     * PURCHASED state. With no such purchases the message is an empty array and the code is OK.
     */
    override fun getUnconsumedReceipts() {
        if (billingClient == null || !billingClient.isReady()) {
            val _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE, StringTable.get(8312))
            purchaseComplete.getPurchasesComplete(_response.toJsonString())
            return
        }

        //-----------------------------------
        // check purchase list
        //-----------------------------------
        val param = QueryPurchasesParams.newBuilder()
            .setProductType(StringTable.get(8310))
            .build()

        billingClient.queryPurchasesAsync(param) { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.getPurchasesComplete(_response.toJsonString())
                return@queryPurchasesAsync
            }

            //-----------------------------------
            // make result
            //-----------------------------------
            var purchaseList = JSONArray()
            for (purchase in purchases) {
                // The full original purchase JSON of every owned purchase is logged, including
                // those left out of the result.
                Debug.Log(TAG, StringTable.get(8240) + purchase.getOriginalJson())
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    var productListCheckPurchased = JSONObject()
                        .put(StringTable.get(8241), purchase.products[0])
                        .put(StringTable.get(8242), purchase.getSignature())
                    purchaseList.put(productListCheckPurchased)
                }
            }

            var _response: PurchaseResponse = PurchaseResponse(
                billingResult.responseCode,
                purchaseList.toString()
            )
            purchaseComplete.getPurchasesComplete(_response.toJsonString())
        }
    }

    /**
     * Looks for the first owned purchase whose first product id matches, ignoring case, and sends
     * its receipt. A match that is not in PURCHASED state still returns OK, with an empty object
     * as the message.
     */
    override fun restore(productId: String) {
        if (billingClient == null || !billingClient.isReady()) {
            var _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE, StringTable.get(8330))
            purchaseComplete.restoreComplete(_response.toJsonString())
            return
        }

        //-----------------------------------
        // check purchase list
        //-----------------------------------
        val param = QueryPurchasesParams.newBuilder()
            .setProductType(StringTable.get(8328))
            .build()

        billingClient.queryPurchasesAsync(param) { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.restoreComplete(_response.toJsonString())
                return@queryPurchasesAsync
            }

            //-----------------------------------
            // check product
            //-----------------------------------
            var restoreObject = JSONObject()
            var gppPurchase = purchases.firstOrNull {
                val purchasedProductId: String = it.products[0]
                (purchasedProductId.equals(productId, true))
            }

            if (gppPurchase == null) {
                var _response: PurchaseResponse =
                    PurchaseResponse(BillingResponseCode.ITEM_NOT_OWNED, StringTable.get(8276))
                purchaseComplete.restoreComplete(_response.toJsonString())
                return@queryPurchasesAsync
            }

            if (gppPurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                var signature = gppPurchase.getSignature()
                if (signature == null) {
                    // As in the listener, a missing signature is replaced by a fixed table string,
                    // so the signature key is always present in a restored receipt.
                    signature = StringTable.get(8277)
                }

                restoreObject.put(StringTable.get(8278), signature)
                restoreObject.put(StringTable.get(8279), gppPurchase.purchaseToken)
                restoreObject.put(StringTable.get(8280), gppPurchase.getOrderId())
                restoreObject.put(StringTable.get(8281), gppPurchase.products[0])
                restoreObject.put(StringTable.get(8282), gppPurchase.getPurchaseTime())
                restoreObject.put(StringTable.get(8283), gppPurchase.accountIdentifiers?.obfuscatedAccountId)
            }

            var _response: PurchaseResponse = PurchaseResponse(
                billingResult.responseCode,
                restoreObject.toString()
            )
            purchaseComplete.restoreComplete(_response.toJsonString())
        }
    }

    /**
     * Sends one array entry for every owned purchase of the table type. Entries not in PURCHASED
     * state stay empty objects, so owned items that are purchased and pending give one full
     * receipt and one empty object.
     */
    override fun restoreAll() {
        if (billingClient == null || !billingClient.isReady()) {
            var _response: PurchaseResponse =
                PurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE, StringTable.get(8333))
            purchaseComplete.restoreAllComplete(_response.toJsonString())
            return
        }

        //-----------------------------------
        // check purchase list
        //-----------------------------------
        val param = QueryPurchasesParams.newBuilder()
            .setProductType(StringTable.get(8331))
            .build()

        billingClient.queryPurchasesAsync(param) { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.restoreAllComplete(_response.toJsonString())
                return@queryPurchasesAsync
            }

            //-----------------------------------
            // add PurchaseList
            //-----------------------------------
            var purchaseList = JSONArray()
            for (gppPurchase in purchases) {
                // A fresh object for each purchase keeps the array the same length as the owned
                // list, even when entries are empty.
                var purchaseObject = JSONObject()

                if (gppPurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    var signature = gppPurchase.getSignature()
                    if (signature == null) {
                        signature = StringTable.get(8290)
                    }

                    purchaseObject.put(StringTable.get(8291), signature)
                    purchaseObject.put(StringTable.get(8292), gppPurchase.purchaseToken)
                    purchaseObject.put(StringTable.get(8293), gppPurchase.getOrderId())
                    purchaseObject.put(StringTable.get(8294), gppPurchase.products[0])
                    purchaseObject.put(StringTable.get(8295), gppPurchase.getPurchaseTime())
                    purchaseObject.put(
                        StringTable.get(8296),
                        gppPurchase.accountIdentifiers?.obfuscatedAccountId
                    )
                }

                purchaseList.put(purchaseObject)
            }

            var _response: PurchaseResponse = PurchaseResponse(
                billingResult.responseCode,
                purchaseList.toString()
            )
            purchaseComplete.restoreAllComplete(_response.toJsonString())
        }
    }

    /**
     * Requests the billing configuration and sends its country code inside a JSON object. This
     * method does not check isReady first, and the result always arrives through
     * getCountryCodeComplete.
     */
    override fun getStoreCountryCode() {
        val billingConfigParams = GetBillingConfigParams.newBuilder().build()
        billingClient.getBillingConfigAsync(
            billingConfigParams
        ) { billingResult, billingConfig ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                var _response: PurchaseResponse = PurchaseResponse(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                purchaseComplete.getCountryCodeComplete(_response.toJsonString())
                return@getBillingConfigAsync
            }

            // A successful result without a configuration object is reported as ERROR, not as OK
            // with an empty message.
            if (billingConfig == null) {
                var _response: PurchaseResponse =
                    PurchaseResponse(BillingResponseCode.ERROR, StringTable.get(8233))
                purchaseComplete.getCountryCodeComplete(_response.toJsonString())
                return@getBillingConfigAsync
            }

            var _countryCodeObject = JSONObject()
                .put(StringTable.get(8234), billingConfig.getCountryCode())

            // The country code travels as a one-field JSON object serialized into the message
            // text.
            var _response: PurchaseResponse =
                PurchaseResponse(billingResult.responseCode, _countryCodeObject.toString())
            purchaseComplete.getCountryCodeComplete(_response.toJsonString())
        }
    }
}
