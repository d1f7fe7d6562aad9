package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/** The main dispatcher on Android: runs blocks on the main looper. */
class AndroidDispatcherFactory : DispatcherFactory {
	override fun priority(): Int = Int.MAX_VALUE / 2
	override fun hint(): String? = null
	override fun create(factories: List<DispatcherFactory>): MainCoroutineDispatcher =
		Handler(Looper.getMainLooper()).asCoroutineDispatcher()
}
