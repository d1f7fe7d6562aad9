/*
 * Drives gppGalaxyStorePurchase against IapHelper with a two-product catalog and records every
 * answer in a PurchaseRecorder. Each answer is JSON with a code and a message. Most calls answer
 * only after the main looper is idled, while the answers to init and getStoreCountryCode are read
 * without idling. setUp resets IapHelper before adding gem and coin, and a purchase is paid only
 * when approveNextPurchase came first.
 */
package com.callaro.gppgalaxystorepurchase

import android.os.Looper
import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import com.callaro.commonlibrary.purchase.PurchaseRecorder
import config.StoreConfig
import iap.IapHelper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import strings.StringTable
import vo.ProductVo

@RunWith(RobolectricTestRunner::class)
class gppGalaxyStorePurchaseTest {

    private val rec = PurchaseRecorder()
    private val store = gppGalaxyStorePurchase()

    private fun code(o: JSONObject) = o.getInt(StringTable.a(7568))
    private fun msg(o: JSONObject) = o.getString(StringTable.a(7569))
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Approves only the next purchase, then idles so its answer is recorded before buy returns.
     */
    private fun buy(id: String) {
        IapHelper.approveNextPurchase()
        store.purchase(id, "payload")
        idle()
    }

    @Before
    fun setUp() {
        IapHelper.reset()
        IapHelper.addProduct(ProductVo("gem", "Gem", 1.5, "EUR", "", "icon:gem"))
        IapHelper.addProduct(ProductVo("coin", "Coin", 3.0, "EUR", "", "icon:coin"))
        mainFramework.init(Robolectric.buildActivity(mainActivity::class.java).setup().get())
        store.init(rec)
    }

    @Test
    fun initAnswersZero() {
        assertEquals(0, code(rec.last("init")))
        assertEquals(StringTable.get(554), msg(rec.last("init")))
    }

    @Test
    fun refreshListsCatalogProductsAmongIds() {
        // Unknown ids are dropped and the list keeps the order of the ids asked for, so coin
        // (price 3.0) comes before gem.
        store.refresh(arrayOf("coin", "unknown", "gem"))
        idle()
        val list = JSONArray(msg(rec.last("refresh")))
        assertEquals(0, code(rec.last("refresh")))
        assertEquals(listOf("coin", "gem"), (0 until list.length()).map { list.getJSONObject(it).getString(StringTable.get(512)) })
        assertEquals(3.0, list.getJSONObject(0).getDouble(StringTable.get(516)), 0.0)
    }

    @Test
    fun purchaseApprovedGivesPurchaseJson() {
        buy("gem")
        val data = JSONObject(msg(rec.last("purchase")))
        assertEquals(0, code(rec.last("purchase")))
        assertEquals("gem", data.getString(StringTable.get(501)))
        assertEquals(mainFramework.getMainActivity().packageName, data.getString(StringTable.get(505)))
    }

    /**
     * Without approveNextPurchase the purchase answers with IapHelper's unpaid code and message.
     */
    @Test
    fun purchaseUnpaidByDefault() {
        store.purchase("gem", "payload")
        idle()
        assertEquals(IapHelper.CODE_UNPAID, code(rec.last("purchase")))
        assertEquals(IapHelper.MESSAGE_UNPAID, msg(rec.last("purchase")))
    }

    @Test
    fun consumeAndReceipts() {
        buy("gem"); buy("coin")
        store.getUnconsumedReceipts()
        idle()
        // Receipts are listed in purchase order, each object holding only the product id.
        assertEquals("[{\"${StringTable.get(495)}\":\"gem\"},{\"${StringTable.get(495)}\":\"coin\"}]", msg(rec.last("purchases")))

        // After coin is consumed only gem is left unconsumed.
        store.consume("coin")
        idle()
        assertEquals(0, code(rec.last("consume")))
        store.getUnconsumedReceipts()
        idle()
        assertEquals(1, JSONArray(msg(rec.last("purchases"))).length())
    }

    @Test
    fun consumeAllThenEmptyOwnedList() {
        buy("gem"); buy("coin")
        store.consumeAll()
        idle()
        assertEquals(0, code(rec.last("consume")))

        // A second consumeAll with nothing owned answers -1002, and the empty receipt list then
        // answers with IapHelper's OK message instead of a JSON array.
        store.consumeAll()
        idle()
        assertEquals(-1002, code(rec.last("consume")))
        assertEquals(StringTable.get(485), msg(rec.last("consume")))
        store.getUnconsumedReceipts()
        idle()
        assertEquals(IapHelper.MESSAGE_OK, msg(rec.last("purchases")))
    }

    @Test
    fun restoreAndRestoreAllGiveOwnedPurchases() {
        buy("gem"); buy("coin")
        // restore and restoreAll are both queued before one idle; index 1 of restoreAll is coin,
        // bought second, so its field matches the single restore.
        store.restore("coin")
        store.restoreAll()
        idle()
        val one = JSONObject(msg(rec.last("restore")))
        assertEquals("coin", one.getString(StringTable.get(530)))
        assertEquals(StringTable.get(527), one.getString(StringTable.get(526)))
        val all = JSONArray(msg(rec.last("restoreAll")))
        assertEquals(0, code(rec.last("restoreAll")))
        assertEquals(one.getString(StringTable.get(528)), all.getJSONObject(1).getString(StringTable.get(528)))
    }

    @Test
    fun consumeOrRestoreOfProductNotOwnedAnswersNotFound() {
        buy("coin")
        // Only coin is owned, so both calls for gem answer -1002, each with its own message.
        store.consume("gem")
        store.restore("gem")
        idle()
        assertEquals(-1002, code(rec.last("consume")))
        assertEquals(StringTable.get(474), msg(rec.last("consume")))
        assertEquals(-1002, code(rec.last("restore")))
        assertEquals(StringTable.get(534), msg(rec.last("restore")))
    }

    @Test
    fun countryCodeIsTableJson() {
        // Answers at once, so the result is read without idling.
        store.getStoreCountryCode()
        assertEquals(0, code(rec.last("country")))
        assertEquals(StringTable.get(545), JSONObject(msg(rec.last("country"))).getString(StringTable.get(544)))
    }

    @Test
    fun setOperationModePassesModeOn() {
        val helper = IapHelper.getInstance(mainFramework.getMainActivity())
        // Mode 1 maps to the test operation mode and 0 to production.
        store.setOperationMode(1)
        assertEquals(StoreConfig.OperationMode.OPERATION_MODE_TEST, helper.operationMode)
        store.setOperationMode(0)
        assertEquals(StoreConfig.OperationMode.OPERATION_MODE_PRODUCTION, helper.operationMode)
    }
}
