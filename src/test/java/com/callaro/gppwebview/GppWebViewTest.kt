/*
 * Robolectric tests for the custom-tab login flow and for GPPWebViewData.deserializeJson. Before
 * each test, a resumed mainActivity is passed to mainFramework.init. The open helper then calls
 * GppWebViewHandler.openCustomTab with a recorder, drains the main looper and builds
 * GppCustomTabActivity from the intent the host started. Tests fake which browsers exist through
 * Robolectric's package-manager shadow, using installed packages, resolve infos and, for Custom
 * Tabs, a bound TabsService. Each test then checks the intent the tab activity starts and the
 * (result, code) pairs the recorder collected.
 */
package com.callaro.gppwebview

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import strings.StringTable.a

@RunWith(RobolectricTestRunner::class)
class GppWebViewTest {
    /**
     * Holds each callback in arrival order as a (result, code) pair, so a test can assert both the
     * values and that exactly one callback came. JUnit creates a new test instance per test, so
     * the list starts empty each time.
     */
    private val calls = mutableListOf<Pair<String, String>>()
    private val recorder = object : WebViewComplete {
        override fun webViewCompleteReceived(result: String, code: String) { calls.add(result to code) }
    }
    private lateinit var host: mainActivity
    /**
     * A getter, so each use takes the shadow of the current application's package manager; tests
     * register fake browsers through it.
     */
    private val pm get() = shadowOf(RuntimeEnvironment.getApplication().packageManager)

    @Before
    fun setUp() {
        // setup() runs create, start and resume, so the host is resumed before mainFramework.init
        // receives it.
        host = Robolectric.buildActivity(mainActivity::class.java).setup().get()
        mainFramework.init(host)
    }

    /** Starts the job as the host does and creates the activity GppWebViewHandler starts. */
    private fun open(allowAny: Boolean): ActivityController<GppCustomTabActivity> {
        // The "gppcb" scheme passed here is the redirect scheme that later newIntent calls use to
        // end the flow.
        GppWebViewHandler.openCustomTab(URL, "gppcb", allowAny, recorder)
        // Runs any work the call posted to the main looper before the host's started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent the handler started from the host. Building the tab
        // activity with it carries the handler's extras into the activity, and setup() drives it
        // to resumed, where the tests expect it to launch the browser.
        return Robolectric.buildActivity(GppCustomTabActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /**
     * Registers an installed, enabled package of the given name. No intent filters are added, so
     * the package is only found by name.
     */
    private fun install(name: String) = pm.installPackage(PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true; flags = ApplicationInfo.FLAG_INSTALLED }
    })

    @Test
    fun deserializeJson_readsEveryField() {
        // Each key gets a distinct value: 1 to 4, three true flags, 90 and -1. A field read from
        // the wrong key then shows up as a mismatch.
        val json = JSONObject().put(a(5084), "u").put(a(5086), "t").put(a(5088), "ua")
            .put(a(5090), JSONArray().put("x").put("y")).put(a(5092), 1).put(a(5093), 2).put(a(5094), 3)
            .put(a(5095), 4).put(a(5096), true).put(a(5097), true).put(a(5098), true).put(a(5099), 90).put(a(5100), -1)
        val d = GPPWebViewData.deserializeJson(json.toString())
        // schemes is taken from d itself, so this comparison does not depend on how arrays
        // compare; the next assertion checks the array's contents.
        assertEquals(GPPWebViewData("u", "t", "ua", d.schemes, 1, 2, 3, 4, true, true, true, 90, -1), d)
        assertArrayEquals(arrayOf("x", "y"), d.schemes)
    }

    @Test
    fun deserializeJson_defaultsForMissingKeys_badJsonThrows() {
        // Missing keys give empty strings, zeros, false and an empty schemes array rather than an
        // exception. Only text that is not JSON throws.
        val d = GPPWebViewData.deserializeJson("{}")
        assertEquals(GPPWebViewData("", "", "", d.schemes, 0, 0, 0, 0, false, false, false, 0, 0), d)
        assertEquals(0, d.schemes.size)
        assertThrows(JSONException::class.java) { GPPWebViewData.deserializeJson("not json") }
    }

