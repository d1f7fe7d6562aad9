package app.dispatch

/** A value that ValueHolder wraps. */
internal interface Element
