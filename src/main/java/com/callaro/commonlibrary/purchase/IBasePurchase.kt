package com.callaro.commonlibrary.purchase

import java.io.IOException

import org.json.JSONException

/**
 * None of these methods returns a value; the only result channel here is the PurchaseComplete
 * passed to init.
 */
interface IBasePurchase {
    /**
     * 스토어 초기 설정 및 이미 처리가 안된 구매건에 대해서 구매한 결과를 반환한다.
     */
    fun init(callback: PurchaseComplete)

    /**
     * 아직 처리가 안된 구매건을 반환한다.
     */
    fun getUnconsumedReceipts()

    @Throws(JSONException::class)
    fun getStoreCountryCode()

    /**
     * 새로고침을 하고 상품정보를 가지고 온다.
     */
    @Throws(IOException::class)
    fun refresh(productIDs: Array<String>)

    /**
     * 구매한다
     */
    fun purchase(productID: String, payloadHash: String)

    /**
     * 보류된 구매(안된 구매건)를 처리한다.
     */
    fun consumeAll();

    /**
     * 개별적으로 소모처리한다.
     */
    fun consume(productID: String)

    /**
     * 구매 내역을 복구한다.
     */
    fun restore(productID: String)

    /**
     * 구매내역 복구
     */
    fun restoreAll()
}
