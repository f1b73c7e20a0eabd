/*
 * Checks how the game reports the system language, checks the notification permission both through
 * the game's method and the static helper, and opens the notification settings page for this app.
 * The language test changes the locale through Robolectric qualifiers. The permission test blocks
 * posting through the shadow AppOpsManager.
 */
package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The language, and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class LangAndNotificationTest {

	private UnityPlayerActivity game;

	@Before
	public void launch() throws Exception {
		game = Launch.game();
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void languageCarriesTheCountryWhenThereIsOne() {
		// HeroSdkGetLang sends the language to Unity, while GetLangSystem returns it.
		game.HeroSdkGetLang();
		assertEquals(List.of("HeroSdk.GetLangCallBack: zh-CN"), Launch.unityMessages());
		assertEquals("zh-CN", game.GetLangSystem());

		// A locale with no region gives the language code alone.
		RuntimeEnvironment.setQualifiers("fr");
		assertEquals("fr", game.GetLangSystem());
	}

	@Test
	public void notificationPermissionIsCheckedAndAnswered() {
		Application application = RuntimeEnvironment.getApplication();
		// Notifications count as enabled until the app op is changed.
		assertTrue(game.NotificationEnabled());
		assertTrue(UnityPlayerActivity.isNotificationEnabled(application));

		AppOpsManager appOps = (AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE);
		// Setting the post-notification op to ignored for this app's uid and package has to turn
		// both checks false.
		shadowOf(appOps).setMode(AppOpsManager.OP_POST_NOTIFICATION, application.getApplicationInfo().uid,
				application.getPackageName(), AppOpsManager.MODE_IGNORED);
		assertFalse(game.NotificationEnabled());
		assertFalse(UnityPlayerActivity.isNotificationEnabled(application));

		// Only the instance method answers Unity; its two calls give two messages, and the static
		// check sends none.
		assertEquals(List.of("HeroSdk.CheckNotificationEnabledCallBack: true",
				"HeroSdk.CheckNotificationEnabledCallBack: false"), Launch.unityMessages());
	}

	@Test
	public void notificationSettingsOpenForThisApp() {
		game.OpenNotificationSetting();
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", page.getAction());
		// The game's method puts the package under the platform's APP_PACKAGE extra. The static
		// helper below instead uses "app_package" and "app_uid".
		assertEquals("com.pritatix.xswc", page.getStringExtra("android.provider.extra.APP_PACKAGE"));

		Application application = RuntimeEnvironment.getApplication();
		UnityPlayerActivity.gotoNotificationSetting(application);
		page = shadowOf(application).getNextStartedActivity();
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", page.getAction());
		assertEquals("com.pritatix.xswc", page.getStringExtra("app_package"));
		assertEquals(application.getApplicationInfo().uid, page.getIntExtra("app_uid", -1));
	}
}
