package com.ralvaza.GuessThatAnime;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
