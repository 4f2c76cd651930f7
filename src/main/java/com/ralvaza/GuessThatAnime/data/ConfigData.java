/*
 * Holds one flag, set once in the constructor; JsonProcessor fills it from config.json.
 */
package com.ralvaza.GuessThatAnime.data;

/**
 * The settings of this version of the program, as read by JsonProcessor.
 */
public class ConfigData {

	/**
	 * Read from the allowNegative key of config.json.
	 */
	private boolean allowNegative;

	public ConfigData(boolean allowNegative) {
		this.allowNegative = allowNegative;
	}

	/**
	 * Whether coins may go below the price of a hint.
	 */
	public boolean isAllowNegative() {
		return allowNegative;
	}
}
