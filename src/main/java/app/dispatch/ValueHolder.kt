/*
 * Holds one Element; its text is a string-table prefix, then the value, then ']'.
 */
package app.dispatch

import strings.StringTable

private class ValueHolder(val value: Element) {
	override fun toString(): String {
		return StringTable.a(2809) + value + "]"
	}
}
