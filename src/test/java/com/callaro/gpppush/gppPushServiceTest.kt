/*
 * Tests gppPushService and gppFirebasePushService under Robolectric. setUp registers a fresh
 * mainActivity with mainFramework and requires initPushService to answer true, so every test
 * except the before-init one starts from an initialized service. Recorder keeps the listener's
 * answers in order and parses refreshed tokens as JSON. Some answers come back at once, others
 * only after the main looper is idled.
 */
package com.callaro.gpppush

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import com.callaro.gppfirebase.gppFirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import strings.StringTable

@RunWith(RobolectricTestRunner::class)
class gppPushServiceTest {
    class Recorder : IPushEventComplete {
        val got = mutableListOf<Any>()
        override fun onTokenReceived(token: String) { got += token }
        override fun onTokenRefreshed(token: String) { got += JSONObject(token) }
        override fun onPermissionGranted(isGranted: Boolean) { got += isGranted }
        override fun onTokenDeleted(token: String) { got += token }
    }

    /**
     * The application on which the permissions are granted and the ActivityManager process list is
     * set.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val listener = Recorder()
    private lateinit var activity: Activity
    private val push get() = gppPushService.getInstance()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(mainActivity::class.java).setup().get()
        mainFramework.init(activity)
        assertTrue(push.initPushService("d", "u", "b", "1", listener))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun grantedPermissionAnswersAtOnce() {
        assertFalse(push.isPushPermissionGranted())
        // With both permissions granted, getPushPermission answers true and reports true to the
        // listener right away, without idling.
        shadowOf(app).grantPermissions(StringTable.get(8670), StringTable.get(8655))
        assertTrue(push.isPushPermissionGranted())
        assertTrue(push.getPushPermission())
        assertEquals(listOf(true), listener.got)
    }

    @Test
    fun deniedPermissionAnswersFromPermissionActivity() {
        // Without the permissions getPushPermission still answers true but starts
        // permissionActivity from the host; driving that activity with a DENIED result reports
        // false and finishes it.
        assertTrue(push.getPushPermission())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(permissionActivity::class.java.name, intent.component!!.className)
        val asking = Robolectric.buildActivity(permissionActivity::class.java, intent).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(false), listener.got)
        assertTrue(asking.isFinishing)
    }

    @Test
    fun getPushTokenStopsOnHiddenServiceName() {
        // getPushToken throws NullPointerException before any token is delivered, so nothing
        // reaches the listener even after idling.
        assertThrows(NullPointerException::class.java) { push.getPushToken() }
        idle()
        assertTrue(listener.got.isEmpty())
    }

    @Test
    fun refreshGivesNewTokenAndDeleteReports() {
        // Two refreshes give two JSON answers with code 0 and different tokens; deleteToken then
        // reports the table string as the third answer.
        assertTrue(push.refreshToken()); idle()
        assertTrue(push.refreshToken()); idle()
        assertTrue(push.deleteToken()); idle()
        val (first, second) = listener.got.take(2).map { it as JSONObject }
        for (json in listOf(first, second)) assertEquals(0, json.getInt(StringTable.get(8649)))
        assertNotEquals(first.getString(StringTable.get(8648)), second.getString(StringTable.get(8648)))
        assertEquals(StringTable.get(8631), listener.got[2])
    }

    @Test
    fun beforeInitEachAnswersFalseWithItsLogLine() {
        // A service built directly and never initialized answers false to each call and logs one
        // line per call under its TAG, in call order.
        val fresh = gppPushService()
        assertFalse(fresh.getPushPermission())
        assertFalse(fresh.getPushToken())
        assertFalse(fresh.refreshToken())
        assertFalse(fresh.deleteToken())
        assertEquals(listOf(8653, 8656, 8671, 8651).map { StringTable.get(it) },
            ShadowLog.getLogsForTag(fresh.TAG).map { it.msg })
    }

    @Test
    fun notificationIntentIsReportedOnce() {
        val intent = Intent(app, mainActivity::class.java)
            .putExtra(StringTable.get(26), "x").putExtra(StringTable.get(27), "n1")
        // The hidden JSON pieces make the event text invalid: sendEvent throws on the first report.
        val error = assertThrows(Exception::class.java) {
            Robolectric.buildActivity(mainActivity::class.java, intent).setup()
        }
        // The expected text may be in any cause of the thrown exception, so the whole cause chain
        // is searched.
        assertTrue(generateSequence<Throwable>(error) { it.cause }.any {
            it.message!!.contains(StringTable.get(28) + "n1" + StringTable.get(29)) })
        // Building the activity again with the same intent no longer throws, since the
        // notification has already been reported.
        Robolectric.buildActivity(mainActivity::class.java, intent).setup()
    }

    @Test
    fun remoteMessageSentWithForegroundOrBackgroundName() {
        gppFirebaseAnalytics.getInstance().initAnalystics()
        val service = Robolectric.setupService(gppFirebasePushService::class.java)
        val before = FirebaseAnalytics.loggedEvents().size
        // An action the service does not handle logs no event; the two handled actions log one
        // event each.
        service.handleIntent(Intent("other").putExtra("msg", "hi"))
        service.handleIntent(Intent(StringTable.get(8157)).putExtra("msg", "hi"))
        // Marking this process as cached puts the app in the background, so the third message is
        // logged under the second event name.
        val background = RunningAppProcessInfo().apply {
            pid = Process.myPid(); importance = RunningAppProcessInfo.IMPORTANCE_CACHED }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(background))
        service.handleIntent(Intent(StringTable.get(8158)).putExtra("msg", "hi"))
        val events = FirebaseAnalytics.loggedEvents().drop(before)
        assertEquals(listOf(StringTable.get(8160), StringTable.get(8162)), events.map { it.name })
        // The intent's extras become event parameters, as msg shows.
        assertEquals("hi", events[1].params.getString("msg"))
    }
}
