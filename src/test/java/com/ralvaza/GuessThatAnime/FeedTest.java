/*
 * Checks the strip of other apps on the main screen against a local HTTP server that FeedServer
 * starts as the JVM's proxy, serving a temporary folder. setUp copies two icons into its
 * AppAndroid folder; each test writes android_app.php with writeFeed, then launches the main
 * screen and waits until loading ends. The feed holds three apps, one with this app's own package,
 * whose versionCode decides whether the update notice shows. tearDown stops the server so the next
 * test can start its own.
 */
package com.ralvaza.GuessThatAnime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		Host.install();
		// Only the flag and movie icons are copied; the icon named for this app's own entry never
		// exists.
		Path apps = folder.newFolder("AppAndroid").toPath();
		for (String icon : new String[] { "icon_flag.png", "icon_movie.png" })
			Files.copy(Paths.get("stubs/feedserver/sample/AppAndroid", icon), apps.resolve(icon));
		// The feed file is written later by each test, after the server is already running.
		server = FeedServer.startAsProxy(folder.getRoot());
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server at once.
		server.stop(0);
	}

	@Test
	public void stripShowsTheOtherAppsInOrderWithTheirIcons() throws Exception {
		// With versionCode 1 no update notice shows; only writeFeed(2) is expected to show one.
		writeFeed(1);
		AdapterView<?> strip = loadStrip();

		// Three entries give two rows: the entry with this app's own package is left out of the
		// strip.
		assertEquals(2, strip.getAdapter().getCount());
		// Icons arrive through background downloads, so the looper is turned until both rows exist
		// and have drawables.
		Host.waitFor(() -> strip.getChildCount() == 2 && icon(strip, 0) != null && icon(strip, 1) != null);
		// The feed lists Flag first with orderNumber 7 and Movie third with orderNumber 2, yet
		// Movie comes first, so the order follows orderNumber, lowest first.
		assertEquals("Guess The Movie", title(strip, 0));
		assertEquals("Guess The Flag", title(strip, 1));
		// Each icon is saved under image/ by its icn name.
		assertTrue(new File(Host.DATA_DIR + "image/icon_movie.png").isFile());
		assertTrue(new File(Host.DATA_DIR + "image/icon_flag.png").isFile());
	}

	@Test
	public void anotherVersionOfThisAppShowsTheUpdateNotice() throws Exception {
		writeFeed(2);
		MainActivity activity = Host.launchMain(null);
		Host.waitForLoading();

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(notice).getMessage().toString().startsWith("New version of 'Guess That Anime'"));
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the button click posted, so the started intent is queued before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.ralvaza.GuessThatAnime",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void tappingAnAppOpensItsMarketPageAndGivesCoins() throws Exception {
		writeFeed(1);
		AdapterView<?> strip = loadStrip();
		MainActivity activity = (MainActivity) strip.getContext();

		// Position 1 is the Flag app, the second row.
		strip.performItemClick(null, 1, 0);
		assertEquals("market://details?id=com.example.guessflag", shadowOf(activity).getNextStartedActivity().getDataString());
		// A tap on a second app raises the coins from 200 to 300, so each tap adds 100.
		assertEquals(200, activity.getMoney());
		strip.performItemClick(null, 0, 0);
		assertEquals(300, activity.getMoney());
	}

	@Test
	public void unreachableServerLeavesTheStripEmpty() throws Exception {
		// setUp already pointed the proxy at the feed server; this overrides the proxy port with
		// one where nothing listens.
		Host.feedUnreachable();
		AdapterView<?> strip = loadStrip();

		assertEquals(0, strip.getAdapter().getCount());
		// A failed feed read leaves the screen running.
		assertFalse(((MainActivity) strip.getContext()).isFinishing());
	}

	private AdapterView<?> loadStrip() throws Exception {
		MainActivity activity = Host.launchMain(null);
		Host.waitForLoading();
		AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalListView);
		// Every caller expects the strip to be visible, even when the feed could not be read.
		assertEquals(View.VISIBLE, strip.getVisibility());
		return strip;
	}

	private void writeFeed(int versionCode) throws Exception {
		// The array is built by string concatenation with no escaping, so names must not contain
		// quotes or backslashes.
		String feed = "[" + app("Guess The Flag", "com.example.guessflag", "icon_flag.png", 3, 7) + ","
				+ app("Guess That Anime", "com.ralvaza.GuessThatAnime", "icon_anime.png", versionCode, 1) + ","
				+ app("Guess The Movie", "com.example.guessmovie", "icon_movie.png", 1, 2) + "]";
		Files.write(folder.getRoot().toPath().resolve("AppAndroid/android_app.php"), feed.getBytes("UTF-8"));
	}

	private static String app(String name, String packageName, String icon, int versionCode, int orderNumber) {
		// The same name goes under all four language keys, so the title checks hold whatever
		// language the app uses.
		return "{\"en\":\"" + name + "\",\"it\":\"" + name + "\",\"es\":\"" + name + "\",\"fr\":\"" + name
				+ "\",\"package\":\"" + packageName + "\",\"icn\":\"" + icon + "\",\"versionCode\":" + versionCode
				+ ",\"orderNumber\":" + orderNumber + "}";
	}

	private static String title(AdapterView<?> strip, int index) {
		return ((TextView) strip.getChildAt(index).findViewById(R.id.title)).getText().toString();
	}

	private static Object icon(AdapterView<?> strip, int index) {
		return ((ImageView) strip.getChildAt(index).findViewById(R.id.image)).getDrawable();
	}
}
