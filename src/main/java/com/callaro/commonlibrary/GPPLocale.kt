package com.callaro.commonlibrary

import strings.StringTable
import java.util.Locale

class GPPLocale {
	companion object {
		@JvmStatic
		fun getCountryCode(): String {
			// Empty when the default locale has no region.
			val countryCode = Locale.getDefault().country
			return countryCode
		}

		@JvmStatic
		fun getLanguage(): String {
			var languageCode: String = Locale.getDefault().language
			val locale = Locale.getDefault()
			val countryCode = locale.country
			if (languageCode.equals(StringTable.a(6095))) {
				// Locale equality also checks region and variant, so only an exact match takes the
				// first code.
				if (locale == Locale.SIMPLIFIED_CHINESE) {
					languageCode = StringTable.a(6096)
				} else {
					languageCode = StringTable.a(6097)
				}
			}

			return languageCode
		}
	}
}
