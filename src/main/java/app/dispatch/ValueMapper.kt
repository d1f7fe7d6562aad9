package app.dispatch

abstract class ValueMapper {
	/**
	 * Text joins the two z5.g0_2 results with an '@' between.
	 */
	override fun toString() = z5.g0_2.a(this) + '@' + z5.g0_2.b(this)
	abstract fun apply(value: Any?): Any?
}
