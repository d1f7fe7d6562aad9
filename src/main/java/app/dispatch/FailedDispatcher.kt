package app.dispatch

import epboe.J
import z5.l0_2
import z5.r1_2

/**
 * Fake dispatcher to display the actual errors (if any).
 * Only used when [DispatchUtils.debugMode] is enabled.
 */
internal class FailedDispatcher(private val cause: Throwable?, private val message: String?) :
	r1_2(), l0_2 {

	private fun throwError(): Nothing {
		// Without a cause this falls back to DispatchUtils.fail; otherwise any message is appended
		// and the cause is kept.
		return when (cause) {
			null -> DispatchUtils.fail()
			else -> {
				val reason =
					J.a(2794) + (
							message?.let { J.a(2795) + it }
								?: J.a(2796)
							)
				throw IllegalStateException(reason, cause)
			}
		}
	}

	override fun X(context: i5.g_2, block: Runnable) = throwOnDispatch(context, block)
	override fun Y(context: i5.g_2): Boolean = throwError()
	/**
	 * Returning itself lets DispatchUtils.isFailure recognise this dispatcher.
	 */
	override fun a0(): r1_2 = this
	fun throwOnDispatch(context: i5.g_2, block: Runnable): Nothing = throwError()
	override fun toString(): String = J.a(2797) + (
			if (cause != null) J.a(
				2798
			) + cause else J.a(2799)
			) + ']'
}
