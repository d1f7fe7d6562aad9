/*
 * Connects an in-app purchase helper (IapHelper) to the IBasePurchase contract. Each operation
 * calls one IapHelper method, then turns its asynchronous callback, or a false return value, into
 * a PurchaseResponse and sends that response's JSON string to the matching PurchaseComplete
 * method. init must run first, because it sets both lateinit fields that the other methods read.
 * consume, consumeAll, getUnconsumedReceipts, restore and restoreAll each start with
 * queryPurchases and work on the owned purchases it returns. Store codes pass through unchanged,
 * with 0 meaning success; -1002 marks outcomes this class decides itself.
 */
package com.callaro.gppgalaxystorepurchase

import callback.ResultCallback
import com.callaro.commonlibrary.Debug
import com.callaro.commonlibrary.mainFramework
import com.callaro.commonlibrary.purchase.IBasePurchase
import com.callaro.commonlibrary.purchase.PurchaseComplete
import com.callaro.commonlibrary.purchase.PurchaseResponse
import strings.StringTable
import org.json.JSONArray
import org.json.JSONObject
import config.StoreConfig
import iap.IapHelper
import vo.OwnedProductVo

class gppGalaxyStorePurchase : IBasePurchase {

    /**
     * Used only as the log tag in setOperationMode.
     */
    private val TAG = StringTable.get(469)

    /**
     * Set in init. Any method that touches it before init throws
     * UninitializedPropertyAccessException, as Kotlin does for an unset lateinit property.
     */
    private lateinit var iapHelper:IapHelper

    /**
     * Receives every result of this class. Each operation reports through its own method on this
     * callback, such as consumeComplete or restoreComplete.
     */
    private  lateinit var purchaseComplete : PurchaseComplete

    override fun init(callback: PurchaseComplete)
    {
        purchaseComplete = callback

        // The helper is obtained from the main activity. Success code 0 is then reported at once,
        // with no store round trip.
        iapHelper= IapHelper.getInstance(mainFramework.getMainActivity())
        val result = PurchaseResponse(0,StringTable.get(554))
        purchaseComplete.initComplete(result.toJsonString())
    }


    override fun purchase(iapId : String, developerPayload: String)
    {
        // purchaseProduct returns whether the request was accepted. The purchase result arrives
        // later, in this lambda.
        val ret = iapHelper.purchaseProduct(iapId,developerPayload) { error, ownedPurchase ->

            if (error == null) {
                val response = PurchaseResponse(-1002,StringTable.get(498))
                purchaseComplete.purchaseComplete(response.toJsonString())
            } else {
                val result = PurchaseResponse(error.responseCode,error.message)

                // Only on code 0 does the response carry a JSON object with the order id, product
                // id, time, token, state and package name of the owned purchase. Any other code
                // sends just the store's code and message.
                if (error.responseCode == 0) {

                    val jsonData = JSONObject()
                        .put(StringTable.get(500),ownedPurchase.orderId)
                        .put(StringTable.get(501),ownedPurchase.productId)
                        .put(StringTable.get(502),ownedPurchase.purchaseTime)
                        .put(StringTable.get(503),ownedPurchase.purchaseToken)
                        .put(StringTable.get(504),ownedPurchase.purchaseState)
                        .put(StringTable.get(505),ownedPurchase.packageName)

                    result.setJsonObject(jsonData)
                }

                purchaseComplete.purchaseComplete(result.toJsonString())
            }
        }

        // A false return is reported here as -1002, separately from the lambda's path.
        if (ret == false) {
            val response = PurchaseResponse(-1002,StringTable.get(558))
            purchaseComplete.purchaseComplete(response.toJsonString())
        }
    }

    /**
     * Only the first owned purchase whose productId matches is consumed. If none matches, -1002 is
     * reported. The query's error argument is not examined here.
     */
    override fun consume(consumeProductId : String) {
        // The owned purchases query callback
        val queryPurchaseCallback = ResultCallback { error, ownedPurchases ->

            val purchase = ownedPurchases.firstOrNull { purchase ->
                purchase.productId == consumeProductId
            }?:return@ResultCallback purchaseComplete.consumeComplete(PurchaseResponse(-1002,StringTable.get(474)).toJsonString())

            // consume the matching purchase by its purchase token
            iapHelper.consumePurchase(purchase.purchaseToken) { error, consumedList ->
                if (error == null) {
                    val response = PurchaseResponse(-1002,StringTable.get(477))
                    purchaseComplete.consumeComplete(response.toJsonString())
                }
                else {
                    // The store's own code and message are passed on unchanged.
                    val response = PurchaseResponse(error.responseCode,error.message)
                    purchaseComplete.consumeComplete(response.toJsonString())
                }
            }
        }

        // consume first lists owned purchases, so that it can find the token for the product id.
        // The query type string comes from the table.
        val ret = iapHelper.queryPurchases(StringTable.get(537),queryPurchaseCallback)

        if (ret == false) {
            val response = PurchaseResponse(-1002,StringTable.get(538))
            purchaseComplete.consumeComplete(response.toJsonString())
        }
    }

