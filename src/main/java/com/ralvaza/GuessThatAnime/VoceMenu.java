/*
 * Holds a menu entry's title, id and drawable resource id, set once in the constructor.
 */
package com.ralvaza.GuessThatAnime;

/**
 * One entry of the Info & Support menu.
 */
public class VoceMenu {

	private String titolo;
	private int id;
	/**
	 * A drawable resource id, not a bitmap.
	 */
	private int photoRes;

	public VoceMenu(String titolo, int id, int photoRes) {
		this.titolo = titolo;
		this.id = id;
		this.photoRes = photoRes;
	}

	public String getTitolo() {
		return titolo;
	}

	public int getPhotoRes() {
		return photoRes;
	}
}
