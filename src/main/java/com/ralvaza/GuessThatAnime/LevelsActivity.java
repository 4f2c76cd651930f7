/*
 * Reads all quizzes once in onCreate, ordered by level and then id, and builds a label for each
 * from R.string.level_quiz with its level and its number within that level. A click position
 * indexes the same quizzes list, so the labels and the list must stay in the same order. The click
 * re-reads that quiz and starts HintActivity with its stored hint count and its id.
 */
package com.ralvaza.GuessThatAnime;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvaza.GuessThatAnime.database.Data;
import com.ralvaza.GuessThatAnime.database.Quiz;

import java.util.ArrayList;

/**
 * Lists the quizzes of the database by level and number; the chosen one opens its hints.
 */
public class LevelsActivity extends ListActivity implements AppConstants {

	private Data data;
	private ArrayList<Quiz> quizzes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		data = new Data(this);
		quizzes = data.getQuizzes();

		ArrayList<String> labels = new ArrayList<String>();
		// Levels 1, 1, 1, 2 give numbers 1, 2, 3, 1.
		int number = 0;
		for (int i = 0; i < quizzes.size(); i++) {
			// Numbered from 1 again in each level
			if (i == 0 || quizzes.get(i).getIdLivello() != quizzes.get(i - 1).getIdLivello())
				number = 0;
			number++;
			labels.add(getString(R.string.level_quiz, quizzes.get(i).getIdLivello(), number));
		}
		// simple_list_item_1 shows each label as plain text.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Read again, so the hints asked for since the list was made count
		Quiz quiz = data.getQuiz(quizzes.get(position).getIdQuiz());

		Intent intent = new Intent(this, HintActivity.class);
		// livelloSuggerimento is the counter chiestoSuggerimento raises by one per hint asked, so
		// a quiz never helped gives 0.
		intent.putExtra(HINT_LEVEL, quiz.getLivelloSuggerimento());
		// HintActivity must read the same literal key.
		intent.putExtra("idQuiz", quiz.getIdQuiz());
		startActivity(intent);
	}
}
