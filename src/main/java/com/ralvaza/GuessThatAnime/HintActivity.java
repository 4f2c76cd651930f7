/*
 * Shows the three hints of one quiz, which unlock in order and cost coins. onCreate loads the quiz
 * named by the idQuiz extra through Data, and aggiornaOggetti sets the buttons from the quiz's
 * hint level (0 to 3). The button for hint k charges MONEY_HINT only when the level is k-1. It
 * then records the request, raises the level and opens HintDetailActivity; hints already bought
 * open again for free. The coin balance lives in shared preferences under MONEY, and the balance
 * check is skipped when the config allows negative balances.
 */
package com.ralvaza.GuessThatAnime;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvaza.GuessThatAnime.data.ConfigData;
import com.ralvaza.GuessThatAnime.database.Data;
import com.ralvaza.GuessThatAnime.database.Quiz;
import com.ralvaza.GuessThatAnime.json.JsonProcessor;

import java.util.ArrayList;

public class HintActivity extends Activity implements AppConstants{

	/**
	 * These labels show the price of each hint and are switched to the "gratis" string once that
	 * hint has been bought.
	 */
	TextView hint1;
	TextView hint2;
	TextView hint3;
	
	Button btnHint1;
	Button btnHint2;
	Button btnHint3;
	
	Button cancel;
	
	/**
	 * This is the private PREFS_NAME preferences file; the coin balance and the hint keys are
	 * stored here.
	 */
	SharedPreferences settings;
	
	int level;
	
	ArrayList<String> hints;
	
