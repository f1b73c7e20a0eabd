/*
 * Drives AlarmReceiver under Robolectric through three paths: Register sets an alarm and saves its
 * state, firing the alarm posts a notification, Unregister undoes both, and a boot broadcast sets
 * the saved alarms again. Every check reads the same three handles that setUp takes before each
 * test: the shadow AlarmManager, the NotificationManager and the "Notification" preferences. The
 * tests expect these preference keys for each id: the id itself holds 1 when enabled and -1 when
 * disabled, and the id followed by "triggerTime", "title" or "repeat" holds the details. goOff
 * fires an alarm and then idles the main looper, so the receiver's work is done before any
 * assertion runs.
 */
package com.bytedance.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pritatix.xswc.Launch;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Local notifications. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	private Application app;
	private ShadowAlarmManager alarms;
	private NotificationManager notifications;
	private SharedPreferences saved;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		saved = app.getSharedPreferences("Notification", Context.MODE_PRIVATE);
	}

	/**
	 * Delivers the alarm's broadcast, then runs the queued main-looper work. Without the idle, the
	 * notification and the preference changes would not exist yet when the test reads them.
	 */
	private void goOff(ScheduledAlarm alarm) {
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void oneShotIsSetSavedShownAndThenDisabled() throws Exception {
		// Registration here runs with the app already started. The boot test below instead clears
		// the current activity.
		Launch.launch();
		// Brackets the call in time so the trigger check allows for the clock moving during
		// Register. For example, with before at 1,000 ms and after at 1,004 ms, a 60-second delay
		// must land between 61,000 and 61,004 ms.
		long before = System.currentTimeMillis();
		// Arguments are id 3, the "daily" group, title, text, a delay of 60 seconds (hence the
		// 60000 ms added above) and no repeat.
		AlarmReceiver.Register(3, "daily", "Stamina", "Your stamina is full", 60, false);
		long after = System.currentTimeMillis();

		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= after + 60000);
		// An interval of 0 marks a one-shot alarm.
		assertEquals(0, alarm.getIntervalMs());
		assertEquals(1, saved.getInt("3", 0));
		// The saved trigger time has to equal the scheduled one, because the boot path rebuilds
		// alarms from this value.
		assertEquals(alarm.getTriggerAtMs(), saved.getLong("3triggerTime", 0));

		goOff(alarm);
		Notification shown = shadowOf(notifications).getNotification(3);
		assertEquals("Stamina", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your stamina is full", shown.extras.getString(Notification.EXTRA_TEXT));
		// The small icon is the app's own icon, and the notification goes to channel "001".
		assertEquals(app.getApplicationInfo().icon, shown.getSmallIcon().getResId());
		assertEquals("001", shown.getChannelId());
		// Once a one-shot alarm has gone off, its id is saved as disabled.
		assertEquals(-1, saved.getInt("3", 0));
	}

	@Test
	public void unregisterCancelsTheAlarmRemovesTheNotificationAndDisablesTheId() throws Exception {
		Launch.launch();
		// A delay of 0 with repeat set gives a daily repeating alarm. After it goes off, the id
		// stays enabled (1), unlike the one-shot case.
		AlarmReceiver.Register(4, "daily", "Gift", "A gift waits", 0, true);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		goOff(alarm);
		assertEquals(1, saved.getInt("4", 0));
		assertEquals(1, shadowOf(notifications).size());

		// Unregister has to cancel the alarm, remove the shown notification and mark the id
		// disabled, all in one call.
		AlarmReceiver.Unregister(4);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertNull(shadowOf(notifications).getNotification(4));
		assertEquals(-1, saved.getInt("4", 0));
	}

	/**
	 * Writes an id's state under the same keys the receiver uses. commit() is synchronous, so the
	 * values are stored before the boot broadcast reads them.
	 */
	private void save(int id, boolean enabled, long triggerTime, boolean repeat) {
		saved.edit().putInt(String.valueOf(id), enabled ? 1 : -1).putString(id + "title", "title " + id)
				.putLong(id + "triggerTime", triggerTime).putBoolean(id + "repeat", repeat).commit();
	}

	@Test
	public void afterABootTheEnabledAlarmsWithIdsZeroToNineAreSetAgain() {
		// With no current activity, the boot path has to rebuild the alarms from the preferences
		// alone.
		UnityPlayer.currentActivity = null;
		// 71 hours ago. Two whole days forward would still be 23 hours in the past, so the alarm
		// has to move three days forward, to one hour from now.
		long past = System.currentTimeMillis() - 71 * 60 * 60 * 1000L;
		// A one-shot whose time passed five seconds ago is still set, at that same time.
		long oneShot = System.currentTimeMillis() - 5000;
		save(2, true, past, true);
		save(5, false, past, false);
		save(7, true, oneShot, false);
		// Of these four ids, id 5 is disabled and id 12 is outside 0 to 9, so only ids 2 and 7 are
		// expected to be set.
		save(12, true, past, true);

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		List<ScheduledAlarm> set = alarms.getScheduledAlarms();
		assertEquals(2, set.size());
		// The list's order is not relied on; the repeating alarm is the one with a daily interval.
		ScheduledAlarm repeating = set.get(0).getIntervalMs() == AlarmManager.INTERVAL_DAY ? set.get(0) : set.get(1);
		ScheduledAlarm once = set.get(0) == repeating ? set.get(1) : set.get(0);
		assertEquals("moved forward by whole days", past + 3 * AlarmManager.INTERVAL_DAY, repeating.getTriggerAtMs());
		assertEquals("a one-shot keeps its time", oneShot, once.getTriggerAtMs());
		// The one-shot alarm's pending intent carries its id as the "id" extra.
		assertEquals(7, shadowOf(once.operation).getSavedIntent().getIntExtra("id", -1));
		// Moving the trigger forward changes only the alarm; the stored time stays at the old
		// value.
		assertEquals("nothing is saved again", past, saved.getLong("2triggerTime", 0));
	}
}
