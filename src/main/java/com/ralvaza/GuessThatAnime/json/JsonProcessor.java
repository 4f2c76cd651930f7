package com.ralvaza.GuessThatAnime.json;

import android.content.Context;

import com.ralvaza.GuessThatAnime.data.ConfigData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class JsonProcessor {

	private static final String CONFIG_FILE = "config.json";

	/**
	 * Reads the app's settings from config.json in the assets.
	 */
	public static ConfigData readConfig(Context context) {
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			return new ConfigData(json.getBoolean("allowNegative"));
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + CONFIG_FILE, e);
		}
	}
}
