package com.callaro.commonlibrary

import android.util.Log
import epboe.J

class Debug {
	companion object {
		@JvmField
		val TAG: String? = null

		init {
			J.a(Debug::class.java, 41)
		}

		fun Error(tag: String, message: String)
		{
			Log.e(tag, message)
		}

		fun Log(tag: String, message: String) {
			Log.d(tag, message)
		}

		/**
		 * Untagged overloads use a fixed tag; Error logs at error level, Log at debug.
		 */
		fun Error(message: String)
		{
			Log.e(J.a(597), message)
		}

		fun Log(message: String)
		{
			Log.d(J.a(601), message)
		}
	}
}
