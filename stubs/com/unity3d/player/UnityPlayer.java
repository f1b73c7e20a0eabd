/*
 * Stand-in for the Unity engine's player, which is not rebuilt here. It only lets the project's
 * code run: it records the activity that hosts it and logs each message sent to the game under
 * the tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + ": " + message);
	}

	public boolean injectEvent(InputEvent event) {
		return true;
	}

	public void quit() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void lowMemory() {
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}
}
