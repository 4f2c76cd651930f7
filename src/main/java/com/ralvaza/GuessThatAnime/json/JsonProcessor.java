/*
 * Parses the config.json asset into a ConfigData, reading the whole asset as text through
 * JSONReader.readStream.
 */
package com.ralvaza.GuessThatAnime.json;

import android.content.Context;

import com.ralvaza.GuessThatAnime.JSONReader;
import com.ralvaza.GuessThatAnime.data.ConfigData;

import org.json.JSONObject;

public class JsonProcessor {

	private static final String CONFIG_FILE = "config.json";

	/**
	 * Reads the app's settings from config.json in the assets.
	 */
	public static ConfigData readConfig(Context context) {
		try {
			JSONObject json = new JSONObject(JSONReader.readStream(context.getAssets().open(CONFIG_FILE)));
			// getBoolean throws JSONException when the key is missing or not a boolean, so there
			// is no default value.
			return new ConfigData(json.getBoolean("allowNegative"));
		} catch (Exception e) {
			// Every failure becomes unchecked, so a missing or malformed file stops the caller.
			throw new RuntimeException("Cannot read " + CONFIG_FILE, e);
		}
	}
}
