/*
 * Collects every store callback as a (kind, parsed JSON) pair in got, so a test can read all the
 * answers of one kind or only the latest.
 */
package com.callaro.commonlibrary.purchase

import org.json.JSONObject

/** Test helper: every answer a store sends, in order, under the name of the call it came through. */
class PurchaseRecorder : PurchaseComplete {
    val got = mutableListOf<Pair<String, JSONObject>>()
    /**
     * Each answer is parsed at once, so a result that is not a JSON object throws inside the
     * store's callback.
     */
    private fun add(kind: String, r: String) { got.add(kind to JSONObject(r)) }
    override fun initComplete(result: String) = add("init", result)
    override fun getCountryCodeComplete(result: String) = add("country", result)
    override fun restoreComplete(result: String) = add("restore", result)
    override fun restoreAllComplete(result: String) = add("restoreAll", result)
    override fun purchaseComplete(result: String) = add("purchase", result)
    override fun consumeComplete(result: String) = add("consume", result)
    override fun getPurchasesComplete(result: String) = add("purchases", result)
    override fun refreshComplete(result: String) = add("refresh", result)
    fun all(kind: String) = got.filter { it.first == kind }.map { it.second }
    /**
     * Throws NoSuchElementException when no answer of that kind has arrived.
     */
    fun last(kind: String) = all(kind).last()
}