    /**
     * Lists owned purchases and then consumes all of them in a single consumePurchase call.
     */
    override fun consumeAll()
    {
        // The owned purchases query callback
        val queryPurchaseCallback = ResultCallback { error, ownedPurchases ->

            if (error != null && ownedPurchases.isNotEmpty()) {
                // Code 0 leads to consumption. Any other code is reported back without consuming
                // anything.
                if (error.responseCode == 0) {

                    val purchaseIdList: MutableList<String> = ArrayList()

                    for (ownedPurchase in ownedPurchases) {
                        purchaseIdList.add(ownedPurchase.purchaseToken)
                    }

                    // joinToString uses its default separator, a comma and a space. For example,
                    // tokens t1 and t2 become "t1, t2", which is passed as one argument.
                    val purchaseIds = purchaseIdList.joinToString()


                    // consume all owned purchases by their purchase tokens
                    iapHelper.consumePurchase(purchaseIds) { error, consumedList ->
                        if (error == null) {
                            val response = PurchaseResponse(-1002,StringTable.get(488))
                            purchaseComplete.consumeComplete(response.toJsonString())
                        }
                        else {
                            val response = PurchaseResponse(error.responseCode,error.message)
                            purchaseComplete.consumeComplete(response.toJsonString())
                        }
                    }
                }
                else {
                    // This branch reports the error's debugMessage, while the other error branches
                    // in this class use message.
                    val response = PurchaseResponse(error.responseCode,error.debugMessage)
                    purchaseComplete.consumeComplete(response.toJsonString())
                }
            }
            else {
                // Reached when error is null or the owned list is empty, and reported as -1002.
                val response = PurchaseResponse(-1002,StringTable.get(485))
                purchaseComplete.consumeComplete(response.toJsonString())
            }
        }

        // Uses its own table strings for the query type and for the failure below.
        val ret = iapHelper.queryPurchases(StringTable.get(541),queryPurchaseCallback)

        if (ret == false) {
            val response = PurchaseResponse(-1002,StringTable.get(542))
            purchaseComplete.consumeComplete(response.toJsonString())
        }
    }

    /**
     * Asks for product details for every id in one call. Unlike the query-based methods, it does
     * not check a return value from the helper.
     */
    override fun refresh(productIdList: Array<String>)
    {
        // For example, the ids [a, b] become "a, b" with joinToString's default separator.
        var productIds = productIdList.joinToString()

        iapHelper.queryProductDetails(productIds) { error, productDetailsList ->
            if (error == null) {
                val response = PurchaseResponse(-1002,StringTable.get(509))
                purchaseComplete.refreshComplete(response.toJsonString())
            } else {
                val result = PurchaseResponse(error.responseCode,error.message)

                // On code 0, each product becomes one JSON object in the products array, and the
                // price is sent as a double.
                if (error.responseCode == 0) {
                    val products = JSONArray()
                    for (product in productDetailsList) {

                        val data = JSONObject()
                            .put(StringTable.get(512),product.productId)
                            .put(StringTable.get(513),product.title)
                            .put(StringTable.get(514),product.title)
                            .put(StringTable.get(516),product.price.toDouble())
                            .put(StringTable.get(517),product.currencyCode)
                            .put(StringTable.get(518),product.subscriptionPeriod)
                            .put(StringTable.get(519),product.iconUrl)
                        products.put(data)
                        result.setJsonArray(products)
                    }
                }
                purchaseComplete.refreshComplete(result.toJsonString())
            }
        }

    }

    /**
     * Lists the owned purchases and reports only their product ids through getPurchasesComplete.
     */
    override fun getUnconsumedReceipts()
    {
        // The owned purchases query callback
        val queryPurchaseCallback = ResultCallback { error, ownedPurchases ->

            if (error == null) {
                val response = PurchaseResponse(-1002,StringTable.get(492))
                purchaseComplete.getPurchasesComplete(response.toJsonString())
            } else {
                val result = PurchaseResponse(error.responseCode,error.message)

                if (error.responseCode == 0) {
                    val products = JSONArray()

                    // Each entry holds just the productId. With no owned purchases the loop body
                    // never runs, so no array is set on the result.
                    for (product in ownedPurchases) {
                        val jsonData = JSONObject()
                            .put(StringTable.get(495),product.productId)

                        products.put(jsonData)
                        result.setJsonArray(products)
                    }
                }
                purchaseComplete.getPurchasesComplete(result.toJsonString())
            }
        }

        val ret = iapHelper.queryPurchases(StringTable.get(549),queryPurchaseCallback)

        // A failed start of the query is reported as -1002 instead of through the callback.
        if (ret == false) {
            val response = PurchaseResponse(-1002,StringTable.get(550))
            purchaseComplete.getPurchasesComplete(response.toJsonString())
        }
    }

