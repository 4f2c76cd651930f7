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
				InputStream in = connection.getInputStream();
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
				String body = scanner.hasNext() ? scanner.next() : "";
				scanner.close();
				return body;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("JSONReader", "readJsonResponse " + url, e);
			return null;
		}
	}
}