	private Data data = null; 		//Data access class for the database
	private Quiz quiz;				//Variable for the actual level
	private ConfigData config;	  //le configurazioni del versione del programma

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hint);
		
		hint1 = (TextView)findViewById(R.id.txt_hint_1);
		hint2 = (TextView)findViewById(R.id.txt_hint_2);
		hint3 = (TextView)findViewById(R.id.txt_hint_3);
		
		btnHint1 = (Button)findViewById(R.id.btn_hint_1);
		btnHint2 = (Button)findViewById(R.id.btn_hint_2);
		btnHint3 = (Button)findViewById(R.id.btn_hint_3);
		
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		
		// Its isAllowNegative flag decides whether a hint can be bought with too few coins.
		config = JsonProcessor.readConfig(this);
		  
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), getString(R.string.font_default));
		
		// Get the hint level
		this.level = getIntent().getExtras().getInt(HINT_LEVEL);
		
		//Initialize the data access class and load the current quiz
		data = new Data(this);
		// The intent must carry extras, including idQuiz; getInt returns 0 for a key that is
		// missing from the extras.
		int idQuiz = getIntent().getExtras().getInt("idQuiz");
		this.quiz = data.getQuiz(idQuiz);
		// This must run after quiz is loaded and after the buttons have been found, because it
		// reads the quiz's hint level and changes the buttons.
		aggiornaOggetti();
		
		cancel = (Button)findViewById(R.id.btn_hint_cancel);
		cancel.setTypeface(tf);
		cancel.setOnClickListener(new View.OnClickListener() { 

			public void onClick(View v) {
				// Cancel finishes the screen with result code HINT_RESULT_CANCEL, the same code
				// the back key uses.
				setResult(HINT_RESULT_CANCEL);
				finish();
			}
		});
		
		btnHint1.setTypeface(tf);
		btnHint1.setOnClickListener(new View.OnClickListener() { 

			public void onClick(View v) {
				// The charge runs only at level 0. At any higher level the first hint is already
				// bought, and the click goes straight to the detail screen.
				if (quiz.getLivelloSuggerimento() == 0)
				{
					// Example: with a balance of 5, a hint cost of 10 and negative balances not
					// allowed, the user sees a toast and nothing changes. If negative balances are
					// allowed, the balance drops to -5.
					if (config.isAllowNegative() == false && getMoney()<MONEY_HINT)
					{
						Toast.makeText(getContext(), "Not enough coins", Toast.LENGTH_SHORT).show();
						return;
					}
					// The steps run in order: persist the request through Data, update the
					// in-memory level, charge the coins, then refresh the buttons so the next hint
					// becomes available.
					data.chiestoSuggerimento(quiz.getIdQuiz());
					quiz.setLivelloSuggerimento(1);
					modifyMoney(-MONEY_HINT);
					aggiornaOggetti();
					hint1.setText(getResources().getString(R.string.gratis));
				}
				Intent detail = new Intent(getContext(), HintDetailActivity.class);
			    // The detail screen gets the hint text and the hint number as a string.
			    detail.putExtra("dettaglio", quiz.getSuggerimento1());
			    detail.putExtra("livello_suggerimento", "1");
			    
			    startActivityForResult(detail, HINT_ACTIVITY);
			}
		});
		
		btnHint2.setTypeface(tf);
		btnHint2.setOnClickListener(new View.OnClickListener() { 

			public void onClick(View v) {
				// The second hint is paid for only at level 1; at level 0 this button has already
				// been disabled by aggiornaOggetti.
				if (quiz.getLivelloSuggerimento() == 1)
				{
					if (config.isAllowNegative() == false && getMoney()<MONEY_HINT)
					{
						Toast.makeText(getContext(), "Not enough coins", Toast.LENGTH_SHORT).show();
						return;
					}
					data.chiestoSuggerimento(quiz.getIdQuiz());
					quiz.setLivelloSuggerimento(2);
					modifyMoney(-MONEY_HINT);
					aggiornaOggetti();
					hint2.setText(getResources().getString(R.string.gratis));
				}
				
				Intent detail = new Intent(getContext(), HintDetailActivity.class);
			    detail.putExtra("dettaglio", quiz.getSuggerimento2());
			    detail.putExtra("livello_suggerimento", "2");
			    startActivityForResult(detail, HINT_ACTIVITY);
			}
		});
		
		btnHint3.setTypeface(tf);
		btnHint3.setOnClickListener(new View.OnClickListener() { 

			public void onClick(View v) {
				// The third hint is paid for only at level 2; below that, aggiornaOggetti keeps
				// this button disabled.
				if (quiz.getLivelloSuggerimento() == 2)
				{
					if (config.isAllowNegative() == false && getMoney()<MONEY_HINT)
					{
						Toast.makeText(getContext(), "Not enough coins", Toast.LENGTH_SHORT).show();
						return;
					}
					data.chiestoSuggerimento(quiz.getIdQuiz());
					quiz.setLivelloSuggerimento(3);
					modifyMoney(-MONEY_HINT);
					aggiornaOggetti();
					hint1.setText(getResources().getString(R.string.gratis));
				}
				
				Intent detail = new Intent(getContext(), HintDetailActivity.class);
			    detail.putExtra("dettaglio", quiz.getSuggerimento3());
			    detail.putExtra("livello_suggerimento", "3");
			    startActivityForResult(detail, HINT_ACTIVITY);
			}
		});
		
	}
	
	/**
	 * Level n enables the buttons up to hint n+1 and marks the first n hints as free. Level 3
	 * changes only the labels and relies on the button states set by earlier calls. Any level
	 * outside 0 to 3 changes nothing.
	 */
	void aggiornaOggetti()
	{
		switch(quiz.getLivelloSuggerimento())
		{
			case 0:
				btnHint2.setEnabled(false);
				btnHint2.setBackgroundResource(R.drawable.button_shape_disabled);
				btnHint3.setEnabled(false);
				btnHint3.setBackgroundResource(R.drawable.button_shape_disabled);
				break;
			case 1:
				btnHint2.setEnabled(true);
				btnHint2.setBackgroundResource(R.drawable.selector_button);
				hint1.setText(getString(R.string.gratis));
				btnHint3.setEnabled(false);
				btnHint3.setBackgroundResource(R.drawable.button_shape_disabled);
				break;
			case 2:
				btnHint2.setEnabled(true);
				btnHint2.setBackgroundResource(R.drawable.selector_button);
				btnHint3.setEnabled(true);
				btnHint3.setBackgroundResource(R.drawable.selector_button);
				hint1.setText(getString(R.string.gratis));
				hint2.setText(getString(R.string.gratis));
				break;
			case 3:
				hint1.setText(getString(R.string.gratis));
				hint2.setText(getString(R.string.gratis));
				hint3.setText(getString(R.string.gratis));
				break;
		}
	}
	
	/**
	 * Back behaves like the cancel button and returns the same result code.
	 */
	public void onBackPressed () {
		setResult(HINT_RESULT_CANCEL);
		finish();
	}
	
	/**
	 * commit writes the value synchronously before returning.
	 */
	public void setHintLevel(int level)
	{
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(HINT_LEVEL_PROCESSED, level);
		editor.commit();
	}
	
	private int getHintLevel()
	{
		return settings.getInt(HINT_LEVEL_PROCESSED, 0);
	}
	
	private int getHintIndex()
	{
		return settings.getInt(HINT_LAST_INDEX, 0);
	}
	
	/**
	 * The balance defaults to 0 when no MONEY value has been stored yet.
	 */
	public int getMoney() {
		return settings.getInt(MONEY, 0);
	}
	
	public void setHintIndex(int index)
	{
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(HINT_LAST_INDEX, index);
		editor.commit();
	}
	
	/**
	 * Reads the balance, adds the signed amount, writes the sum back and returns it. For example,
	 * 100 with -10 stores and returns 90.
	 */
	public int modifyMoney(int valueModified) {
		int money = settings.getInt(MONEY, 0);
		money = money + valueModified;
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MONEY, money);
		editor.commit();
		return money;
	}
	
	/**
	 * Returns the activity itself so the anonymous listeners can pass it where a Context is
	 * needed.
	 */
	protected HintActivity getContext() {
		return this;
	}
	
}
