/*
 * Drives gppGooglePlayPurchase against BillingStore with the products gem10 and gem50, recording
 * answers in a PurchaseRecorder. setUp calls init and then refresh with one unknown id, idling the
 * main looper after each, so the store is connected and its product details are loaded before any
 * test runs. A purchase ends as canceled by the user unless approveNextFlow set a state for the
 * next flow.
 */
package com.callaro.gppgoogleplay

import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingStore
import com.android.billingclient.api.Purchase.PurchaseState
import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import com.callaro.commonlibrary.purchase.PurchaseRecorder
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import strings.StringTable
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class gppGooglePlayPurchaseTest {
    private val rec = PurchaseRecorder()
    private val store = gppGooglePlayPurchase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun all(kind: String) = rec.all(kind)
    private fun last(kind: String) = rec.last(kind)
    private fun code(r: JSONObject) = r.getInt(StringTable.a(7568))
    private fun msg(r: JSONObject) = r.getString(StringTable.a(7569))

    @Before
    fun setUp() {
        BillingStore.clear()
        // Prices are in micros: 1_990_000 is 1.99 USD, matching the formatted "$1.99".
        BillingStore.addProduct("gem10", "Gems", "10 Gems", "ten gems", 1_990_000, "$1.99", "USD")
        BillingStore.addProduct("gem50", "Gems", "50 Gems", "fifty gems", 7_990_000, "$7.99", "USD")
        mainFramework.init(Robolectric.buildActivity(mainActivity::class.java).setup().get())
        store.init(rec)
        idle()
        store.refresh(arrayOf("gem10", "gem50", "unknown"))
        idle()
    }

    /**
     * approveNextFlow sets the outcome of the next purchase flow only; PURCHASED unless a state is
     * passed.
     */
    private fun buy(id: String, state: Int = PurchaseState.PURCHASED) {
        BillingStore.approveNextFlow(state)
        store.purchase(id, "acct-1")
        idle()
    }

    @Test
    fun initAndRefreshListCatalogProducts() {
        assertEquals(BillingResponseCode.OK, code(last("init")))
        assertEquals(StringTable.get(794), msg(last("init")))
        assertEquals(0, code(last("refresh")))
        val list = JSONArray(msg(last("refresh")))
        // Only the two catalog products come back; unknown is left out, and gem50 sits at index 1
        // as asked.
        assertEquals(2, list.length())
        val p = list.getJSONObject(1)
        assertEquals("gem50", p.getString(StringTable.get(8263)))
        assertEquals("50 Gems", p.getString(StringTable.get(8265)))
        assertEquals("$7.99", p.getString(StringTable.get(8266)))
        assertEquals(7_990_000L, p.getLong(StringTable.get(8267)))
        assertEquals("fifty gems", p.getString(StringTable.get(8269)))
    }

    @Test
    fun everyCallBeforeConnectingGivesCode2() {
        // This store was given a recorder but never idled after init, so it has not connected:
        // every call answers at once with code 2, and consume and consumeAll both record under
        // consume.
        val r = PurchaseRecorder()
        val fresh = gppGooglePlayPurchase()
        fresh.init(r)
        fresh.refresh(arrayOf("gem10"))
        fresh.purchase("gem10", "acct-1")
        fresh.consume("gem10")
        fresh.consumeAll()
        fresh.getUnconsumedReceipts()
        fresh.restore("gem10")
        fresh.restoreAll()
        assertEquals(listOf("refresh", "purchase", "consume", "consume", "purchases", "restore", "restoreAll"),
            r.got.map { it.first })
        assertTrue(r.got.all { code(it.second) == 2 })
    }

    @Test
    fun purchaseIsUnpaidUnlessApproved() {
        // With no approval the flow ends as USER_CANCELED and nothing is owned, so the receipt
        // list is an empty array.
        store.purchase("gem10", "acct-1")
        idle()
        assertEquals(BillingResponseCode.USER_CANCELED, code(last("purchase")))
        store.getUnconsumedReceipts()
        idle()
        assertEquals("[]", msg(last("purchases")))
    }

    @Test
    fun approvedPurchaseGivesReceipt() {
        buy("gem10")
        assertEquals(0, code(last("purchase")))
        val receipt = JSONObject(msg(last("purchase")))
        assertEquals("gem10", receipt.getString(StringTable.get(8251)))
        assertEquals("acct-1", receipt.getString(StringTable.get(8253)))
        assertTrue(receipt.getLong(StringTable.get(8252)) > 0)
        // Three more receipt fields are only checked to be non-empty.
        for (key in listOf(8248, 8249, 8250)) assertTrue(receipt.getString(StringTable.get(key)).isNotEmpty())
    }

    @Test
    fun pendingAndUnknownProduct() {
        // A PENDING purchase answers 99 with its own message, and buying an id missing from the
        // catalog answers 4.
        buy("gem10", PurchaseState.PENDING)
        assertEquals(99, code(last("purchase")))
        assertEquals(StringTable.get(8255), msg(last("purchase")))
        buy("unknown")
        assertEquals(4, code(last("purchase")))
    }

    @Test
    fun consumeOwnedThenNothingLeft() {
        buy("gem10")
        // Consuming "GEM10" still consumes the gem10 purchase, so the id match ignores case; the
        // second consume finds nothing owned and answers 8.
        store.consume("GEM10")
        idle()
        assertEquals(0, code(last("consume")))
        store.consume("gem10")
        idle()
        assertEquals(8, code(last("consume")))
    }

    @Test
    fun consumeAllConsumesEveryOwnedPurchase() {
        buy("gem10")
        buy("gem50")
        // consumeAll answers once per owned purchase: two purchases give two consume answers of 0.
        store.consumeAll()
        idle()
        assertEquals(listOf(0, 0), all("consume").map { code(it) })
        store.getUnconsumedReceipts()
        idle()
        assertEquals("[]", msg(last("purchases")))
    }

    @Test
    fun unconsumedReceiptsListOwnedPurchases() {
        buy("gem10")
        store.getUnconsumedReceipts()
        idle()
        val entry = JSONArray(msg(last("purchases"))).getJSONObject(0)
        assertEquals("gem10", entry.getString(StringTable.get(8241)))
        assertTrue(entry.getString(StringTable.get(8242)).isNotEmpty())
    }

    @Test
    fun restoreAndRestoreAll() {
        buy("gem10")
        buy("gem50")
        store.restore("gem50")
        idle()
        // The restored purchase carries the account id "acct-1" that was passed to purchase.
        assertEquals("acct-1", JSONObject(msg(last("restore"))).getString(StringTable.get(8283)))
        store.restoreAll()
        idle()
        val list = JSONArray(msg(last("restoreAll")))
        assertEquals("gem10", list.getJSONObject(0).getString(StringTable.get(8294)))
        assertEquals("gem50", list.getJSONObject(1).getString(StringTable.get(8294)))
        // After consumeAll the purchase is no longer owned, so restoring it answers 8.
        store.consumeAll()
        idle()
        store.restore("gem50")
        idle()
        assertEquals(8, code(last("restore")))
    }

    @Test
    fun storeCountryCodeIsDeviceCountry() {
        // The reported store country is the country of the JVM's default Locale.
        store.getStoreCountryCode()
        idle()
        assertEquals(Locale.getDefault().country, JSONObject(msg(last("country"))).getString(StringTable.get(8234)))
    }
}
