/*
 * Checks that gppFirebaseAnalytics, after initAnalystics, setUserId and addCommonEventParameters,
 * makes sendEvent log one event carrying the user id, the fields of the JSON text and the common
 * parameters.
 */
package com.callaro.gppfirebase

import com.callaro.commonlibrary.mainActivity
import com.callaro.commonlibrary.mainFramework
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class gppFirebaseAnalyticsTest {
    @Test
    fun sendEventKeepsTextValuesWithUserIdAndCommonParameters() {
        mainFramework.init(Robolectric.buildActivity(mainActivity::class.java).setup().get())
        val analytics = gppFirebaseAnalytics.getInstance()
        analytics.initAnalystics()
        analytics.setUserId("user-1")
        analytics.addCommonEventParameters("server", "kr")
        // The number 3 and the nested object both arrive as strings: "3" and the object's JSON
        // text.
        analytics.sendEvent("stage_clear", """{"lvl":3,"info":{"a":1}}""")

        // The newest logged event is the last one in loggedEvents.
        val event = FirebaseAnalytics.loggedEvents().last()
        assertEquals("stage_clear", event.name)
        assertEquals("user-1", event.userId)
        assertEquals("3", event.params.getString("lvl"))
        assertEquals("""{"a":1}""", event.params.getString("info"))
        assertEquals("kr", event.params.getString("server"))
    }
}
