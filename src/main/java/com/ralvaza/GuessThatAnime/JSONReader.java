/*
 * Static helpers turn a byte source into text: readJsonResponse opens an HTTP connection and hands
 * its input stream to readStream, which returns the whole body as one string.
 */
package com.ralvaza.GuessThatAnime;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class JSONReader {

	/**
	 * Fetches the URL over HTTP and returns its body, or null when it can't be read.
	 */
	public static String readJsonResponse(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// HttpURLConnection throws IOException here for error status codes, so those also
				// end in the null below.
				return readStream(connection.getInputStream());
			} finally {
				// The finally block runs after the body is read and also when reading throws, so
				// the connection is always released.
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("JSONReader", "readJsonResponse " + url, e);
			return null;
		}
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readStream(InputStream in) {
		// "\\A" matches only at the start of the input, so the first token is the whole text.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		// An empty stream has no token; "" is returned instead of the exception next() would
		// throw.
		String text = scanner.hasNext() ? scanner.next() : "";
		// Closing the Scanner closes the stream it wraps.
		scanner.close();
		return text;
	}
}
