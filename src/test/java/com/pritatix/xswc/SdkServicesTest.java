package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ads and plug-ins, properties, reports, SDK pages and data, leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {

	private UnityPlayerActivity game;

	@Before
	public void launch() throws Exception {
		game = Launch.game();
	}

	@Test
	public void adsPlugInsAndObbAnswerTheirOwnCallBacks() {
		game.PlayAd("reward", "slot1");
		game.StartPlugIn("forum", "open");
		game.ObbDownload("obb");

		// Each service answers its own callback. The call's arguments come back in order as a JSON
		// array.
		assertEquals(List.of("PritatixSdk.SDKAdPlayCallBack: {\"call\":\"start\",\"args\":[\"reward\",\"slot1\"]}",
				"PritatixSdk.PlugInCallBack: {\"call\":\"start\",\"args\":[\"forum\",\"open\"]}",
				"PritatixSdk.ObbDownloadCallBack: {\"call\":\"start\",\"args\":[\"obb\"]}"), Launch.unityMessages());
	}

	@Test
	public void propertiesAnswerTerminalAndOsThemselvesAndAskTheSdkForOtherKeys() {
		assertEquals(Build.MODEL, game.GetProperties("terminInfo"));
		assertEquals(Build.VERSION.RELEASE, game.GetProperties("osVer"));
		assertNull(game.GetProperties("channelId"));
		assertEquals(Build.MODEL + " Android " + Build.VERSION.RELEASE, game.GetDeviceInfo());
	}

	@Test
	public void reportsReachTheSdk() {
		game.LevelUpReport("{\"level\":3}");
		game.LoginReport("{\"role\":1}");
		game.CreateRoleReport("{\"role\":2}");
		game.EventReport("plug", "key", "value");

		// Reports send nothing to Unity; they only show up as SDK log lines.
		assertEquals(List.of("levelUpReport {\"level\":3}", "loginReport {\"role\":1}", "createRoleReport {\"role\":2}",
				"eventReport plug key value"), Launch.logged("PritatixSDK"));
	}

	@Test
	public void sdkPagesAndDataAnswerTheirOwnCallBacks() {
		game.ShowWebView("https://example.com/notice");
		game.Request("news", "{}");
		game.GetChannelExtInfo("ext", "key");
		game.GetAdultMessage();
		game.Invite("friend", "room");

		// ShowWebView only logs, so the Unity list below starts with the Request answer.
		assertEquals(List.of("showWebView https://example.com/notice"), Launch.logged("PritatixSDK"));
		// GetAdultMessage asks for channel ext info with null and "adult", and its answer goes to
		// AdultCallBack, not GetChannelExtInfo.
		assertEquals(List.of("PritatixSdk.RequestCallBack: {\"call\":\"request\",\"args\":[\"news\",\"{}\"]}",
				"PritatixSdk.GetChannelExtInfo: {\"call\":\"getChannelExtInfo\",\"args\":[\"ext\",\"key\"]}",
				"PritatixSdk.AdultCallBack: {\"call\":\"getChannelExtInfo\",\"args\":[null,\"adult\"]}",
				"PritatixSdk.InviteCallBack: {\"call\":\"invite\",\"args\":[\"friend\",\"room\"]}"), Launch.unityMessages());
	}

	@Test
	public void leaderboardsAndAchievementsReachTheSdk() {
		game.ShowLeaderboards("board");
		game.SubmitScore("board", "120", 5L);
		game.UnlockAchievement("first", "warrior", 50);
		game.ShowAchievements("first");

		// The long 5L passed to SubmitScore shows up as "5".
		assertEquals(List.of("showLeaderboards board", "submitScore board 120 5", "unlockAchievement first warrior 50",
				"showAchievements first"), Launch.logged("PritatixSDK"));
	}
}
