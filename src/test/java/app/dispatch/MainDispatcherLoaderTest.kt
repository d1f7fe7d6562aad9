/*
 * Checks MainDispatcherLoader under Robolectric: its dispatcher sends blocks to the main looper,
 * and DispatchUtils passes on a factory's own exception and turns a missing factory into an
 * IllegalStateException.
 */
package app.dispatch

import android.os.Looper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainDispatcherLoaderTest {
    @Test
    fun dispatchedBlockRunsOnTheMainLooper() {
        var ranOn: Looper? = null
        // dispatch only queues the block, so ranOn is still null here and is checked only after
        // the main looper has been idled.
        MainDispatcherLoader.dispatcher.dispatch(EmptyCoroutineContext, Runnable { ranOn = Looper.myLooper() })
        assertFalse(DispatchUtils.isFailure(MainDispatcherLoader.dispatcher))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), ranOn)
    }

    @Test
    fun failuresThrowWithDebugModeOff() {
        val cause = IllegalArgumentException("broken")
        // A factory whose create always throws, so the test can check that tryCreateDispatcher
        // surfaces that same exception object rather than a wrapper.
        val failing = object : DispatcherFactory {
            override fun priority() = 0
            override fun hint() = "hint"
            override fun create(factories: List<DispatcherFactory>): MainCoroutineDispatcher = throw cause
        }
        assertSame(cause, runCatching { DispatchUtils.tryCreateDispatcher(failing, listOf(failing)) }.exceptionOrNull())
        val noFactory = runCatching { DispatchUtils.createFailure() }.exceptionOrNull()
        assertTrue(noFactory is IllegalStateException)
        assertEquals(strings.StringTable.a(2800), noFactory!!.message)
    }
}
