package com.callaro.commonlibrary

import epboe.J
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
			if (languageCode.equals(J.a(6095))) {
				// Locale equality also checks region and variant, so only an exact match takes the
				// first code.
				if (locale == Locale.SIMPLIFIED_CHINESE) {
					languageCode = J.a(6096)
				} else {
					languageCode = J.a(6097)
				}
			}

			return languageCode
		}
	}
}