    @Test
    fun supportedBrowser_opensTab_callbackReportsOnce() {
        // With only this package installed, the view intent the tab starts is addressed to it.
        install(a(6699))
        val tab = open(false)
        val view = shadowOf(tab.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(a(6699), view.`package`)
        assertEquals(URL, view.dataString)

        // A redirect on the "gppcb" scheme gives one callback whose code is the full URI. It also
        // clears the handler's listener and finishes the tab.
        tab.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("gppcb://done?code=1")))
        assertEquals(listOf(a(1628) to "gppcb://done?code=1"), calls)
        assertNull(GppWebViewHandler.webViewComplete)
        assertTrue(tab.get().isFinishing)
    }

    @Test
    fun returnFromTabWithoutCallback_reportsReturn() {
        install(a(6697))
        val tab = open(false)
        // The user comes back to the tab without any redirect being delivered; this alone must
        // report the return result once and finish.
        tab.pause().stop().restart().start().resume()
        assertEquals(listOf(a(1623) to a(1624)), calls)
        assertTrue(tab.get().isFinishing)
    }

    @Test
    fun noBrowser_reportsFailure() {
        // Nothing is installed or resolvable, so even with allowAny no intent is started; one
        // failure pair is reported and the tab finishes.
        val tab = open(true)
        assertNull(shadowOf(tab.get()).nextStartedActivity)
        assertEquals(listOf(a(1620) to a(1619)), calls)
        assertTrue(tab.get().isFinishing)
    }

    @Test
    fun anyBrowserWhenAllowed_otherUriReportsItsOwnResult() {
        // Makes any.browser resolve the string-table intent. With allowAny the view intent then
        // carries no package, so the system picks the app.
        pm.addResolveInfoForIntent(Intent(a(6695), Uri.parse(a(6694))), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "any.browser"; name = "Main" }
        })
        val tab = open(true)
        val view = shadowOf(tab.get()).nextStartedActivity
        assertNull(view.`package`)
        assertEquals(URL, view.dataString)

        // A URI that is not on the "gppcb" scheme still ends the flow, with a different result and
        // that URI as the code.
        tab.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/other")))
        assertEquals(listOf(a(1630) to "https://example.com/other"), calls)
        assertTrue(tab.get().isFinishing)
    }

    /** The browser's side of the Custom Tabs service, enough to connect and open a session. */
    class TabsService : CustomTabsService() {
        /**
         * Set by warmup, so a test can see that the handler warmed the browser over the bound
         * connection.
         */
        var warmedUp = false
        override fun warmup(flags: Long) = true.also { warmedUp = true }
        override fun newSession(token: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(t: CustomTabsSessionToken, u: Uri?, e: Bundle?, o: MutableList<Bundle>?) = true
        override fun extraCommand(name: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(t: CustomTabsSessionToken, b: Bundle?) = true
        /**
         * The remaining methods refuse message channels, relationship checks and files; the tests
         * need none of them.
         */
        override fun requestPostMessageChannel(t: CustomTabsSessionToken, u: Uri) = false
        override fun postMessage(t: CustomTabsSessionToken, m: String, e: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(t: CustomTabsSessionToken, r: Int, u: Uri, e: Bundle?) = false
        override fun receiveFile(t: CustomTabsSessionToken, u: Uri, p: Int, e: Bundle?) = false
    }

    @Test
    fun defaultCustomTabsBrowser_boundAndOpensTabWithSession() {
        val browser = a(6701)
        // Makes this package the handler for http view intents, so it counts as the default
        // browser.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = browser; name = "Main" }
        })
        // The Custom Tabs connection intent for this package resolves to its "Tabs" service.
        // bindService on the application then hands back TabsService's binder.
        val bind = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser)
        pm.addResolveInfoForIntent(bind, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = browser; name = "Tabs" }
        })
        val service = TabsService()
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindService(ComponentName(browser, "Tabs"), service.onBind(bind))
        val tab = open(false)
        assertTrue(service.warmedUp)
        val view = shadowOf(tab.get()).nextStartedActivity
        assertEquals(browser, view.`package`)
        // A session binder in the extras shows the tab was launched through the bound connection
        // rather than as a plain view intent.
        assertNotNull(view.extras!!.getBinder(CustomTabsIntent.EXTRA_SESSION))
    }

    companion object {
        /**
         * The page every test opens, and the data the tab's view intent must carry.
         */
        const val URL = "https://example.com/login"
    }
}
