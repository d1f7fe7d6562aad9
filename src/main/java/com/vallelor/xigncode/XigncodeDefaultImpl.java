/*
 * Tracks the app's live activities in a list and ties the XigncodeClient singleton to that list.
 * The client is initialized when the first activity is recorded and cleaned up when the list
 * empties again, and pause and resume events are forwarded as they happen. One shared instance
 * serves both as the application's lifecycle callback and as the client's callback. OnHackDetected
 * calls run on the UI thread of the activity that was last created, started or resumed.
 */
package com.vallelor.xigncode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import strings.StringTable;

import java.util.ArrayList;
import java.util.List;

public class XigncodeDefaultImpl implements XigncodeClientSystem.Callback, Application.ActivityLifecycleCallbacks
{
	static final String LOG_TAG = null;
	/**
	 * Both initialize overloads share this instance, so every registration uses one object and one
	 * activity list.
	 */
	private static XigncodeDefaultImpl smInstance = null;
	
	List<Activity> mActivties = new ArrayList<Activity>();
	Activity mCurrentActivity; 
	
	static
	{
		StringTable.initClass(XigncodeDefaultImpl.class, 136);
	}
	
	public static void initialize(Activity activity)
	{
		if(null == smInstance)
		{
			smInstance = new XigncodeDefaultImpl();
		}
		
		// Each call registers the shared instance again. The passed activity is recorded directly
		// because a callback registered now is not told of a creation that has already been
		// dispatched.
		activity.getApplication().registerActivityLifecycleCallbacks(smInstance);
		smInstance.onActivityCreated(activity);
	}

	public static void initialize(Application application)
	{
		if(null == smInstance)
		{
			smInstance = new XigncodeDefaultImpl();
		}
		
		application.registerActivityLifecycleCallbacks(smInstance);
	}
	
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
		String activityName = activity.getLocalClassName();
		String msg = StringTable.get(8543) + activityName;
		Log.v(StringTable.get(8544), msg);
		
		onActivityCreated(activity);
	}
	
	private void onActivityCreated(Activity activity)
	{
		// The list is empty at start and again after every tracked activity is destroyed, so the
		// client is initialized each time the count rises from zero.
		if(mActivties.isEmpty()) // first activity
		{
			String tag = StringTable.get(8540);
			Log.v(tag, StringTable.get(8539));

			XigncodeClient xigncode = XigncodeClient.getInstance();
			String packageName = activity.getPackageName();
			xigncode.initialize(activity, StringTable.get(8541), packageName, this);
			Log.v(tag, StringTable.get(8542));
		}
		
		mCurrentActivity = activity;
		mActivties.add(mCurrentActivity);
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		String activityName = activity.getLocalClassName();
		String msg = StringTable.get(8545) + activityName;
		String tag = StringTable.get(8546);
		Log.v(tag, msg);
		
		mActivties.remove(activity);
		
		// This cleanup pairs with the start in onActivityCreated. With A and B open, destroying A
		// leaves one entry; destroying B then empties the list and cleans up.
		if(mActivties.isEmpty())
		{
			Log.v(tag, StringTable.get(8547));
			XigncodeClient xigncode = XigncodeClient.getInstance();
			xigncode.cleanup();
			Log.v(tag, StringTable.get(8548));
		}
		
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		String activityName = activity.getLocalClassName();
		String msg = StringTable.get(8549) + activityName;
		Log.v(StringTable.get(8550), msg);
		
		XigncodeClient xigncode = XigncodeClient.getInstance();
		xigncode.onPause();
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		String activityName = activity.getLocalClassName();
		String msg = StringTable.get(8551) + activityName;
		Log.v(StringTable.get(8552), msg);
		
		mCurrentActivity = activity;
		XigncodeClient xigncode = XigncodeClient.getInstance();
		xigncode.onResume();
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
		
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
		String activityName = activity.getLocalClassName();
		String msg = StringTable.get(8553) + activityName;
		Log.v(StringTable.get(8554), msg);
		
		mCurrentActivity = activity;
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
		String activityName = activity.getLocalClassName();
		String msg = StringTable.get(8555) + activityName;
		Log.v(StringTable.get(8556), msg);
	}
	
	@Override
	public void OnHackDetected(int hackCode, String hackMsg)
	{
		// Needs a recorded activity. runOnUiThread runs the runnable at once when already on that
		// activity's UI thread, and queues it there otherwise.
		mCurrentActivity.runOnUiThread(
				new HackDetectedRunnable(mCurrentActivity, hackCode, hackMsg)
				);
	}
	
	@Override
	public int SendPacket(byte[] data)
	{
		return 0;
	}

	@Override
	public void OnLog(String message)
	{
	}
	
};
