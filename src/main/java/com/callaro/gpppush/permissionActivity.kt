package com.callaro.gpppush

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import strings.StringTable

@SuppressLint("CustomSplashScreen")
class permissionActivity : AppCompatActivity() {
    val TAG = StringTable.get(570)

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog. Save the return value, an instance of
    // ActivityResultLauncher.
    private val requestPermissionLauncher =
        registerForActivityResult(
                ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            // isGranted 가 아니더라도 앱 실행
            gppPushService.getInstance().setPermissionIsGranted(isGranted)
            finish()
        }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If the permission is already granted, the dialog is skipped and the result is
            // reported as true.
            if (ContextCompat.checkSelfPermission(this, StringTable.get(572)) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
                gppPushService.getInstance().setPermissionIsGranted(true)
                finish()
            } else {
                requestPermissionLauncher.launch(StringTable.get(572))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        askNotificationPermission()
    }
}
