package com.pritatix.xswc;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

/**
 * Sends an image file to the share screen of WeChat or QQ. The file goes out as a content Uri of
 * the manifest's FileProvider, which the target app may read. Where the target app is not
 * installed nothing starts.
 */
public class ShareFileUtils
{
	private static final String WECHAT = "com.tencent.mm";
	private static final String QQ = "com.tencent.mobileqq";

	public static void shareImageToWeChat(Activity activity, String path) {
		shareImage(activity, path, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
	}

	public static void shareImageToWeChatFriend(Activity activity, String path) {
		shareImage(activity, path, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"));
	}

	public static void shareImageToQQ(Activity activity, String path) {
		shareImage(activity, path, new ComponentName(QQ, "com.tencent.mobileqq.activity.JumpActivity"));
	}

	private static void shareImage(Activity activity, String path, ComponentName target) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setComponent(target);
		intent.setType("image/*");
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			Log.d("ShareFileUtils", target.getPackageName() + " is not installed");
			return;
		}
		Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(intent);
	}
}
