package app.dispatch

/** The factories known at build time, without a ServiceLoader scan. */
internal object ProviderLoader {
	fun loadFactories(): List<DispatcherFactory> = listOf(AndroidDispatcherFactory())
}
