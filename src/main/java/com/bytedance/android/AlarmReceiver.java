/*
 * Schedules local notifications with AlarmManager, shows them when the alarm fires, and re-arms
 * them after a reboot. The public static Register and Unregister calls use the current Unity
 * activity as their context. Register works out the trigger time, arms a broadcast PendingIntent
 * keyed by the id, and saves the entry. onReceive later builds and posts the notification from
 * that intent's extras. All state lives in the "Notification" preferences, keyed by the decimal
 * id: a flag of 1 (enabled) or -1 (disabled), plus fields stored under the id with a suffix.
 */
package com.bytedance.android;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * LoadAllNotification only checks ids 0 to 9, so entries saved under any other id are not
	 * restored after boot.
	 */
	static final int NotificationCount = 10;
	static final long RepeatInterval = AlarmManager.INTERVAL_DAY;

	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Saved entries are registered again with saveFlag false because they are already stored,
		// and repeating ones get a fresh future trigger time from the constructor.
		if(action != null && action.equals("android.intent.action.BOOT_COMPLETED")) {

			// Alarms are lost on reboot, so schedule the saved ones again
			List<BleachNotification> notifications = LoadAllNotification(context);
			for (BleachNotification notification : notifications) {
				Register(context, notification, false);
			}
		}
		else
		{
			// A missing "repeat" extra counts as repeating, so only a one-shot alarm disables its
			// stored entry, which keeps it from being re-armed after the next boot.
			if(!intent.getBooleanExtra("repeat", true)) {
				int id = intent.getIntExtra("id", -1);
				if (id != -1)
					DisableNotification(context, id);
			}

			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			String packageName = context.getPackageName();
			ApplicationInfo applicationInfo = null;
			try {
				applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				Log.d("Unity", "Bleach: onReceive failed, reason: get applicationInfo failed.");
			}

			Notification.Builder builder = new Notification.Builder(context);

			Intent launchIntent =  context.getPackageManager().getLaunchIntentForPackage(packageName);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			PendingIntent pIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);

			builder.setContentTitle(intent.getStringExtra("title"));
			builder.setContentText(intent.getStringExtra("content"));
			builder.setSmallIcon(applicationInfo.icon);
			builder.setContentIntent(pIntent);
			builder.setAutoCancel(true);
			builder.setWhen(System.currentTimeMillis());

			// Creating a channel that already exists with the same id is allowed, so this step
			// runs on every alarm.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel("001", "GameNotification", NotificationManager.IMPORTANCE_DEFAULT);

				channel.enableLights(true);
				channel.setLightColor(Color.GREEN);
				channel.setShowBadge(true);
				nm.createNotificationChannel(channel);
				builder.setChannelId("001");
			}

			Notification notification = builder.build();

			// The notification id equals the alarm id, which lets Unregister remove the shown
			// notification with nm.cancel(id).
			nm.notify(intent.getIntExtra("id", 0), notification);
		}
	}

	static class BleachNotification
	{
		public BleachNotification(int id, String name, String title, String content, long triggerMillis, boolean repeat)
		{
			Id = id;
			Name = name;
			Title = title;
			Content = content;
			// Only repeating entries are moved forward; a one-shot time is kept as given, even if
			// it is already past.
			TriggerMillis = repeat ? GetNextRepeatTime(triggerMillis) : triggerMillis;
			Repeat = repeat;
		}

		// Moves a past trigger time forward by whole days until it lies in the future
		private long GetNextRepeatTime(long triggerMillis) {

			long now = System.currentTimeMillis();

			// With a trigger at 08:00 yesterday and now at 10:00 today, one step gives 08:00
			// today, which is still past, so a second step gives 08:00 tomorrow. A time equal to
			// now is left unchanged.
			while(triggerMillis < now) {
				triggerMillis += AlarmReceiver.RepeatInterval;
			}

			return triggerMillis;
		}

		public int Id;
		public String Name;
		public String Title;
		public String Content;
		public long TriggerMillis;
		public boolean Repeat;
	}

	public static void Register(int id, String name, String title, String content, int delay, boolean repeat)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The delay is in seconds, so a delay of 3600 fires one hour from now, and a repeating
		// alarm then fires every day at that clock time.
		calendar.add(Calendar.SECOND, delay);
		long triggerTime = calendar.getTimeInMillis();

		Register(UnityPlayer.currentActivity, new BleachNotification(id, name, title, content, triggerTime, repeat) ,true);
	}

	private static void Register(Context context, BleachNotification notification, boolean saveFlag)
	{
		// The request code is the id, and FLAG_CANCEL_CURRENT replaces any pending intent already
		// made for that id, so registering an id again replaces its old alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, notification.Id,
				new Intent(context, AlarmReceiver.class)
						.putExtra("name", notification.Name)
						.putExtra("title", notification.Title)
						.putExtra("content", notification.Content)
						.putExtra("id", notification.Id)
						.putExtra("repeat", notification.Repeat)
				, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		if(notification.Repeat) {
			am.setRepeating(AlarmManager.RTC_WAKEUP, notification.TriggerMillis, RepeatInterval, sender);
		}
		else {
			am.set(AlarmManager.RTC_WAKEUP, notification.TriggerMillis, sender);
		}

		if(saveFlag) {
			SaveNotification(context, notification);
		}
	}

	public static void Unregister(int id)
	{
		Context context = UnityPlayer.currentActivity;

		// Extras are ignored when pending intents are matched, so this bare intent with the same
		// id and component matches the one built in Register.
		PendingIntent sender = PendingIntent.getBroadcast(context, id,
				new Intent(context, AlarmReceiver.class)
				, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);

		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);

		DisableNotification(context, id);
	}

	private static void DisableNotification(Context context, int id)
	{
		SharedPreferences sp = context.getSharedPreferences("Notification", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();

		// -1 is the value LoadAllNotification skips. The other fields stay stored until the id is
		// saved again.
		editor.putInt(String.valueOf(id), -1);
		editor.commit();
	}

	private static void SaveNotification(Context context, BleachNotification notification)
	{
		SharedPreferences sp = context.getSharedPreferences("Notification", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();

		String key = String.valueOf(notification.Id);
		editor.putInt(key, 1);
		editor.putString(key + "name", notification.Name);
		editor.putString(key + "title", notification.Title);
		editor.putString(key + "content", notification.Content);
		editor.putLong(key + "triggerTime", notification.TriggerMillis);
		editor.putBoolean(key + "repeat", notification.Repeat);

		editor.commit();
	}

	private static ArrayList<BleachNotification> LoadAllNotification(Context context)
	{
		ArrayList<BleachNotification> notifications = new ArrayList<BleachNotification>();

		SharedPreferences sp = context.getSharedPreferences("Notification", Context.MODE_APPEND);

		for(int i = 0; i < NotificationCount; ++i)
		{
			String key = String.valueOf(i);
			// An id that was never saved reads as -1 and is treated as disabled.
			int enableFlag = sp.getInt(key, -1);
			if(enableFlag == -1)
				continue;

			notifications.add(new BleachNotification(
					i,
					sp.getString(key + "name", "" ),
					sp.getString(key + "title", "" ),
					sp.getString(key + "content", ""),
					sp.getLong(key + "triggerTime", 0),
					sp.getBoolean(key + "repeat", false)
			));
		}
		return notifications;
	}
}
