package com.pritatix.xswc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does: Robolectric creates the manifest's application class, then this
 * starts the manifest's launcher activity through to resumed. Run it alone with -Dtest=Launch; it
 * prints each message that reached Unity and finishes the activity. The tests start the app
 * through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Application application = RuntimeEnvironment.getApplication();
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** Launches the app and clears what the start logged, for a test that calls the game's methods. */
	public static UnityPlayerActivity game() throws ClassNotFoundException {
		UnityPlayerActivity game = (UnityPlayerActivity) launch().get();
		ShadowLog.clear();
		return game;
	}

	/** What was logged under tag: the player stand-in logs what reaches Unity, the SDK stand-in its calls. */
	public static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The messages that reached Unity, as "object.method: message". */
	public static List<String> unityMessages() {
		return logged("Unity");
	}

	@Test
	public void start() throws ClassNotFoundException {
		ActivityController<? extends Activity> app = launch();
		for (String message : unityMessages()) {
			System.out.println("UnitySendMessage " + message);
		}
		app.get().finish();
		app.pause().stop().destroy();
	}
}
