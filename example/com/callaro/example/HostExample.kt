package com.callaro.example

import android.os.Looper
import com.callaro.commonlibrary.login.AuthCompleteImplementation
import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import com.callaro.commonlibrary.purchase.PurchaseCompleteImplementation
import com.callaro.commonlibrary.unityFramework
import com.callaro.gppfirebase.gppFirebaseAnalytics
import com.callaro.gppgalaxystorepurchase.gppGalaxyStorePurchase
import com.callaro.gppgoogleplay.gppGooglePlayPurchase
import com.callaro.gppgoogleplaygames.gppGPGS
import com.callaro.gpppush.PushEventCompleteImplementation
import com.callaro.gpppush.gppPushService
import com.vallelor.xigncode.XigncodeDefaultImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Does the game engine's part, under Robolectric: launches mainActivity, hands it to the library and
 * starts each part with the project's own result bridges. Each result reaches the engine's native
 * side (the stand-in library stubs/native), which prints it. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        System.load(System.getProperty("gpp.native"))
        val activity = Robolectric.buildActivity(mainActivity::class.java).setup().get()
        unityFramework.init(activity)
        mainFramework.init(activity)

        val purchaseBridge = PurchaseCompleteImplementation()
        gppGooglePlayPurchase().init(purchaseBridge)
        gppGalaxyStorePurchase().init(purchaseBridge)
        gppGPGS.getInstance().init("example-client-id", AuthCompleteImplementation())
        gppFirebaseAnalytics.getInstance().initAnalystics()
        println("initPushService: " + gppPushService.getInstance().initPushService("", "", "", "", PushEventCompleteImplementation()))
        gppPushService.getInstance().refreshToken()
        XigncodeDefaultImpl.initialize(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