    /**
     * Reports the first owned purchase whose productId equals the argument. If several match,
     * later ones are ignored.
     */
    override fun restore(productId : String) {
        // The owned purchases query callback
        val queryPurchaseCallback = ResultCallback { error, ownedPurchases ->

            if (error == null) {
                val response = PurchaseResponse(-1002,StringTable.get(523))
                purchaseComplete.restoreComplete(response.toJsonString())
            } else {
                val result = PurchaseResponse(error.responseCode,error.message)

                // Only code 0 searches the owned list. Other codes return the store's code and
                // message.
                if (error.responseCode == 0) {

                    // With no matching productId, -1002 is reported.
                    val ownedPurchase = ownedPurchases.firstOrNull { ownedPurchase ->

                        ownedPurchase.productId == productId
                    }?:return@ResultCallback purchaseComplete.restoreComplete(PurchaseResponse(-1002,StringTable.get(534)).toJsonString())

                    // The matching purchase is serialized by restoreEntry, the same helper that
                    // restoreAll uses for each of its entries.
                    result.setJsonObject(restoreEntry(ownedPurchase))
                }
                purchaseComplete.restoreComplete(result.toJsonString())
            }
        }

        // restoreAll uses the same query type (564) and failure string (565).
        val ret = iapHelper.queryPurchases(StringTable.get(564),queryPurchaseCallback)

        if (ret == false) {
            val response = PurchaseResponse(-1002,StringTable.get(565))
            purchaseComplete.restoreComplete(response.toJsonString())
        }
    }

    /** What restore and restoreAll report of one owned purchase. */
    private fun restoreEntry(ownedPurchase: OwnedProductVo): JSONObject = JSONObject()
        .put(StringTable.get(526),StringTable.get(527))
        .put(StringTable.get(528),ownedPurchase.purchaseToken)
        .put(StringTable.get(529),ownedPurchase.orderId)
        .put(StringTable.get(530),ownedPurchase.productId)
        .put(StringTable.get(531),ownedPurchase.packageName)
        .put(StringTable.get(532),ownedPurchase.purchaseState)

    /**
     * Restore's query and entry for every owned purchase, as one array through restoreAllComplete,
     * with restore's table strings.
     */
    override fun restoreAll() {
        // The query callback is passed inline here, but otherwise it follows restore's pattern.
        val ret = iapHelper.queryPurchases(StringTable.get(564)) { error, ownedPurchases ->
            if (error == null) {
                val response = PurchaseResponse(-1002,StringTable.get(523))
                purchaseComplete.restoreAllComplete(response.toJsonString())
            } else {
                val result = PurchaseResponse(error.responseCode,error.message)

                // On code 0 every owned purchase is added, in query order. An empty list still
                // sets an empty array.
                if (error.responseCode == 0) {
                    val purchases = JSONArray()
                    for (ownedPurchase in ownedPurchases) {
                        purchases.put(restoreEntry(ownedPurchase))
                    }
                    result.setJsonArray(purchases)
                }
                purchaseComplete.restoreAllComplete(result.toJsonString())
            }
        }

        // Reported through restoreAllComplete, so callers of restore and restoreAll get failures
        // on separate callbacks.
        if (ret == false) {
            val response = PurchaseResponse(-1002,StringTable.get(565))
            purchaseComplete.restoreAllComplete(response.toJsonString())
        }
    }

    /**
     * Reports a fixed country code object built from the table, with code 0, and never asks the
     * store.
     */
    override fun getStoreCountryCode()
    {
        // The object is turned into text first, so the response carries it in its message string
        // rather than as a nested JSON object.
        val data = JSONObject()
            .put(StringTable.get(544),StringTable.get(545))
            .toString()

        val response = PurchaseResponse(0,data)

        purchaseComplete.getCountryCodeComplete(response.toJsonString())
    }

    fun setOperationMode(mode:Int)
    {
        // Test mode is the default. Only mode 0 switches to production, so any other value,
        // including negative ones, stays in test mode.
        var OperationModeType = StoreConfig.OperationMode.OPERATION_MODE_TEST

        if(mode == 0){
            OperationModeType = StoreConfig.OperationMode.OPERATION_MODE_PRODUCTION
        }

        // Logs the chosen mode, appending its string form to the table text.
        Debug.Log(TAG,StringTable.get(567)+OperationModeType)

        // Needs iapHelper, so init must have run before this call.
        iapHelper.setOperationMode(OperationModeType)
    }
}
