/*
 * Opens the SQLite file by its path under the package's databases folder, read-write, and maps
 * rows of the quiz table to Quiz objects through leggiQuiz. getQuiz and getQuizzes both build
 * their SELECT from COLUMNS; chiestoSuggerimento changes a counter in place. The file must exist
 * before a Data is made.
 */
package com.ralvaza.GuessThatAnime.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvaza.GuessThatAnime.R;

import java.util.ArrayList;

/**
 * Data access class for the quiz database that MainActivity unzips into the app's databases
 * folder.
 */
public class Data {

	/**
	 * leggiQuiz reads these by index, 0 for idQuiz up to 10 for suggerimento3, so a column added
	 * in the middle shifts every later index.
	 */
	private static final String COLUMNS = "idQuiz, nome_it, nome_en, immagine, idLivello, risposto, bloccato, "
			+ "livelloSuggerimento, suggerimento1, suggerimento2, suggerimento3";

	private SQLiteDatabase db;

	public Data(Context context) {
		String path = "/data/data/" + context.getPackageName() + "/databases/"
				+ context.getString(R.string.database_name);
		// Without the CREATE flag, openDatabase throws SQLiteException if the file is not there.
		db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public Quiz getQuiz(int idQuiz) {
		ArrayList<Quiz> quiz = leggiQuiz("SELECT " + COLUMNS + " FROM quiz WHERE idQuiz = ?",
				String.valueOf(idQuiz));
		// null when no row has that id.
		return quiz.isEmpty() ? null : quiz.get(0);
	}

	/**
	 * All the quizzes, by level and then by id.
	 */
	public ArrayList<Quiz> getQuizzes() {
		return leggiQuiz("SELECT " + COLUMNS + " FROM quiz ORDER BY idLivello, idQuiz");
	}

	/**
	 * Records one more hint asked for the quiz.
	 */
	public void chiestoSuggerimento(int idQuiz) {
		// The increment runs in SQL with idQuiz bound to ?, so no value is read and written back
		// from Java.
		db.execSQL("UPDATE quiz SET livelloSuggerimento = livelloSuggerimento + 1 WHERE idQuiz = ?",
				new Object[] { idQuiz });
	}

	private ArrayList<Quiz> leggiQuiz(String sql, String... args) {
		ArrayList<Quiz> list = new ArrayList<Quiz>();
		// args bind to the ? marks in order; getQuizzes passes none.
		Cursor c = db.rawQuery(sql, args);
		while (c.moveToNext()) {
			list.add(new Quiz(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4),
					c.getInt(5), c.getInt(6), c.getInt(7), c.getString(8), c.getString(9), c.getString(10)));
		}
		// The cursor is closed only after every row is copied, so the returned list doesn't depend
		// on it.
		c.close();
		return list;
	}
}
