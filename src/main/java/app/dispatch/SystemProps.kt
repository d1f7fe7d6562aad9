/*
 * Reads a boolean system property; unset gives the default, other text false.
 */
package app.dispatch

internal object SystemProps {
	fun getBoolean(name: String, default: Boolean): Boolean = System.getProperty(name)?.toBoolean() ?: default
}
