/*
 * Builds the main coroutine dispatcher once, on first use of the object, and exposes it as a JVM
 * field. Factories come either from ProviderLoader or from a ServiceLoader, chosen by a system
 * property that defaults to true. The factory with the highest priority is then tried through
 * DispatchUtils.
 */
package app.dispatch

import strings.StringTable
import java.util.ServiceLoader
import kotlinx.coroutines.MainCoroutineDispatcher

internal object MainDispatcherLoader {

    private val useCachedProviders: Boolean = SystemProps.getBoolean(StringTable.a(2951), true)

    @JvmField
    val dispatcher: MainCoroutineDispatcher = createDispatcher()

    private fun createDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (useCachedProviders) {
                ProviderLoader.loadFactories()
            } else {
                ServiceLoader.load(
                    DispatcherFactory::class.java,
                    DispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }

            // The factory with the highest priority wins; ties keep the first one found
            val mainFactory = factories.maxByOrNull { it.priority() }
            // With no factories mainFactory is null, which leads to createFailure with no cause.
            mainFactory?.let { DispatchUtils.tryCreateDispatcher(it, factories) } ?: DispatchUtils.createFailure(
                cause = null,
                message = null
            )
        } catch (e: Throwable) {
            // Catches failures from loading the factories and from the createFailure call above,
            // and passes them on as the cause.
            DispatchUtils.createFailure(cause = e, message = null)
        }
    }
}
