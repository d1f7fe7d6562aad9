package app.dispatch

import epboe.J

private class ValueHolder(val value: Element) {
	override fun toString(): String {
		// Text wraps the held value's string form, ending with a bracket.
		return J.a(2809) + value + "]"
	}
}
