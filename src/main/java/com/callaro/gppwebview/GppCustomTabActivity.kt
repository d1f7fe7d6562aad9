/*
 * Opens a URL in a Custom Tab and reports one result back through
 * GppWebViewHandler.webViewComplete before finishing. onCreate reads the URL, callback scheme and
 * fallback flag from the intent, takes the pre-built session from GppCustomTabHelper and picks a
 * browser. It tries the Custom Tabs provider if it is on the supported list, then the first
 * installed and enabled package on that list, then any browser if the flag allows. A result comes
 * back either through onNewIntent, when a redirect reaches this activity, or through a later
 * onResume, when the user returns without one.
 */
package com.callaro.gppwebview

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

import com.callaro.commonlibrary.mainFramework

import strings.StringTable

/**
 * CustomTab 처리 Activity.
 *
 * @description : CustomTab을 대신 실행하고 완료시 결과를 전달한다.
 * @package : com.callaro.gppwebview
 */
class GppCustomTabActivity : AppCompatActivity() {
    val TAG = StringTable.a(1615)

    private var url: String? = null
    private var callbackScheme: String? = null
    private var useUnSupportBrowser = false
    /**
     * Stays false until the first onResume, which runs right after onCreate. Any later onResume
     * can then be treated as the user coming back from the tab.
     */
    private var customTabsInit = false

    /**
     * Delivers to the registered listener and then clears it, so only the first call reaches it
     * and later calls just finish. Android calls onNewIntent before onResume, so when a redirect
     * returns, parseUri delivers first and the onResume call only closes the activity.
     */
    val completeHandler = { result: String, code: String ->
        runOnUiThread {
            GppWebViewHandler.webViewComplete?.let {
                it.webViewCompleteReceived(result, code)
                GppWebViewHandler.webViewComplete = null
            }
            finish()
        }
    }

    /**
     * Looks the package up through the main activity's PackageManager. Returns true only if the
     * package exists, is enabled and has FLAG_INSTALLED set. An unknown package returns false.
     */
    private fun isPackageInstalledAndEnabled(pkgName: String): Boolean {
        return try {
            val pm = mainFramework.getMainActivity().packageManager
            val packageInfo = pm.getPackageInfo(pkgName, 0)
            val applicationInfo = packageInfo.applicationInfo!!

            applicationInfo.enabled && ((applicationInfo.flags and ApplicationInfo.FLAG_INSTALLED) != 0)
        } catch (e: PackageManager.NameNotFoundException) {
            false // 패키지를 찾지 못한 경우 false 반환
        }
    }

    private fun parseUri(uri: Uri) {
        Log.d(TAG, StringTable.a(1625) + uri)
        try {
            // The match is a substring test on the whole URI. A scheme "myapp" matches any URI
            // containing "myapp" anywhere. Both branches pass the full URI as the second value,
            // with different result codes.
            if (callbackScheme != null && uri.toString().contains(callbackScheme!!)) {
                Log.d(TAG, StringTable.a(1627))
                completeHandler(StringTable.a(1628), uri.toString())
            } else {
                Log.d(TAG, StringTable.a(1629))
                completeHandler(StringTable.a(1630), uri.toString())
                finish()
            }
        } catch (e: Exception) {
            val errorMsg = StringTable.a(1631) + e
            Log.e(TAG, errorMsg)
            runOnUiThread {
                completeHandler(StringTable.a(1634), errorMsg)
                finish()
            }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any returned activity result closes this activity without reporting through
        // completeHandler.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, StringTable.a(1635))
        setContentView(R.layout.activity_gpp_customtab)

        try {
            // A missing flag reads as false. Missing URL or scheme extras read as null.
            useUnSupportBrowser = intent.getBooleanExtra(StringTable.a(1636), false)
            url = intent.getStringExtra(StringTable.a(1637))
            callbackScheme = intent.getStringExtra(StringTable.a(1638))

            Log.d(TAG, StringTable.a(1639) + url)
            Log.d(TAG, StringTable.a(1640) + callbackScheme)
        } catch (e: Exception) {
            Log.e(TAG, StringTable.a(1641) + e.message)
            val errorMsg = StringTable.a(1642) + e.message
            completeHandler(StringTable.a(1643), errorMsg)
            return
        }

        runOnUiThread {
            // The session is consumed here. A later launch gets null unless the helper has
            // prepared a new one, and the builder then works without a session.
            val session = GppCustomTabHelper.getPreparedSessionOnce()
            val customTabsIntent = CustomTabsIntent.Builder(session).build()
            Log.d(TAG, StringTable.a(1618) + url)

            val packageName = CustomTabsClient.getPackageName(mainFramework.getMainActivity(), null)
            // The provider package is used directly only when it is on the supported list.
            if (packageName != null && GppCustomTabHelper.getSupportBrowserList().contains(packageName)) {
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(this, Uri.parse(url))
                return@runOnUiThread
            }

            // The list order is the priority: the first installed and enabled package wins.
            for (pkg in GppCustomTabHelper.getSupportBrowserList()) {
                customTabsIntent.intent.setPackage(pkg)
                if (isPackageInstalledAndEnabled(pkg)) {
                    customTabsIntent.launchUrl(this, Uri.parse(url))
                    return@runOnUiThread
                }
            }

            // With the package cleared, the system chooses the handler. This happens only when the
            // caller allowed it and some activity can open a web page. Otherwise the failure
            // result is reported.
            if (useUnSupportBrowser && GppCustomTabHelper.canOpenWebPage(mainFramework.getMainActivity())) {
                customTabsIntent.intent.setPackage(null)
                customTabsIntent.launchUrl(this, Uri.parse(url))
            } else {
                Log.d(TAG, StringTable.a(1621))
                completeHandler(StringTable.a(1620), StringTable.a(1619))
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, StringTable.a(1644))

        // Intents without data are ignored, so no result is sent for them.
        intent?.data?.let { parseUri(it) }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, StringTable.a(1645))
        // The first onResume only sets the flag. A later one means the user returned from the tab,
        // so a result is reported.
        if (customTabsInit) {
            Log.d(TAG, StringTable.a(1646))
            runOnUiThread {
                completeHandler(StringTable.a(1623), StringTable.a(1624))
                finish()
            }
        }
        customTabsInit = true
    }
}
