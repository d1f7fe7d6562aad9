/*
 * Reads device details for the host app: the Android ID from secure settings, a maker-and-model
 * name, a guest ID built from the Android ID and the current time, and the installing package.
 * Each getter returns a string-table default instead of failing, except getInstallSource, which
 * may throw NameNotFoundException.
 */
package com.callaro.commonlibrary

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import strings.StringTable

class GPPCommon {
	companion object {
		@JvmStatic
		fun getAndroidID(activity: Activity? = null): String {
			var act: Activity? = activity
			// Fall back to the activity registered by the Unity framework
			if (act == null) {
				// unityFramework.activity is lateinit, so reading it before init throws; that case
				// is treated as having no activity.
				act = try { unityFramework.getMainActivity() } catch (e: UninitializedPropertyAccessException) { null }
			}
			if (act != null) {
				try {
					return Settings.Secure.getString(
						act.contentResolver,
						StringTable.a(871)
					)
				} catch (e: Exception) {
				}
			}
			return StringTable.a(873)
		}

		@JvmStatic
		val deviceName: String
			get() {
				var deviceName: String

				try {
					val manufacturer = Build.MANUFACTURER
					val model = Build.MODEL
					deviceName = "$manufacturer $model"
				} catch (e: Exception) {
					deviceName = StringTable.a(874)
				}
				return deviceName
			}

		@JvmStatic
		fun getGuestID(activity: Activity? = null): String {
			try {
				val androidID: String = getAndroidID(activity)
				if (androidID.isNotEmpty()) {
					val hashcode: String =
						androidID.replace(StringTable.a(875), StringTable.a(876))
					// The result is the edited ID, '#', then epoch milliseconds, so repeated calls
					// give different IDs.
					return hashcode + "#" + System.currentTimeMillis()
				}
			} catch (e: Exception) {
			}
			return StringTable.a(877)
		}

		@JvmStatic
		@Throws(PackageManager.NameNotFoundException::class)
		fun getInstallSource(activity: Activity): String {
			val pm: PackageManager = activity.getPackageManager()

			var billingSource: String = StringTable.a(879)
			// API 30 and above read the installer through getInstallSourceInfo, and older versions
			// use getInstallerPackageName; a null installer keeps the default.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (pm.getInstallSourceInfo(activity.getPackageName()).getInstallingPackageName() != null) {
					billingSource =
						pm.getInstallSourceInfo(activity.getPackageName())
							.getInstallingPackageName()!!
				}
			} else {
				if (pm.getInstallerPackageName(activity.getPackageName()) != null) {
					billingSource = pm.getInstallerPackageName(activity.getPackageName())!!
				}
			}

			return billingSource
		}
	}
}
