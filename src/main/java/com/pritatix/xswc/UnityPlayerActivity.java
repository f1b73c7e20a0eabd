/*
 * Hosts the Unity player as a full-screen activity and bridges Unity scripts to the PritatixSDK
 * singleton. onCreate starts the SDK before it creates the player. Most later lifecycle, input and
 * memory callbacks are then passed to the player, the SDK, or both. Methods called from scripts
 * hand their arguments to the SDK, mostly with the shared callback field. Answers that come
 * through one-off Callable objects are sent back with UnitySendMessage, as strings, to a named
 * Unity object and method. A few helpers answer locally instead: locale strings, device
 * properties, asset properties and notification checks.
 */
package com.pritatix.xswc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Entry activity hosting the Unity player; its public methods are called from Unity scripts and
 * answer asynchronously through UnitySendMessage to the "PritatixSdk" or "HeroSdk" objects.
 */
public class UnityPlayerActivity extends Activity
{
	/**
	 * Assigned in onCreate; the lifecycle and input overrides below use it without a null check,
	 * so they rely on onCreate having run first.
	 */
	protected UnityPlayer mUnityPlayer;

	private Activity activity;
	/**
	 * One PritatixCallback instance shared by every SDK call here that takes an IPritaTixCallback,
	 * so all of those results arrive through the same object.
	 */
	private IPritaTixCallback callback = new PritatixCallback();
	boolean isCallBack = false;
	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to come before any content is set, so it runs ahead of
		// setContentView further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		activity  = this;
		// Runs before the SDK starts; any exception inside it is only printed, so startup goes on
		// either way.
		closeAndroidPDialog();

