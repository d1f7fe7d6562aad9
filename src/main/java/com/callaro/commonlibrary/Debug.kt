/*
 * Static wrappers over Android's Log: Error writes at error level and Log at debug level, while
 * the one-argument forms use fixed tags from the string table.
 */
package com.callaro.commonlibrary

import android.util.Log
import strings.StringTable

class Debug {
	companion object {
		@JvmField
		val TAG: String? = null

		init {
			StringTable.initClass(Debug::class.java, 41)
		}

		fun Error(tag: String, message: String)
		{
			Log.e(tag, message)
		}

		fun Log(tag: String, message: String) {
			Log.d(tag, message)
		}

		fun Error(message: String)
		{
			Log.e(StringTable.a(597), message)
		}

		fun Log(message: String)
		{
			Log.d(StringTable.a(601), message)
		}
	}
}
