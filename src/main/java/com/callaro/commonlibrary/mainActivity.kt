/*
 * An AppCompat activity that only inflates the activity_main layout when it is created.
 */
package com.callaro.commonlibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class mainActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
	}
}
