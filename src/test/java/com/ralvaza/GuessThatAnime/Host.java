/*
 * Static helpers shared by the Robolectric tests and Launch. install empties and recreates the app
 * data folder, and launchMain builds MainActivity from the package's launcher intent. waitFor and
 * waitForLoading alternate real sleeps with advancing the paused main looper, so background
 * threads run and the results they post reach the UI. feedUnreachable, database and text set up or
 * read state the app uses.
 */
package com.ralvaza.GuessThatAnime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a device, for the start and the tests: the app's data folder that the
 * installer makes, the launcher, and the main looper turning while background tasks run.
 */
class Host {

	/**
	 * The app builds the same path from /data/data and its package name, so tests can see the
	 * files it writes.
	 */
	static final String DATA_DIR = "/data/data/com.ralvaza.GuessThatAnime/";

	/** A freshly installed app: its data folder, empty. */
	static void install() {
		// Removes the database, images and anything else a previous test left.
		deleteAll(new File(DATA_DIR));
		new File(DATA_DIR).mkdirs();
	}

	static MainActivity launchMain(Intent intent) {
		Context context = RuntimeEnvironment.getApplication();
		// Starting from the launcher intent makes MainActivity start as it would from the home
		// screen.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null)
			launcher.putExtras(intent);
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	/** Turns the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms give the ten seconds. The sleep lets background threads run in real
		// time, and idleFor runs main-looper tasks that come due within 20 ms.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// The condition is checked once more, so one met during the last round still passes.
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** Waits until the main screen's loading dialogs are gone: feed read, database in place. */
	static void waitForLoading() throws InterruptedException {
		// Only ProgressDialogs still showing count; if none was ever shown, the wait ends at once.
		waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
	}

	/** Points the JVM's HTTP proxy at a port where nothing listens. */
	static void feedUnreachable() throws IOException {
		// Port 0 asks the system for a free port; closing the socket at once leaves a port where
		// connections are refused.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		// System properties last for the rest of the JVM run, so later tests see this proxy unless
		// something sets it again.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
	}

	static File database() {
		// The file name must match R.string.database_name, which Data uses to open it.
		return new File(DATA_DIR + "databases/guessthatanime.db");
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void deleteAll(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		// Children are deleted first so each folder is empty when its own delete runs.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteAll(child);
		file.delete();
	}
}
