package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher

/** Makes the main dispatcher; MainDispatcherLoader takes the one with the highest priority. */
interface DispatcherFactory {
	fun priority(): Int
	fun hint(): String?
	fun create(factories: List<DispatcherFactory>): MainCoroutineDispatcher
}
