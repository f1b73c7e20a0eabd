/*
 * Stand-in for the channel SDK (sign-in, payment, ads, reports), which is not served anywhere and
 * is not rebuilt: only the members the project calls. No account service is here, payment always
 * answers unpaid, and each call handed a Callable answers it once with its own name and arguments.
 */
package com.pritatix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class PritatixSDK {

	private static final String TAG = "PritatixSDK";
	private static final PritatixSDK INSTANCE = new PritatixSDK();

	public static PritatixSDK getInstance() {
		return INSTANCE;
	}

	public static void initSDK(Activity activity, IPritaTixCallback callback, Callable<Boolean> result) {
		result.call(true);
	}

	private static String json(String call, Object... keysAndValues) {
		try {
			JSONObject answer = new JSONObject().put("call", call);
			for (int i = 0; i < keysAndValues.length; i += 2) {
				answer.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
			return answer.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String noAccount(String call) {
		return json(call, "message", "no account service here");
	}

	private static String withArgs(String call, Object... args) {
		return json(call, "args", new JSONArray(Arrays.asList(args)));
	}

	private static void log(String what) {
		Log.d(TAG, what);
	}

	public void login(IPritaTixCallback callback) {
		callback.loginCallBack(noAccount("login"));
	}

	public void qqLogin(IPritaTixCallback callback) {
		callback.loginCallBack(noAccount("qqLogin"));
	}

	public void wxLogin(IPritaTixCallback callback) {
		callback.loginCallBack(noAccount("wxLogin"));
	}

	public void pritatixLogin(IPritaTixCallback callback) {
		callback.loginCallBack(noAccount("pritatixLogin"));
	}

	public void switchAccount(IPritaTixCallback callback) {
		callback.loginCallBack(noAccount("switchAccount"));
	}

	public void activate(IPritaTixCallback callback) {
		callback.loginCallBack(noAccount("activate"));
	}

	public void accountCenter(IPritaTixCallback callback) {
		callback.loginCallBack(noAccount("accountCenter"));
	}

	public void logout(IPritaTixCallback callback) {
		callback.loginOutCallBack(noAccount("logout"));
	}

	public void quit(IPritaTixCallback callback) {
		callback.quitCallBack(noAccount("quit"));
	}

	public void pay(String order, IPritaTixCallback callback) {
		callback.payCallBack(json("pay", "paid", false, "order", order));
	}

	public void start(String name, Callable<Object> result, String arg) {
		result.call(withArgs("start", name, arg));
	}

	public void start(String name, Callable<Object> result) {
		result.call(withArgs("start", name));
	}

	public void getPayOrderStatus(String order, Callable<String> result) {
		result.call(withArgs("getPayOrderStatus", order));
	}

	public void invite(String arg1, String arg2, Callable<String> result) {
		result.call(withArgs("invite", arg1, arg2));
	}

	public void request(String arg1, String arg2, Callable<String> result) {
		result.call(withArgs("request", arg1, arg2));
	}

	public void getChannelExtInfo(String arg1, String arg2, Callable<String> result) {
		result.call(withArgs("getChannelExtInfo", arg1, arg2));
	}

	public String getDeviceInfo(String arg) {
		return Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	/** No channel settings are here. */
	public String getPropertiesValue(String key) {
		return null;
	}

	public void helper(String arg1, String arg2, String arg3, IPritaTixCallback callback) {
		log("helper " + arg1 + " " + arg2 + " " + arg3);
	}

	public void showWebView(String url) {
		log("showWebView " + url);
	}

	public void levelUpReport(String data, IPritaTixCallback callback) {
		log("levelUpReport " + data);
	}

	public void loginReport(String data, IPritaTixCallback callback) {
		log("loginReport " + data);
	}

	public void createRoleReport(String data, IPritaTixCallback callback) {
		log("createRoleReport " + data);
	}

	public void eventReport(String plugName, String eventKey, String value) {
		log("eventReport " + plugName + " " + eventKey + " " + value);
	}

	public void showLeaderboards(String leaderboardId) {
		log("showLeaderboards " + leaderboardId);
	}

	public void submitScore(String leaderboardId, String score, long extKey) {
		log("submitScore " + leaderboardId + " " + score + " " + extKey);
	}

	public void unlockAchievement(String leaderboardId, String playClass, int progressPercent) {
		log("unlockAchievement " + leaderboardId + " " + playClass + " " + progressPercent);
	}

	public void showAchievements(String leaderboardId) {
		log("showAchievements " + leaderboardId);
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + " " + resultCode);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		log("onRequestPermissionsResult " + requestCode);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		log("onConfigurationChanged");
	}

	public void onStart() {
		log("onStart");
	}

	public void onRestart() {
		log("onRestart");
	}

	public void onResume() {
		log("onResume");
	}

	public void onPause() {
		log("onPause");
	}

	public void onStop() {
		log("onStop");
	}

	public void onDestroy() {
		log("onDestroy");
	}
}
