/*
 * Builds an info and support screen. onCreate turns eight menu entries, made from string and
 * drawable resources, into a list of string maps and hands that list to LazyAdapter for the
 * ListView. A tap on a row passes the row's zero-based position plus one to clickMenu, which
 * starts a mail chooser, a web page, a store page or a dialog depending on that number. The
 * store-related entries pick their target from the R.string.market resource, compared
 * case-insensitively against "google" and "blackberry". Any other market value falls through to a
 * web store address built from the package name.
 */
package com.ralvaza.GuessThatAnime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CreditsActivity extends Activity  {

    LazyAdapter adapter;
    
    // List row keys
    static final String KEY_SONG = "song";
    /**
     * These keys are shared with LazyAdapter through the row maps, but onCreate fills only KEY_ID,
     * KEY_TITLE and KEY_THUMB_URL, so a lookup of any other key on these maps returns null.
     */
    static final String KEY_ID = "id";
    static final String KEY_TITLE = "title";
    static final String KEY_ARTIST = "artist";
    static final String KEY_DURATION = "duration";
    static final String KEY_THUMB_URL = "thumb_url";
    
    ListView list;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
 
        
        
        // One map per row, kept in the same order as vociMenu, so a row's list position matches
        // its entry's index.
        ArrayList<HashMap<String, String>> menuRows = new ArrayList<HashMap<String, String>>();
        
        TextView txtTitolo = (TextView)findViewById(R.id.txtTitolo);
        txtTitolo.setText("Info & Support");
        // The font file path comes from the font_default string resource and is resolved inside
        // the app's assets.
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font_default));
        
        txtTitolo.setTypeface(tf);
        
        // The order of these adds fixes the menu numbers used by clickMenu: the first entry is 1
        // and the eighth is 8. Reordering the entries means reordering the cases in clickMenu to
        // match.
        ArrayList<VoceMenu> vociMenu = new ArrayList<VoceMenu>();
        
        vociMenu.add(new VoceMenu(getString(R.string.credits_feedback), 0,R.drawable.credits_icon_01));
        vociMenu.add(new VoceMenu(getString(R.string.credits_sito), 0,R.drawable.credits_icon_02));
        vociMenu.add(new VoceMenu(getString(R.string.credits_fb), 0,R.drawable.credits_icon_03));
        vociMenu.add(new VoceMenu(getString(R.string.credits_twitter), 0,R.drawable.credits_icon_04));
        vociMenu.add(new VoceMenu(getString(R.string.credits_youtube), 0,R.drawable.credits_icon_05));
        vociMenu.add(new VoceMenu(getString(R.string.credits_altre_app), 0,R.drawable.credits_icon_06));
        vociMenu.add(new VoceMenu(getString(R.string.credits_recensione), 0,R.drawable.credits_icon_07));
        vociMenu.add(new VoceMenu(getString(R.string.credits_amico), 0,R.drawable.credits_icon_08));
      
        for (int i=0;i<vociMenu.size();i++)
        {
        	  // creating new HashMap
            HashMap<String, String> map = new HashMap<String, String>();
 
            // adding each child node to HashMap key => value
            map.put(KEY_ID, "10");
            map.put(KEY_TITLE, vociMenu.get(i).getTitolo());          
            // The map holds only strings, so the drawable resource id is stored as decimal text,
            // and whatever reads it must parse it back to an int.
            map.put(KEY_THUMB_URL, Integer.toString(vociMenu.get(i).getPhotoRes()));
            
         // adding HashList to ArrayList
            menuRows.add(map);
        }
        
      
 
        list=(ListView)findViewById(R.id.list);
        
     // Getting adapter by passing the rows
        adapter=new LazyAdapter(this, menuRows);        
        list.setAdapter(adapter);
        
     // Click event for single list row
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
			public void onItemClick(AdapterView<?> a, View v, int position, long id) { 
            	// The adapter position is zero-based while clickMenu counts from 1; for example,
            	// tapping the third row (position 2) calls clickMenu(3).
            	clickMenu(position+1);
				System.err.println("Cliccato su " + position);
            }
            
        });
    }
    
    /**
     * Dispatches on the one-based menu number; a number with no matching case does nothing.
     */
    void clickMenu(int idMenu)
    {

    	switch(idMenu)
    	{
    	case 1:

    		// Sends a text/html message with a fixed recipient and a subject built from the app
    		// name, then lets the user pick a mail app from the chooser.
    		Intent supportomail = new Intent(Intent.ACTION_SEND);
    		supportomail.setType("text/html");
    		supportomail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example "});
    		supportomail.putExtra(android.content.Intent.EXTRA_SUBJECT, "App: '" + getString(R.string.app_name) + "'");
    		supportomail.putExtra(android.content.Intent.EXTRA_TEXT,"");
    		startActivity(Intent.createChooser(supportomail, "Send mail..."));
    		break;
    	case 2:
    		// Cases 2 to 5 each open one fixed web page with ACTION_VIEW and nothing else.
    		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
    		intent.setData(Uri.parse("http://www.company.example")); 
    		startActivity(intent);
    		break;
    	case 3:
    		Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW);
    		intent1.setData(Uri.parse("https://www.facebook.com/examplepage")); 
    		startActivity(intent1);
    		break;
    	case 4:
    		Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW);
    		intent2.setData(Uri.parse("https://twitter.com/examplecompany")); 
    		startActivity(intent2);
    		break;
    	case 5:
    		Intent intent3 = new Intent(android.content.Intent.ACTION_VIEW);
    		intent3.setData(Uri.parse("http://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")); 
    		startActivity(intent3);
    		break;
    	case 6:
    		// On the "blackberry" market this shows a non-cancelable notice instead of a store
    		// link; every other market opens a store search page.
    		if (getString(R.string.market).equalsIgnoreCase("blackberry"))
    		{
    			AlertDialog.Builder miaAlert = new AlertDialog.Builder(this);
	    	    miaAlert.setTitle("Attenzione");	    	 
	    	    miaAlert.setMessage("Seguici sul nostro canale facebook per vedere tutte le altre nostre App!")
	    	    .setCancelable(false)
	    	    .setPositiveButton("OK",new DialogInterface.OnClickListener() {
	    	        // The listener body is empty because a positive button already closes the
	    	        // dialog when pressed.
	    	        public void onClick(DialogInterface dialog, int id) {

	    	        }
	    	    });
	    	    AlertDialog alert = miaAlert.create();
	    	    alert.show();
    		}
    		else
    		{
	    		Intent intent4 = new Intent(android.content.Intent.ACTION_VIEW);
	    		// The "google" market gets a market: scheme search; any other market gets the web
	    		// store listing for this package with showAll=1.
	    		if (getString(R.string.market).equalsIgnoreCase("google"))
	    		{
	    			intent4.setData(Uri.parse("market://search?q=pub:Example+Developer")); 
	    		}else{
	    			if (getString(R.string.market).equalsIgnoreCase("blackberry"))
	    			{
	    				intent4.setData(Uri.parse("http://developer.example/?cat=737")); 
	    			}else{
	    				intent4.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName() + "&showAll=1"));
	    			} 
	    		}
	    		
	    		startActivity(intent4);
    		}
    		break;
    	case 7:
    		// Rating follows the same split as case 6: a notice on "blackberry", the market
    		// details URI on "google" and the web store details page otherwise.
    		if (getString(R.string.market).equalsIgnoreCase("blackberry"))
    		{
    			AlertDialog.Builder miaAlert = new AlertDialog.Builder(this);
	    	    miaAlert.setTitle("Attenzione");	    	 
	    	    miaAlert.setMessage("al momento non è possibile rilasciare una recensione.")
	    	    .setCancelable(false)
	    	    .setPositiveButton("OK",new DialogInterface.OnClickListener() {
	    	        public void onClick(DialogInterface dialog, int id) {

	    	        }
	    	    });
	    	    AlertDialog alert = miaAlert.create();
	    	    alert.show();
    		}
    		else{
	    		Intent intent5 = new Intent(android.content.Intent.ACTION_VIEW);
				if (getString(R.string.market).equalsIgnoreCase("google"))
				{
		    		intent5.setData(Uri.parse("market://details?id=" + getPackageName()));
				}else{
					intent5.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
				}
	    		
	    		startActivity(intent5);
    		}
    		break;
    	case 8:
    		// The link is overwritten in order: the default market URI, then the web store URL for
    		// any non-"google" market, then the developer page for "blackberry". For example,
    		// market "amazon" ends with the web store URL.
    		String link = "market://details?id=" + getPackageName();
			if (!getString(R.string.market).equalsIgnoreCase("google"))
			{
				link = "http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName();
			}
			
			if (getString(R.string.market).equalsIgnoreCase("blackberry"))
			{
				link = "http://developer.example/?cat=737";
			}
			
    		
    		Intent friendMail = new Intent(Intent.ACTION_SEND);
    		friendMail.setType("text/html");
    		// The recipient list is left empty so the user enters the friend's address in the mail
    		// app.
    		friendMail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{});
    		friendMail.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Android: '" + getString(R.string.app_name) + "'");
    		// Html.fromHtml turns the two text resources plus an anchor into styled text; the
    		// anchor's target is the chosen link and its label is the app name.
    		friendMail.putExtra(android.content.Intent.EXTRA_TEXT,Html.fromHtml((getString(R.string.title_email_text_01) + getString(R.string.title_email_text_02))+ "<a href='" + link + "'>" + getString(R.string.app_name) + "</a>"));
    		startActivity(Intent.createChooser(friendMail, "Send mail..."));
    		break;
    	case 9:

    		// Shows a dialog with a single button that dismisses it.
    		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

    		// set title   
    		alertDialog.setTitle("Contatto Skype");   

    		// set dialog message   
    		alertDialog     
    		.setMessage("Puoi comunicare direttamente con example developer aggiungendo su skype questo contatto: example.contact");
    

    		alertDialog.setButton("Chiudi", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface alertDialog, int which) { 
    				alertDialog.dismiss();

    			} 
    		}); 

    		alertDialog.show();
    		break;
    		
    	}
    }
 
    /**
     * Returns true without adding any items, so the options menu has no entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    
    
}
