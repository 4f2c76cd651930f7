/*
 * Keeps one lazily created instance; every getInstance call gives it the caller's context.
 * getIsFull reads the purchase flag from shared preferences at each call, so a purchase saved
 * later is seen without a new instance.
 */
package com.ralvaza.GuessThatAnime;

import android.content.Context;
import android.view.Display;

/**
 * One shared instance that tells the screens whether the full version was bought.
 */
public class SingletonClassUtility implements AppConstants {

	private static SingletonClassUtility instance;

	private Context context;

	private SingletonClassUtility() {
	}

	public static SingletonClassUtility getInstance(Context context, Display display) {
		if (instance == null)
			instance = new SingletonClassUtility();
		// The context is replaced on every call, so the last caller's context is the one used.
		instance.context = context;
		return instance;
	}

	/**
	 * True only when the ITEM_PURCHASED flag is set in the PREFS_NAME preferences.
	 */
	public boolean getIsFull() {
		// The default false covers the flag never having been written.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean(ITEM_PURCHASED, false);
	}
}
