/*
 * Shows one hint's text and a label for its level, then closes with HINT_RESULT_CANCEL on either
 * the cancel button or back. Helper methods read and write integer hint-level, hint-index and
 * MONEY values in SharedPreferences. Each write is committed synchronously.
 */
package com.ralvaza.GuessThatAnime;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvaza.GuessThatAnime.data.ConfigData;
import com.ralvaza.GuessThatAnime.database.Data;
import com.ralvaza.GuessThatAnime.database.Quiz;

import java.util.ArrayList;

public class HintDetailActivity extends Activity implements AppConstants{
	
	SharedPreferences settings;
	int level;
	TextView hint;
	
	TextView hint1;
	Button cancel;
	ArrayList<String> hints;

    private ConfigData config;
    private Quiz quiz;
    private Data data = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hint_detail);
	
		hint1 = (TextView)findViewById(R.id.txt_hint_1);
		
		hint = (TextView) findViewById(R.id.info_txt);
		
		// The font path comes from the font_default string resource, and the font is applied only
		// to the cancel button.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), getString(R.string.font_default));
		
		// Both texts come from the launching intent: "dettaglio" is the hint body, and
		// "livello_suggerimento" is appended after a space to the suggerimento_singolo label.
		hint1.setText(getIntent().getStringExtra("dettaglio"));
		hint.setText(getString(R.string.suggerimento_singolo) + " " + getIntent().getStringExtra("livello_suggerimento"));
		
		cancel = (Button) findViewById(R.id.btn_hint_cancel);	
		cancel.setTypeface(tf);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// HINT_RESULT_CANCEL is returned for both cancel and back, so the caller sees the same
				// outcome either way.
				setResult(HINT_RESULT_CANCEL);
					
				finish();
			}
		});
		
		
	}

	@Override
	public void onBackPressed() {
	// Gives the same result as the cancel button.
	setResult(HINT_RESULT_CANCEL);
		
		finish();
	}
	
	public void setHintLevel(int level){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(HINT_LEVEL_PROCESSED, level);
		// commit() writes synchronously, so the level is stored before the method returns.
		editor.commit();
	}
	private int getHintLevel(){
		// Returns 0 when the key has never been written.
		return settings.getInt(HINT_LEVEL_PROCESSED,0);
	}
	
	private int getHintIndex(){
		return settings.getInt(HINT_LAST_INDEX,0);
	}
	
	public int getMoney(){
		return settings.getInt(MONEY,0);
	}
	
	public void setHintIndex(int index){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(HINT_LAST_INDEX, index);
		editor.commit();
	}
	
	/**
	 * Adds value to the stored MONEY balance, starting from 0 if unset, and returns the new
	 * total. No bound is checked, so a negative value can leave the balance below zero.
	 */
	public int modifyMoney(int value){
		int money = settings.getInt(MONEY,0);
		
		money +=value;
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MONEY, money);
		editor.commit();
		return money;
	}
	

	/**
	 * Returns this activity itself; onCreate uses it to reach the assets when loading the font.
	 */
	protected HintDetailActivity getContext() {
		return this;
	}
	
	
}
