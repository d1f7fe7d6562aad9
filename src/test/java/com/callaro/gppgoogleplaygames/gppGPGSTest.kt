/*
 * Tests gppGPGS init, login and isPC under Robolectric. gppGPGSTest shadows GoogleApiAvailability
 * with PlayServicesPresent so Play services report SUCCESS, while gppGPGSWithoutPlayServicesTest
 * runs without that shadow and sees them as missing. Results keeps the init and login answers as
 * parsed JSON in arrival order. The file-level helpers start a host activity registered with
 * mainFramework and drain the main looper.
 */
package com.callaro.gppgoogleplaygames

import android.content.Context
import android.os.Looper
import com.callaro.commonlibrary.login.AuthComplete
import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.games.GamesSignInClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import strings.StringTable.get as s

/** The device has Play services (these machines have none). */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    /**
     * Replaces the availability check; the instrumentedPackages setting lets Robolectric apply it
     * to the Play services class.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

private class Results : AuthComplete {
    val init = mutableListOf<JSONObject>()
    val login = mutableListOf<JSONObject>()
    override fun OnInitCompleteReceived(result: String) { init += JSONObject(result) }
    override fun OnLoginCompleteReceived(result: String) { login += JSONObject(result) }
    override fun OnLogoutCompleteReceived(result: String) {}
    override fun OnSilentLoginCompleteReceived(result: String) {}
}

private fun startHost() = Robolectric.buildActivity(mainActivity::class.java).setup().get().also { mainFramework.init(it) }

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
class gppGPGSTest {
    private val results = Results()
    private val gpgs = gppGPGS.getInstance()

    @Test
    fun loginSignsInOnceAndInitThenGivesTheCredential() {
        startHost()
        gpgs.init("client", results); idle()
        assertEquals(0, results.init[0].getInt(s(5423))) // nobody signed in: no credential

        // Both logins must answer 0 with the same player in their credentials, and the second one
        // runs while already signed in.
        gpgs.login(); idle()
        gpgs.login(); idle() // already signed in
        val credentials = results.login.map {
            assertEquals(0, it.getInt(s(5406)))
            it.getJSONObject(s(5405))
        }
        val player = credentials[0].getString(s(5408))
        assertEquals(player, credentials[1].getString(s(5408)))

        // A second init after login reports success, with the signed-in player's credential inside
        // a JSON string field.
        gpgs.init("client", results); idle()
        assertEquals(0, results.init[1].getInt(s(5431)))
        assertEquals(player, JSONObject(results.init[1].getString(s(5436))).getString(s(5435)))
    }

    @Test
    fun failedSignInGives901() {
        startHost()
        gpgs.init("client", results); idle()
        // failNextSignIn makes only the next sign-in fail, and login reports that failure as -901.
        GamesSignInClient.failNextSignIn()
        gpgs.login(); idle()
        assertEquals(-901, results.login.single().getInt(s(5446)))
    }

    @Test
    fun failedServerAccessGives902AndInitWithoutCredential() {
        startHost()
        // With an empty client id login answers -902, and a later init carries no credential
        // field.
        gpgs.init("", results); idle()
        gpgs.login(); idle()
        assertEquals(-902, results.login.single().getInt(s(5395)))

        gpgs.init("", results); idle()
        assertEquals(0, results.init[1].getInt(s(5431)))
        assertFalse(results.init[1].has(s(5436)))
    }

    @Test
    fun initGivesMinus2WhenNoAnswerComesInTime() {
        startHost()
        // The threads init creates are found by comparing against this snapshot, and each one is
        // joined for at most 10 s before the looper is idled.
        val before = Thread.getAllStackTraces().keys
        gpgs.init("client", results)
        // The main thread is held until the time-out thread has reported.
        (Thread.getAllStackTraces().keys - before).forEach { it.join(10_000) }
        idle()
        assertEquals(-2, results.init[0].getInt(s(291)))
    }
}

@RunWith(RobolectricTestRunner::class)
class gppGPGSWithoutPlayServicesTest {
    @Test
    fun initGivesMinus1() {
        // Without the shadow, init answers -1 at once, with no idling needed.
        startHost()
        val results = Results()
        gppGPGS.getInstance().init("client", results)
        assertEquals(-1, results.init.single().getInt(s(5454)))
    }

    @Test
    fun isPCOnlyWithTheFeature() {
        val activity = startHost()
        assertFalse(gppGPGS.getInstance().isPC())
        // isPC becomes true only once the package manager reports the system feature s(5459).
        shadowOf(activity.packageManager).setSystemFeature(s(5459), true)
        assertTrue(gppGPGS.getInstance().isPC())
    }
}
