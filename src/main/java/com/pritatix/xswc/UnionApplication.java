/*
 * Runs the parent application's startup, then reflectively creates an optional class and calls its
 * initGame with this application as context, logging the outcome.
 */
package com.pritatix.xswc;

import android.content.Context;
import android.util.Log;

import com.pritatix.sdk.PritatixApplication;

public final class UnionApplication extends PritatixApplication
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		try
		{
			// Initialise the protection proxy reflectively, passing this application as context
			Class<?> appclass = Class.forName("com.ijiami.ProxyApplication");
			// Class.forName throws instead of returning null, so a missing class reaches the catch
			// and startup continues.
			if (appclass != null)
			{
				Object applicationobject = appclass.newInstance();
				
				appclass.getMethod("initGame", Context.class).invoke(applicationobject, this);

				Log.d("unity", "init  proxy success");
			}

		}
		catch (Exception e)
		{
			Log.e("unity", "init  proxy fail  ");
			e.printStackTrace();
		}
	}
}
