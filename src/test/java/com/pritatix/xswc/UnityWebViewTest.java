/*
 * Tests the community page, the UnityWebView activity that the game's OpenCommunity starts.
 * openController starts the game, calls OpenCommunity, takes the intent that call started and
 * builds UnityWebView from it, as Android would. Tests then reach the WebView by its id and its
 * clients through ShadowWebView. The page's behaviour is checked through those clients: loading,
 * navigation, Back, closing by console message and the file chooser. Each test opens its own page.
 */
package com.pritatix.xswc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The community page. */
@RunWith(RobolectricTestRunner.class)
public class UnityWebViewTest {

	/** Opens the page as the game does, through OpenCommunity. */
	private static UnityWebView open(String url, String dir) throws Exception {
		return openController(url, dir).get();
	}

	private static ActivityController<UnityWebView> openController(String url, String dir) throws Exception {
		UnityPlayerActivity game = Launch.game();
		game.OpenCommunity(url, dir);
		Intent started = shadowOf(game).getNextStartedActivity();
		// OpenCommunity is expected to start UnityWebView directly.
		assertEquals(UnityWebView.class.getName(), started.getComponent().getClassName());
		// setup() takes the page through create, start and resume, so the URL is already loaded
		// when a test looks at it.
		return Robolectric.buildActivity(UnityWebView.class, started).setup();
	}

	private static WebView webView(Activity page) {
		return page.findViewById(R.id.webView);
	}

	@Test
	public void communityPageLoadsTheUrlInTheOrientationAsked() throws Exception {
		UnityWebView page = open("https://example.com/community", "1");
		assertEquals("https://example.com/community", shadowOf(webView(page)).getLastLoadedUrl());
		// The dir argument picks the orientation. In this test "1" gives portrait, "2" gives
		// sensor landscape and "0" leaves it unspecified.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

		// An empty URL loads the page's fixed default address.
		page = open("", "2");
		assertEquals("http://www.baidu.com/", shadowOf(webView(page)).getLastLoadedUrl());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());

		page = open("https://example.com/community", "0");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, page.getRequestedOrientation());
	}

	@Test
	public void navigationStaysInTheViewAndBackAsksThePage() throws Exception {
		UnityWebView page = open("https://example.com/community", "1");
		WebView view = webView(page);
		ShadowWebView shadow = shadowOf(view);
		// The assertion message holds the rule: a link that asks for a new window stays in this
		// view.
		assertFalse("a new window opens in this view", view.getSettings().supportMultipleWindows());

		// The page handles each link itself: it returns true and loads the URL into the same view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/post/1"));
		assertEquals("https://example.com/post/1", shadow.getLastLoadedUrl());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// With no history, Back falls through to the default, and the last loaded URL does not
		// change.
		assertEquals("without history, Back is the default", "https://example.com/post/1", shadow.getLastLoadedUrl());

		shadow.pushEntryToHistory("https://example.com/community");
		shadow.pushEntryToHistory("https://example.com/post/1");
		// Once there is a page to go back to, Back is consumed and handed to the page's
		// onBackClick script instead of the WebView's own back.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("javascript:window.onBackClick && window.onBackClick()", shadow.getLastLoadedUrl());
	}

	@Test
	public void pageClosesItselfThroughItsConsoleMessage() throws Exception {
		UnityWebView page = open("https://example.com/community", "1");
		WebView view = webView(page);
		WebChromeClient chrome = shadowOf(view).getWebChromeClient();

		// An ordinary console message is not consumed and leaves the page open.
		assertFalse(chrome.onConsoleMessage(new ConsoleMessage("ready", "page", 1, ConsoleMessage.MessageLevel.LOG)));
		assertFalse(page.isFinishing());

		// This console error is the page's close signal: the chrome client consumes it, finishes
		// the page and destroys the WebView.
		assertTrue(chrome.onConsoleMessage(new ConsoleMessage("TypeError: window.closeThisWebView is not a function",
				"page", 1, ConsoleMessage.MessageLevel.ERROR)));
		assertTrue(page.isFinishing());
		assertTrue(shadowOf(view).wasDestroyCalled());
	}

	/** What the WebView hands over for a file input with this accept type. */
	private static WebChromeClient.FileChooserParams accepting(String type) {
		// Builds params whose accept types hold the single given type. createIntent returns null
		// here, so any intent checked below is one the page builds itself.
		return new WebChromeClient.FileChooserParams() {
			@Override public int getMode() { return MODE_OPEN; }
			@Override public String[] getAcceptTypes() { return new String[] {type}; }
			@Override public boolean isCaptureEnabled() { return false; }
			@Override public CharSequence getTitle() { return null; }
			@Override public String getFilenameHint() { return null; }
			@Override public Intent createIntent() { return null; }
		};
	}

	@Test
	public void fileChooserAnswersThePickOrAnEmptyArray() throws Exception {
		ActivityController<UnityWebView> controller = openController("https://example.com/community", "0");
		UnityWebView page = controller.get();
		WebView view = webView(page);
		WebChromeClient chrome = shadowOf(view).getWebChromeClient();
		WebChromeClient.FileChooserParams images = accepting("image/*");
		List<Uri[]> answers = new ArrayList<>();

		// Each call passes a new callback, so answers records every answer separately, one entry
		// per answer, in order.
		assertTrue(chrome.onShowFileChooser(view, answers::add, images));
		ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
		// The chooser is started for a result with the page's Android 5 request code. The wrapped
		// GET_CONTENT intent asks for the accepted type.
		assertEquals(UnityWebView.FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5, picker.requestCode);
		Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
		assertEquals("image/*", content.getType());
		// A cancelled pick has to answer an empty array rather than null. That becomes answers[0].
		page.onActivityResult(picker.requestCode, Activity.RESULT_CANCELED, null);

		chrome.onShowFileChooser(view, answers::add, images);
		Uri picked = Uri.parse("content://media/external/images/1");
		page.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(picked));

		// Two choosers were answered once each: the cancel as an empty array and the pick as that
		// single Uri.
		assertEquals(2, answers.size());
		assertArrayEquals(new Uri[0], answers.get(0));
		assertArrayEquals(new Uri[] {picked}, answers.get(1));

		// A file input without accept gives one empty type: any file may be picked.
		chrome.onShowFileChooser(view, answers::add, accepting(""));
		content = shadowOf(page).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("*/*", content.getType());

		// The page is made anew (the screen turned) while the picker is open; the pick then has
		// no callback to answer.
		controller.recreate();
		// The result arrives with the same request code. Both earlier callbacks were already
		// answered, so a third entry here would mean an answered callback was answered again.
		controller.get().onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(2, answers.size());
	}
}