		// The init result arrives later through the Callable, and Boolean.toString turns it into
		// the text "true" or "false" for PritatixSdk.InitCallBack.
		PritatixSDK.initSDK(activity, callback, new Callable<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {
				UnityPlayer.UnitySendMessage("PritatixSdk", "InitCallBack", aBoolean.toString());
			}
		});

		getWindow().setFormat(PixelFormat.RGBX_8888);

		// reset to fullscreen
		setFullScreenWindowLayout(getWindow());

		// The player is built only after the SDK init call and window setup. It is then made the
		// whole content view and given focus, so key events reach it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}

	/**
	 * Two reflective steps, each in its own try block, so a failure in the first still lets the
	 * second run.
	 */
	private void closeAndroidPDialog(){
		try {
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			// A null receiver works because currentActivityThread is static; the instance it
			// returns is the object whose mHiddenApiWarningShown flag is set to true below.
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	public static void setFullScreenWindowLayout(Window window) {
		// Below Android 9 (API 28) nothing changes, since layoutInDisplayCutoutMode and the cutout
		// constant used below only exist from that level.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			return;

		// SYSTEM_UI_FLAG_LAYOUT_STABLE 使全屏时顶部状态栏不变形
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		// 由窗口绘制系统栏背景
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// 状态栏透明
		window.setStatusBarColor(Color.TRANSPARENT);

		// 在凹槽屏中使用短边的切口区域
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		// The changed attributes must be written back with setAttributes for the cutout mode to
		// apply to the window.
		window.setAttributes(lp);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs after super.attachBaseContext, so the activity's base context is
		// already set when the extra dex files are installed.
		MultiDex.install(this);// 注册multidex
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return this new intent instead of the one that
		// first started the activity.
		setIntent(intent);
		PritatixSDK.getInstance().onNewIntent(intent);
	}

	/**
	 * Builds a tag from the configuration locale: the language, plus "-" and the country when a
	 * country is set. For example, zh with CN gives "zh-CN", while en with an empty country gives
	 * "en". The tag is sent to HeroSdk.GetLangCallBack rather than returned.
	 */
	public void HeroSdkGetLang () {
		Context context = this.getApplicationContext();
		Configuration config = context.getResources().getConfiguration();
		String retVal = null;
		String lang = config.locale.getLanguage();
		String country = config.locale.getCountry();
		if (country != null && country.length() > 0) {
			retVal = lang + "-" + country;
		} else {
			retVal = lang;
		}
		UnityPlayer.UnitySendMessage("HeroSdk", "GetLangCallBack", retVal);
	}

	/**
	 * Builds the same locale tag as HeroSdkGetLang, but returns it straight to the caller instead
	 * of sending a message.
	 */
	public String GetLangSystem () {
		Context context = this.getApplicationContext();
		Configuration config = context.getResources().getConfiguration();
		String retVal = null;
		String lang = config.locale.getLanguage();
		String country = config.locale.getCountry();
		if (country != null && country.length() > 0) {
			retVal = lang + "-" + country;
		} else {
			retVal = lang;
		}
		return retVal;
	}

	/**
	 * Login and the account, pay and report methods below all pass the shared callback, so their
	 * results are handled there and nothing is sent to Unity from these methods directly.
	 */
	public void Login() {
		Log.d("PritatixSDK", "login start .. ");
		PritatixSDK.getInstance().login(callback);
	}

	public void QQLogin(){
		PritatixSDK.getInstance().qqLogin(callback);
	}

	public void WXLogin(){
		PritatixSDK.getInstance().wxLogin(callback);
	}

	public void Activate() {
		PritatixSDK.getInstance().activate(callback);
	}
	
	public void Pay(String arg) {
		Log.d("unityPay", arg);
		// arg is handed to the SDK unchanged after being logged under the unityPay tag.
		PritatixSDK.getInstance().pay(arg, callback);
	}
	
	public void AccountCenter() {
		PritatixSDK.getInstance().accountCenter(callback);
	}
	
	public void Helper(String arg1, String arg2, String arg3) {
		PritatixSDK.getInstance().helper(arg1, arg2, arg3, callback);
	}
	
	/**
	 * Uses the SDK's general start entry point. Whatever the Callable receives is made into text
	 * with String.valueOf, so a null result becomes "null", and is sent to
	 * PritatixSdk.SDKAdPlayCallBack.
	 */
	public void PlayAd(final String arg1 , String arg2) {
		PritatixSDK.getInstance().start(arg1, new Callable<Object>() {

			@Override
			public void call(Object playAd) {
				Log.d("playAd", String.valueOf(playAd));
				UnityPlayer.UnitySendMessage("PritatixSdk", "SDKAdPlayCallBack", String.valueOf(playAd));
			}
		}, arg2);
	}
	
	public void Quit() {
		PritatixSDK.getInstance().quit(callback);
	}

	@SuppressLint("HardwareIds")
	public String GetProperties(String key) {
		// Two keys are answered locally: terminInfo gives Build.MODEL and osVer gives the Android
		// release string. Any other key, null included, goes to the SDK, since the equals calls
		// are made on the literals.
		if ("terminInfo".equals(key)){
			return Build.MODEL;
		} else if ("osVer".equals(key)){
			return Build.VERSION.RELEASE;
		} else {
			return PritatixSDK.getInstance().getPropertiesValue(key);
		}
	}

	public String GetDeviceInfo() {
		// Always asks the SDK with the fixed argument "1".
		return PritatixSDK.getInstance().getDeviceInfo("1");
	}
	
	public void StartPlugIn(final String arg1, String arg2) {
		 // The same start call as PlayAd; only the reply target differs, PlugInCallBack.
		 PritatixSDK.getInstance().start(arg1, new Callable<Object>() {
				
				@Override
				public void call(Object result) {
					UnityPlayer.UnitySendMessage("PritatixSdk", "PlugInCallBack", String.valueOf(result));
				}
			}, arg2);
	}
	
	public void LevelUpReport(String arg) {
		Log.d("LevelUpReport::", arg);
		PritatixSDK.getInstance().levelUpReport(arg, callback);
	}
	
	public void LoginReport(String arg) {
		Log.d("LoginReport::", arg);
		PritatixSDK.getInstance().loginReport(arg, callback);
	}
	
	public void CreateRoleReport(String arg) {
		Log.d("CreateRoleReport::", arg);
		PritatixSDK.getInstance().createRoleReport(arg, callback);
	}
	
	public void EventReport (String plugName, String eventKey, String value) {
		Log.d("EventReport plugName::", plugName);
		Log.d("EventReport eventKey::", eventKey);
		Log.d("EventReport Value::", value);
		// Unlike the three report methods above, this one passes no callback, so no answer for it
		// comes back.
		PritatixSDK.getInstance().eventReport(plugName, eventKey, value);
	}
	
	public void ShowWebView(String arg) {
		PritatixSDK.getInstance().showWebView(arg);
	}

	public void OpenCommunity(String url, String dir){
		// Starts UnityWebView with the URL under SHOWURL and the orientation code under SCREENDIR.
		// UnityWebView treats "1" as portrait and "2" as sensor landscape, and leaves any other
		// value alone.
		Intent intent = new Intent(this, UnityWebView.class);
		intent.putExtra("SHOWURL", url);
		intent.putExtra("SCREENDIR", dir);
		startActivity(intent);
	}
	
	// 当activity执行onStop时，再回到activity执行该方法
    @Override  
    protected void onRestart() 
    {  
        super.onRestart();  
        
        PritatixSDK.getInstance().onRestart();
        
    } 
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("unityPayResult", requestCode+" -- "+resultCode+" -- "+(data==null));
		// Every result, whatever its request code, goes to the SDK; the log above records both
		// codes and whether data is null.
		PritatixSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();

		PritatixSDK.getInstance().onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		PritatixSDK.getInstance().onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PritatixSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void Share(String target, String path){
		// target must not be null; "1" and "2" pick the two WeChat targets and any other value
		// shares to QQ.
		if (target.equals("1")){
			ShareFileUtils.shareImageToWeChat(this, path);
		} else if (target.equals("2")){
			ShareFileUtils.shareImageToWeChatFriend(this, path);
		} else {
			ShareFileUtils.shareImageToQQ(this, path);
		}

	}

	public void Invite(String arg1, String arg2){
		PritatixSDK.getInstance().invite(arg1, arg2, new Callable<String>() {
			@Override
			public void call(String s) {
				// The SDK's string result is sent to PritatixSdk.InviteCallBack unchanged.
				UnityPlayer.UnitySendMessage("PritatixSdk", "InviteCallBack", s);
			}
		});
	}

	public void GetAdultMessage(){
		// A fixed query: getChannelExtInfo with a null first argument and the key "adult",
		// answered to AdultCallBack instead of GetChannelExtInfo.
		PritatixSDK.getInstance().getChannelExtInfo(null, "adult", new Callable<String>() {
			@Override
			public void call(String s) {
				UnityPlayer.UnitySendMessage("PritatixSdk", "AdultCallBack", s);
			}
		});
	}
	
	@Override
	protected void onDestroy ()
	{
		// The player is shut down before super.onDestroy, and the SDK is told last.
		mUnityPlayer.quit();
		super.onDestroy();

		PritatixSDK.getInstance().onDestroy();
	}
	
	// onPause()/onResume() must be sent to the player
	@Override protected void onPause()
	{
		super.onPause();
		// The player pauses before the SDK is told; onResume below keeps the same order, resuming
		// the player first.
		mUnityPlayer.pause();
		PritatixSDK.getInstance().onPause();

	}

	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		PritatixSDK.getInstance().onResume();
	}

	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}
	
	@Override public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only TRIM_MEMORY_RUNNING_CRITICAL is passed on, as the same lowMemory signal onLowMemory
		// sends; other trim levels are ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(android.content.res.Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The player gets the new configuration before the SDK does.
		mUnityPlayer.configurationChanged(newConfig);

		PritatixSDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events, repeated keys or a character string, go straight to the player.
		// Other key events take the normal route to onKeyDown and onKeyUp below, which inject them
		// too.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	/**
	 * The player's injectEvent result is returned as the handled flag for each key and motion
	 * event.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	/*API12*/ public boolean onGenericMotionEvent( MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	public void OpenNotificationSetting() {

		Intent intent = new Intent();
		// The settings screen depends on the OS level. Android 8+ opens the app's notification
		// page with the standard package extra, and 5.0 to 7.x use the same action with
		// app_package and app_uid extras. Older versions open the app details page from a package
		// URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android 8.0引导
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0-7.0
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("app_package", getPackageName());
			intent.putExtra("app_uid", this.getApplicationInfo().uid);
		} else {//其他
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", getPackageName(), null));
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public boolean  NotificationEnabled(){
		AppOpsManager appOps = (AppOpsManager)getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = getApplicationInfo();
		String pkg = getApplicationContext().getPackageName();
		int uid = appInfo.uid;
		Class appOpsClass = null;
		try {
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
			// OP_POST_NOTIFICATION is a static field, so the argument given to get is ignored. The
			// app counts as enabled only when checkOpNoThrow returns MODE_ALLOWED for this uid and
			// package; any exception gives false.
			int value = (int)opPostNotificationValue.get(Integer.class);
			return ((int)checkOpNoThrowMethod.invoke(appOps,  value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  false;

	}

	private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
	private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
	/**
	 * The same reflective check as NotificationEnabled, for any given context, but it also sends
	 * "true" or "false" to HeroSdk.CheckNotificationEnabledCallBack. After any of the five caught
	 * exceptions it sends "false".
	 */
	public static boolean isNotificationEnabled(Context context) {
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;
		Class appOpsClass = null;
		try {
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
					String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
			int value = (int)opPostNotificationValue.get(Integer.class);
			boolean isenable = ((int)checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
			if (isenable){
				UnityPlayer.UnitySendMessage("HeroSdk", "CheckNotificationEnabledCallBack", "true");
			} else {
				UnityPlayer.UnitySendMessage("HeroSdk", "CheckNotificationEnabledCallBack", "false");
			}
			return isenable;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage("HeroSdk", "CheckNotificationEnabledCallBack", "false");
		return false;
	}

	public static void gotoNotificationSetting(Context context) {
		// Android 5.0 and later open the app notification page with app_package and app_uid
		// extras. Only 4.4 exactly gets the app details page, and lower versions start nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Intent localIntent = new Intent();
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			localIntent.putExtra("app_package", context.getApplicationContext().getPackageName());
			localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
			context.startActivity(localIntent);
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			Intent localIntent = new Intent();
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			localIntent.addCategory("android.intent.category.DEFAULT");
			localIntent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
			context.startActivity(localIntent);
		}
	}

	/**
	 * Reads key from asset file fileName; a missing key yields null, a read failure yields "".
	 */
	public String GetPropertie(String fileName, String key){
		Properties properties = new Properties();
		try {

			InputStream inputStream = this.getApplicationContext().getAssets().open(fileName);
			properties.load(inputStream);
			inputStream.close();
			return properties.getProperty(key);
		}catch (IOException e){
			return "";
		}
	}

	public void SwitchAccount(){

		PritatixSDK.getInstance().switchAccount(callback);

	}

	public void Logout(){
		PritatixSDK.getInstance().logout(callback);
	}


	public void PritatixLogin(){
		PritatixSDK.getInstance().pritatixLogin(callback);
	}

	public void ShowLeaderboards(String ldboardID){

		PritatixSDK.getInstance().showLeaderboards(ldboardID);
	}

	public void SubmitScore(String ldboardID,String score,long extKey){
		PritatixSDK.getInstance().submitScore(ldboardID,score,extKey);
	}

	public void UnlockAchievement(String leaderboardId, String playClass, int progressPercent){

		PritatixSDK.getInstance().unlockAchievement(leaderboardId, playClass, progressPercent);
	}

	public void ShowAchievements(String leaderboardId){
		PritatixSDK.getInstance().showAchievements(leaderboardId);
	}

	public void Request(String arg1, String arg2){

		PritatixSDK.getInstance().request(arg1, arg2, new Callable<String>() {
			@Override
			public void call(String s) {
				UnityPlayer.UnitySendMessage("PritatixSdk", "RequestCallBack", s);
			}
		});
	}

	public void GetChannelExtInfo(String arg1, String arg2){

		// Replies go to a Unity method named GetChannelExtInfo, as GetPayOrderStatus does below,
		// rather than one with a CallBack suffix.
		PritatixSDK.getInstance().getChannelExtInfo(arg1, arg2, new Callable<String>() {
			@Override
			public void call(String s) {
				UnityPlayer.UnitySendMessage("PritatixSdk", "GetChannelExtInfo", s);
			}
		});
	}

	public void ObbDownload(String arg1){
		// Calls the start overload that takes no second argument; the result is made into text and
		// sent to ObbDownloadCallBack.
		PritatixSDK.getInstance().start(arg1, new Callable<Object>() {
			@Override
			public void call(Object s) {
				UnityPlayer.UnitySendMessage("PritatixSdk", "ObbDownloadCallBack", String.valueOf(s));
			}
		});
	}

	public void GetPayOrderStatus(String arg){
		PritatixSDK.getInstance().getPayOrderStatus(arg, new Callable<String>() {
			@Override
			public void call(String s) {
				UnityPlayer.UnitySendMessage("PritatixSdk", "GetPayOrderStatus", s);
			}
		});
	}

	public void Connect(String arg){

	}

	public void Disconnect(String arg){

	}

	public void InitSDK(){

	}

}
