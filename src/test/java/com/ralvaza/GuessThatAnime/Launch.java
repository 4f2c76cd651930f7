/*
 * Runs one start of the app from an empty data folder, with the sample feed served, and waits
 * until the database file exists, the strip is visible and two icons are saved. It then draws the
 * window's decor view into a bitmap, writes it as a PNG and stops the server. NATIVE graphics mode
 * is what makes drawing the view produce real pixels.
 */
package com.ralvaza.GuessThatAnime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: launches MainActivity under Robolectric (the device's stand-in) through
 * its launcher intent, with the feed server's stand-in serving stubs/feedserver/sample as the
 * JVM's HTTP proxy, and saves a screenshot of the main screen as target/main-screen.png.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Host.install();
		HttpServer server = FeedServer.startAsProxy(new File("stubs/feedserver/sample"));
		MainActivity activity = Host.launchMain(null);
		View strip = activity.findViewById(R.id.horizontalListView);
		// waitFor turns the main looper, so the background work the start begins gets to finish.
		Host.waitFor(() -> Host.database().exists() && strip.getVisibility() == View.VISIBLE
				&& new File(Host.DATA_DIR + "image").list().length == 2);

		View root = activity.getWindow().getDecorView();
		// The bitmap takes the size of the laid-out window; ARGB_8888 uses four bytes per pixel.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		// try-with-resources closes the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen: " + png.getAbsolutePath());
		// The server is stopped only after the picture is written.
		server.stop(0);
	}
}
