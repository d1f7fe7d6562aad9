package com.callaro.commonlibrary

import strings.StringTable
import java.util.Locale

class GPPLocale {
	companion object {
		@JvmStatic
		fun getCountryCode(): String {
			// Empty when the default locale has no region.
			return Locale.getDefault().country
		}

		@JvmStatic
		fun getLanguage(): String {
			var languageCode: String = Locale.getDefault().language
			val locale = Locale.getDefault()
			val countryCode = locale.country
			if (languageCode.equals(StringTable.a(6095))) {
				// The simplified script, or no script and a region that writes it, takes the first code.
				if (locale.script == "Hans" || (locale.script.isEmpty() && countryCode in listOf("CN", "SG", "MY"))) {
					languageCode = StringTable.a(6096)
				} else {
					languageCode = StringTable.a(6097)
				}
			}

			return languageCode
		}
	}
}
