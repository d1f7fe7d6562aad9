package com.callaro.gppwebview

import android.content.Intent

import androidx.browser.customtabs.CustomTabsClient

import com.callaro.commonlibrary.mainFramework

import strings.StringTable

/**
 * Start of the Custom Tab job: keeps the listener that GppCustomTabActivity reports to, binds the
 * Custom Tabs service when a browser offers one, and starts GppCustomTabActivity.
 */
object GppWebViewHandler {
    @JvmStatic
    var webViewComplete: WebViewComplete? = null

    @JvmStatic
    fun openCustomTab(url: String, callbackScheme: String, useUnSupportBrowser: Boolean, listener: WebViewComplete) {
        webViewComplete = listener
        val activity = mainFramework.getMainActivity()
        CustomTabsClient.getPackageName(activity, null)?.let {
            CustomTabsClient.bindCustomTabsService(activity, it, GppCustomTabHelper())
        }
        activity.startActivity(Intent(activity, GppCustomTabActivity::class.java)
            .putExtra(StringTable.a(1637), url)
            .putExtra(StringTable.a(1638), callbackScheme)
            .putExtra(StringTable.a(1636), useUnSupportBrowser))
    }
}
