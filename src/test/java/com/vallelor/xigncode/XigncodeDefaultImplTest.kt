/*
 * Robolectric tests of how XigncodeDefaultImpl ties the shared client singleton to activity
 * lifecycles. initialize on a host activity starts the client once. Pause and resume of that
 * activity reach the client, and the client is torn down once both activities are destroyed. A
 * reported detection shows an alert dialog whose context resolves to the most recently created
 * activity.
 */
package com.vallelor.xigncode

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class XigncodeDefaultImplTest {
    /**
     * The client is one shared instance, so initCount is compared against a snapshot taken in the
     * test rather than a fixed number.
     */
    private val client = XigncodeClient.getInstance()

    private fun hostActivity() = Robolectric.buildActivity(mainActivity::class.java).setup().also {
        mainFramework.init(it.get())
        XigncodeDefaultImpl.initialize(it.get())
    }

    @Test
    fun initializeStartsClientOnceAndPauseResumeReachIt() {
        val first = hostActivity()
        val inits = client.initCount
        assertTrue(client.isInitialized)
        val second = Robolectric.buildActivity(mainActivity::class.java).setup()
        // Creating a second host activity must not start the client again.
        assertEquals(inits, client.initCount)
        first.pause()
        assertTrue(client.isPaused)
        first.resume()
        assertFalse(client.isPaused)
        second.pause().stop().destroy()
        assertTrue(client.isInitialized)
        first.pause().stop().destroy()
        assertFalse(client.isInitialized)
    }

    @Test
    fun detectionShowsDialogOnMostRecentActivity() {
        val first = hostActivity()
        val second = Robolectric.buildActivity(mainActivity::class.java).setup()
        XigncodeClient.reportHack(42, "speed hack")
        // Runs the main-looper work that shows the dialog. The dialog's title is the code as text
        // and its message is the description.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("42", shadowOf(dialog).title.toString())
        assertEquals("speed hack", shadowOf(dialog).message.toString())
        var c: Context = dialog.context
        // The dialog's context can be a wrapper around the activity, so base contexts are followed
        // until an Activity is reached.
        while (c !is Activity) c = (c as ContextWrapper).baseContext
        assertSame(second.get(), c)
        dialog.dismiss()
        second.pause().stop().destroy()
        first.pause().stop().destroy()
    }
}
