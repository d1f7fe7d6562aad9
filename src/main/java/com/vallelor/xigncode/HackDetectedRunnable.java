package com.vallelor.xigncode;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Hack-detection UI: shows the detected hack's code and message in a dialog on the given activity.
 */
public class HackDetectedRunnable implements Runnable
{
	private final Activity mActivity;
	private final int mHackCode;
	private final String mHackMsg;

	public HackDetectedRunnable(Activity activity, int hackCode, String hackMsg)
	{
		mActivity = activity;
		mHackCode = hackCode;
		mHackMsg = hackMsg;
	}

	@Override
	public void run()
	{
		new AlertDialog.Builder(mActivity)
				.setTitle(String.valueOf(mHackCode))
				.setMessage(mHackMsg)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
