package app.dispatch

import strings.StringTable
import kotlinx.coroutines.MainCoroutineDispatcher

/** Utilities used to create dispatchers from [dispatcher factories][DispatcherFactory]. */
internal object DispatchUtils {

	// Developer-only flag to display dispatchers that failed to load
	private val debugMode = false

	init {
		StringTable.initClass(DispatchUtils::class.java, 150)
	}

	/**
	 * With debug mode off this never returns: a given cause is rethrown, otherwise fail throws.
	 */
	internal fun createFailure(cause: Throwable? = null, message: String? = null): FailedDispatcher {
		return when {
			debugMode -> FailedDispatcher(cause, message)
			cause != null -> throw cause
			else -> fail()
		}
	}

	/** Returns `true` if this dispatcher is a [failure][createFailure] dispatcher. */
	fun isFailure(dispatcher: MainCoroutineDispatcher): Boolean =
		dispatcher.immediate is FailedDispatcher

	fun fail(): Nothing =
		throw IllegalStateException(StringTable.a(2800))

	/**
	 * An exception from create goes to createFailure, with the factory's hint as message.
	 */
	fun tryCreateDispatcher(factory: DispatcherFactory, factories: List<DispatcherFactory>): MainCoroutineDispatcher =
		factory.runCatching { create(factories) }.getOrElse { cause ->
			createFailure(
				cause,
				factory.hint()
			)
		}
}
