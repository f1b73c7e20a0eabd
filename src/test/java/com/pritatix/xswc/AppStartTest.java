package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start, then lifecycle and input. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startInitialisesTheSdkAndShowsThePlayerFullScreen() throws Exception {
		// System.err is swapped for a buffer so the stack trace printed during the start can be
		// counted. The finally block puts the real stream back even if the launch throws.
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		Activity activity;
		try {
			activity = Launch.launch().get();
		} finally {
			System.setErr(err);
		}

		assertTrue(RuntimeEnvironment.getApplication() instanceof UnionApplication);
		// The start sends exactly one message to Unity: the SDK's init answer, true.
		assertEquals(List.of("PritatixSdk.InitCallBack: true"), Launch.unityMessages());
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		// The window lets content extend into the short-edge display cutout and draws the system
		// bar backgrounds itself.
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
		assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The player view has to be the first child of the content frame.
		assertSame(((UnityPlayerActivity) activity).mUnityPlayer, content.getChildAt(0));
		// closeAndroidPDialog ran once: this platform has no mHiddenApiWarningShown, and the app
		// started all the same.
		assertEquals(1, printed.toString().split("NoSuchFieldException: mHiddenApiWarningShown", -1).length - 1);
	}

	@Test
	public void lifecycleAndInputReachTheSdkAndThePlayer() throws Exception {
		ActivityController<? extends Activity> app = Launch.launch();
		UnityPlayerActivity activity = (UnityPlayerActivity) app.get();
		// Clears the start's own lifecycle lines, so the list at the end holds only the steps
		// driven below.
		ShadowLog.clear();

		// restart() runs onRestart and then onStart, and newIntent() comes after resume. That
		// order shows up in the expected list.
		app.pause().stop().restart().resume().newIntent(new Intent("again"));
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		activity.onRequestPermissionsResult(8, new String[0], new int[0]);
		activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
		activity.onWindowFocusChanged(true);
		activity.onTrimMemory(Activity.TRIM_MEMORY_RUNNING_CRITICAL);
		activity.onLowMemory();
		// newIntent has to replace the activity's intent, not just be logged.
		assertEquals("again", activity.getIntent().getAction());

		// Each kind of input is expected to be consumed: key event, key down and touch all return
		// true.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));

		app.pause().stop().destroy();
		// RESULT_OK is -1, hence "onActivityResult 7 -1". Window focus, trim memory and low memory
		// add no line, so none of them is expected to reach the SDK.
		assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onActivityResult 7 -1", "onRequestPermissionsResult 8", "onConfigurationChanged",
				"onPause", "onStop", "onDestroy"), Launch.logged("PritatixSDK"));
	}
}
