package app.dispatch

import strings.StringTable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Fake dispatcher to display the actual errors (if any).
 * Only used when [DispatchUtils.debugMode] is enabled.
 */
@OptIn(InternalCoroutinesApi::class)
internal class FailedDispatcher(private val cause: Throwable?, private val message: String?) :
	MainCoroutineDispatcher(), Delay {

	/**
	 * With no cause this throws the same IllegalStateException as DispatchUtils.fail; otherwise it
	 * wraps the cause, adding the message when one is present.
	 */
	private fun throwError(): Nothing {
		return when (cause) {
			null -> DispatchUtils.fail()
			else -> {
				val reason =
					StringTable.a(2794) + (
							message?.let { StringTable.a(2795) + it }
								?: StringTable.a(2796)
							)
				throw IllegalStateException(reason, cause)
			}
		}
	}

	override fun dispatch(context: CoroutineContext, block: Runnable) = throwOnDispatch(context, block)
	override fun isDispatchNeeded(context: CoroutineContext): Boolean = throwError()
	override val immediate: MainCoroutineDispatcher get() = this
	override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) =
		throwError()
	fun throwOnDispatch(context: CoroutineContext, block: Runnable): Nothing = throwError()
	override fun toString(): String = StringTable.a(2797) + (
			if (cause != null) StringTable.a(
				2798
			) + cause else StringTable.a(2799)
			) + ']'
}
