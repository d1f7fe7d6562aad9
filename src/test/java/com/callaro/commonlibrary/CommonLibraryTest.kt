/*
 * Checks the common library on a Robolectric-built mainActivity: host-activity registration, the
 * device-identity and locale helpers, result bridges printed by the native side, and
 * PurchaseResponse JSON. Tests that change process-wide state (the registered activity field, the
 * default Locale, System.out) put it back in finally blocks. The native test loads the library
 * named by the gpp.native system property.
 */
package com.callaro.commonlibrary

import android.os.Build
import android.provider.Settings
import com.callaro.commonlibrary.login.AuthCompleteImplementation
import com.callaro.commonlibrary.purchase.PurchaseCompleteImplementation
import com.callaro.commonlibrary.purchase.PurchaseResponse
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import strings.StringTable

@RunWith(RobolectricTestRunner::class)
class CommonLibraryTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(mainActivity::class.java).setup().get()

    @Test
    fun startRegistersTheHostActivityAndShowsTheLayout() {
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertEquals(1, content!!.childCount)
        unityFramework.init(activity)
        // With isInitialized cleared, getMainActivity still returns the activity that
        // unityFramework.init registered; mainFramework.init then replaces it.
        mainFramework.isInitialized = false
        assertSame(activity, mainFramework.getMainActivity())
        val other = Robolectric.buildActivity(mainActivity::class.java).setup().get()
        mainFramework.init(other)
        assertSame(other, mainFramework.getMainActivity())
    }

    @Test
    fun deviceIdentityGivesValuesOrFallbacks() {
        // Reflection clears the registered activity so the no-argument getAndroidID falls back to
        // its default string.
        val registered = unityFramework::class.java.getDeclaredField("activity").apply { isAccessible = true }
        val saved = registered.get(null)
        registered.set(null, null)
        try {
            assertEquals(StringTable.a(873), GPPCommon.getAndroidID())
        } finally {
            registered.set(null, saved)
        }
        // The secure setting starts unset, so the fallback comes back until putString stores a1b2.
        assertEquals(StringTable.a(873), GPPCommon.getAndroidID(activity))
        Settings.Secure.putString(activity.contentResolver, StringTable.a(871), "a1b2")
        assertEquals("a1b2", GPPCommon.getAndroidID(activity))
        val guest = GPPCommon.getGuestID(activity)
        assert(guest.startsWith("a1b2#")) { guest }
        // Guest IDs start with the Android ID and '#'; after a 2 ms pause the next one is expected
        // to differ.
        Thread.sleep(2)
        assertNotEquals(guest, GPPCommon.getGuestID(activity))
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, GPPCommon.deviceName)
        // A null installing package gives the fallback string; a named one is returned as is.
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, null, null)
        assertEquals(StringTable.a(879), GPPCommon.getInstallSource(activity))
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, null, "store.app")
        assertEquals("store.app", GPPCommon.getInstallSource(activity))
    }

    @Test
    fun localeGivesRegionAndLanguage() {
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale("fr", "CA"))
            assertEquals("CA", GPPLocale.getCountryCode())
            assertEquals("fr", GPPLocale.getLanguage())
            // For this language code the answer depends on the region: SG and TW each give a
            // different table string.
            Locale.setDefault(Locale(StringTable.a(6095), "SG"))
            assertEquals(StringTable.a(6096), GPPLocale.getLanguage())
            Locale.setDefault(Locale(StringTable.a(6095), "TW"))
            assertEquals(StringTable.a(6097), GPPLocale.getLanguage())
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun resultsReachTheNativeSide() {
        System.load(System.getProperty("gpp.native"))
        val printed = ByteArrayOutputStream()
        val saved = System.out
        // The native side prints each result with its callback's name; capturing System.out lets
        // the two printed lines be compared.
        System.setOut(PrintStream(printed, true))
        try {
            PurchaseCompleteImplementation().purchaseComplete("{\"code\":0}")
            AuthCompleteImplementation().OnLoginCompleteReceived("signed in")
        } finally {
            System.setOut(saved)
        }
        assertEquals(
            "externalOnPurchaseCompleteReceived: {\"code\":0}\nexternalOnLoginCompleteReceived: signed in\n",
            printed.toString()
        )
    }

    @Test
    fun purchaseResponseIsCodeAndMessageJson() {
        val response = PurchaseResponse(4, "none")
        var json = JSONObject(response.toJsonString())
        assertEquals(4, json.getInt(StringTable.a(7568)))
        assertEquals("none", json.getString(StringTable.a(7569)))
        // setJsonArray replaces the message with the array's JSON text.
        response.setJsonArray(JSONArray().put("p1"))
        json = JSONObject(response.toJsonString())
        assertEquals("[\"p1\"]", json.getString(StringTable.a(7569)))
    }
}
