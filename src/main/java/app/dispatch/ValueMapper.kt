package app.dispatch

abstract class ValueMapper {
	/**
	 * Text joins the simple class name and the hex identity hash with an '@' between.
	 */
	override fun toString() = this::class.java.simpleName + '@' + Integer.toHexString(System.identityHashCode(this))
	abstract fun apply(value: Any?): Any?
}
