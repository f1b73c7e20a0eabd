/*
 * Reads properties from an assets file and sends an image to the sharing apps through the game
 * activity. Each test starts the app afresh. The share test runs every target twice: first with
 * the target app missing, then with a matching activity registered in the shadow package manager.
 */
package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Properties from the app's assets, and sharing an image. */
@RunWith(RobolectricTestRunner.class)
public class AssetsAndShareTest {

	private UnityPlayerActivity game;

	@Before
	public void launch() throws Exception {
		game = Launch.game();
	}

	@Test
	public void propertieIsReadFromTheAssetsFile() {
		// A key in the file gives its value and a key missing from the file gives null, but a
		// missing file gives the empty string.
		assertEquals("test", game.GetPropertie("game.properties", "server"));
		assertNull(game.GetPropertie("game.properties", "port"));
		assertEquals("", game.GetPropertie("missing.properties", "server"));
	}

	@Test
	public void imageIsSentToEachInstalledTargetAsAReadableContentUri() throws Exception {
		File image = new File(game.getFilesDir(), "shot.png");
		// Creates an empty file, so the file provider has a real path to map.
		new FileOutputStream(image).close();
		// Each row is the Share code, then the package and activity that code is expected to
		// reach: "1" is the WeChat timeline, "2" is a WeChat friend and "3" is QQ.
		String[][] targets = {
				{"1", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"},
				{"2", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"},
				{"3", "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"}};
		for (String[] target : targets) {
			ComponentName component = new ComponentName(target[1], target[2]);
			game.Share(target[0], image.getPath());
			// No activity is registered yet, so resolveActivity finds nothing and nothing is
			// started.
			assertNull("not installed, nothing starts", shadowOf(game).getNextStartedActivity());

			IntentFilter shareImages = new IntentFilter(Intent.ACTION_SEND);
			shareImages.addDataType("image/*");
			shadowOf(game.getPackageManager()).addActivityIfNotPresent(component);
			shadowOf(game.getPackageManager()).addIntentFilterForActivity(component, shareImages);
			game.Share(target[0], image.getPath());
			Intent sent = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(component, sent.getComponent());
			Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
			assertEquals("content", stream.getScheme());
			// The authority is the app's package name followed by ".fileprovider".
			assertEquals("com.pritatix.xswc.fileprovider", stream.getAuthority());
			// endsWith is used because the provider puts its root name ahead of the file's path.
			assertTrue(stream.getPath().endsWith(image.getPath()));
			assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		}
	}
}
