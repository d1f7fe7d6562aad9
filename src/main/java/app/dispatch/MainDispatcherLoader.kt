package app.dispatch

import epboe.J
import java.util.ServiceLoader
import z5.r1_2

internal object MainDispatcherLoader {

    /**
     * Chooses between ProviderLoader and a ServiceLoader scan of DispatcherFactory; defaults to
     * true when the property is unset.
     */
    private val useCachedProviders: Boolean = SystemProps.getBoolean(J.a(2951), true)

    @JvmField
    val dispatcher: r1_2 = createDispatcher()

    private fun createDispatcher(): r1_2 {
        return try {
            val factories = if (useCachedProviders) {
                ProviderLoader.loadFactories()
            } else {
                x5.d_2.g(
                    DispatcherFactory::class.java
                        .let { serviceClass ->
                            x5.d_2.a(
                                ServiceLoader.load(
                                    serviceClass,
                                    serviceClass.classLoader
                                ).iterator()
                            )
                        }
                )
            }

            // The factory with the highest priority wins; ties keep the first one found
            val mainFactory = factories.maxByOrNull { it.priority() }
            // With no factory found, createFailure runs with no cause, which throws unless debug
            // mode is on.
            mainFactory?.let { DispatchUtils.tryCreateDispatcher(it, factories) } ?: DispatchUtils.createFailure(
                cause = null,
                message = null
            )
        } catch (e: Throwable) {
            // Any loading error goes to createFailure, which rethrows it unless debug mode is on.
            DispatchUtils.createFailure(cause = e, message = null)
        }
    }
}
