package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account, payment and quit, answered through PritatixCallback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private UnityPlayerActivity game;

	@Before
	public void launch() throws Exception {
		game = Launch.game();
	}

	@Test
	public void accountCallsAnswerLoginCallBackAndLogoutAnswersLogoutCallBack() {
		game.Login();
		game.QQLogin();
		game.WXLogin();
		game.PritatixLogin();
		game.SwitchAccount();
		game.Activate();
		game.AccountCenter();
		game.Helper("faq", "1", "2");
		game.Logout();

		List<String> messages = Launch.unityMessages();
		String[] calls = {"login", "qqLogin", "wxLogin", "pritatixLogin", "switchAccount", "activate", "accountCenter"};
		// There are seven login answers plus the logout answer. Helper is expected to send no
		// message: it only shows up in the SDK log, as the last line checks.
		assertEquals(calls.length + 1, messages.size());
		for (int i = 0; i < calls.length; i++) {
			assertTrue(messages.get(i), messages.get(i).startsWith("PritatixSdk.LoginCallBack: {\"call\":\"" + calls[i] + "\""));
		}
		assertTrue(messages.get(calls.length).startsWith("PritatixSdk.LogoutCallBack: {\"call\":\"logout\""));
		assertTrue(Launch.logged("PritatixSDK").contains("helper faq 1 2"));
	}

	@Test
	public void payAnswersPayCallBackAndOrderStatusAnswersGetPayOrderStatus() {
		game.Pay("order-17");
		game.GetPayOrderStatus("order-17");

		assertEquals(List.of("PritatixSdk.PayCallBack: {\"call\":\"pay\",\"paid\":false,\"order\":\"order-17\"}",
				"PritatixSdk.GetPayOrderStatus: {\"call\":\"getPayOrderStatus\",\"args\":[\"order-17\"]}"),
				Launch.unityMessages());
	}

	@Test
	public void quitAnswersQuitCallBack() {
		game.Quit();

		List<String> messages = Launch.unityMessages();
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).startsWith("PritatixSdk.QuitCallBack: {\"call\":\"quit\""));
	}
}
