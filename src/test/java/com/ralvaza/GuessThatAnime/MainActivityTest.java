/*
 * Robolectric tests of the main screen, each starting from an empty data folder with feed requests
 * failing. They cover its texts, the ads it loads for each screen size and for a bought full
 * version, the consent dialog, the restart after a language change, push alerts, the back key and
 * the stored level. Ads are counted from log lines tagged Interstitials_Class. prefs opens the
 * same SharedPreferences file the app reads, so a test can set state before or after a launch.
 */
package com.ralvaza.GuessThatAnime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		Host.install();
		Host.feedUnreachable();
	}

	@Test
	public void mainScreenShowsItsViewsWithTheirWords() {
		MainActivity activity = Host.launchMain(null);

		assertEquals("Guess That Anime", Host.text(activity, R.id.txt_main_title));
		assertEquals("Play", Host.text(activity, R.id.main_play));
		assertEquals("Info & Support", Host.text(activity, R.id.btnInfo));
		assertEquals("Download our other apps", Host.text(activity, R.id.txt_download_app));
		Spinner spinner = (Spinner) activity.findViewById(R.id.spinner1);
		// Four language entries, with the first selected at start.
		assertEquals(4, spinner.getCount());
		assertEquals(0, spinner.getSelectedItemPosition());
		// the banner and the smart banner are loaded, and the stand-in has no ad to give
		assertEquals(2, failedAdLoads());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void extraLargeScreenLoadsTheExtraAdViews() {
		MainActivity activity = Host.launchMain(null);

		// An xlarge screen loads five ad views, among them the full-size and leaderboard ones, and
		// hides the smart banner.
		assertEquals(5, failedAdLoads());
		assertEquals(View.GONE, activity.findViewById(R.id.adViewSmart).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewFullSize).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewLeaderboard).getVisibility());
	}

	@Test
	public void fullVersionLoadsNoAds() {
		// The flag is set before launch, so no ad is requested at all.
		prefs().edit().putBoolean(AppConstants.ITEM_PURCHASED, true).commit();
		Host.launchMain(null);

		assertEquals(0, failedAdLoads());
	}

	@Test
	public void consentDialogShowsUntilClosed() {
		Host.launchMain(null);
		AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cookies", shadowOf(consent).getTitle());
		// The neutral button closes the dialog; idle runs what the click posted.
		consent.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Host.launchMain(null);
		// getShownDialogs keeps every dialog shown during the test, so a count of 1 means the
		// second launch showed no new consent dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().stream()
				.filter(dialog -> "Cookies".equals(String.valueOf(shadowOf(dialog).getTitle()))).count());
	}

	@Test
	public void choosingItalianRestartsInItalian() throws Exception {
		MainActivity activity = Host.launchMain(null);
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(1);
		Host.waitFor(activity::isFinishing);

		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		// The restart intent builds a new screen that reads Italian strings and keeps position 1
		// selected.
		MainActivity italian = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals("it", italian.getString(R.string.language));
		assertEquals(1, ((Spinner) italian.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertFalse(italian.isFinishing());
	}

	@Test
	public void pushAlertOpensItsLinkOrTheDefaultOne() {
		assertEquals("http://www.news.example/", linkOpenedByPush(new Intent().putExtra("link", "http://www.news.example/")));
		// With no link extra, the alert opens a default link.
		assertEquals("http://www.developer.example/?cat=719", linkOpenedByPush(new Intent()));
	}

	@Test
	public void backFinishesTheScreen() {
		MainActivity activity = Host.launchMain(null);
		// Both key down and key up are sent, as a real press would.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		assertTrue(activity.isFinishing());
	}

	@Test
	public void levelFallsBackToOnePastTheLastLevel() {
		MainActivity activity = Host.launchMain(null);

		// With NoLevels unset, a stored Level of 5 is returned as it is.
		prefs().edit().putInt("Level", 5).commit();
		assertEquals(5, activity.getLevel());
		prefs().edit().putInt("NoLevels", 3).commit();
		// Once NoLevels is 3, the stored 5 gives 1, while a stored 3 is returned as it is.
		assertEquals(1, activity.getLevel());
		prefs().edit().putInt("Level", 3).commit();
		assertEquals(3, activity.getLevel());
	}

	private static String linkOpenedByPush(Intent extras) {
		// The push and alert extras go into the launcher intent, as a notification tap would
		// deliver them.
		MainActivity activity = Host.launchMain(extras.putExtra("push", "PUSH NOTIFICATION").putExtra("alert", "News!"));
		AlertDialog alert = null;
		// Other dialogs, such as the consent one, are also showing, so the alert is found by its
		// message.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && "News!".equals(shadowOf((AlertDialog) dialog).getMessage().toString()))
				alert = (AlertDialog) dialog;
		// If no alert matched, alert is still null here and the test fails with an exception.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}


	private static long failedAdLoads() {
		return ShadowLog.getLogsForTag("Interstitials_Class").stream()
				.filter(log -> log.msg.equals("I failed to receive an ad")).count();
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.PREFS_NAME, 0);
	}
}
