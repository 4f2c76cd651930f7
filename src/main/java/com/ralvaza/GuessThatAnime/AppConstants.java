package com.ralvaza.GuessThatAnime;

/**
 * Classes implement this interface so they can use the constants without qualifying them, as
 * HintActivity does. Every field here is implicitly public static final.
 */
public interface AppConstants {

    //CONFIGURAZIONI
    public static final boolean USE_IAP = true;
    //**********************************
    
	//revmob
	public static final String APPLICATION_ID_REVMOB = ""; //Identificativo di revmob x la pubblicita' inserire vuoto se non si vuole usare l'opzione
	//revmob

	//chartboost		
	public static final String APP_ID_CHARTBOOST = ""; //Identificativo di chartboost x la pubblicita' inserire vuoto se non si vuole usare l'opzione
	public static final String APP_SIG_CHARTBOOST = ""; //Identificativo di chartboost x la pubblicita' inserire vuoto se non si vuole usare l'opzione
	//chartboost
	
		//POOL SIZE
		public static final int POOL_SIZE 				= 14;
		public static final int MAXIMUM_POOL_ROW 		= 8;
		public static final int MAXIMUM_WORD			= 14;
		//BOX
		public static final int BOX_STEP					= 10;
		public static final int MAXIMUM_BOX_DIMENSION	= 400;	
		/**
		 * This is a fraction, not a whole percent: 0.08f of 500 is 40.
		 */
		public static final float PREFERRED_FREE_HEIGHT_PERCENTAGE 	= 0.08f;// e' una percentuale (8%)
		public static final int MINIMUM_HEIGHT_BUFFER 				= 10;	
		//POOL
		public static final float PREFERRED_FREE_PERCENTAGE 		= 0.05f;  // e' una percentuale (5%)	
		public static final int MINIMUM_BUFFER 						= 6;
	
		// Preferences
		public static final String PREFS_NAME						= "IndovinaVipItalia";
		public static final String SAVED_LEVEL						= "SavedLevel";
		public static final String MONEY							= "Money";
		public static final String LEVEL							= "Level";
		public static final String LAST_DAY_DOWNLOAD				= "LastDayDownload";
		public static final String ITEM_PURCHASED					= "ItemPurchased";
		
		// Adder Money
		public static final String APP_IS_RATED						= "AppIsRated";
		public static final String APP_IS_ON_FACEBOOK				= "AppIsOnFacebook";
		// Rimossi oggetti in partita
		public static final String REMOVED_LETTERS					= "RemovedLetters";
		// Spiega lettera
		public static final String REVEALED_LETTERS					= "RevealedLetters";
		// Spiega intera parola
		public static final String SUCCESS_WORD						= "success_word";
		// Spiega intero livella
		public static final String SUCCESS_LEVEL					= "success_level";
		// Quando l'utente vuole vedere il suggerimento
		public static final String HINT_INTENT_KEY					= "HintIntentKey";
		// Indica quale e' l'ultimo suggerimento che ha chiesto il quale deve essere processato
		public static final String HINT_LAST_INDEX					= "HintLastIndex";
		// Indica il livello di suggerimento appartenente all'indice su quello viene calcolato il suggerimento
		public static final String HINT_LEVEL_PROCESSED				= "HintLevelProcessed";
		
		// Activity request codes
		public static final int POP_UP_ACTIVITY 				= 3;
		public static final int OPTIONS_ACTIVITY 				= 4;
		public static final int INAPP_ACTIVITY 					= 5;
		public static final int HINT_ACTIVITY 					= 6;
		public static final int LEVELS_ACTIVITY 				= 1;
		public static final String NO_LEVELS					= "NoLevels";
		// Options 
		public static final int OPTIONS_RESULT_CANCEL			= 3;
		public static final int OPTIONS_RESULT_DELETE			= 2;
		public static final int OPTIONS_RESULT_REVEAL			= 1;
		public static final int OPTIONS_RESULT_HINT				= 6;
		// Adder Money
		public static final int HINT_RESULT_CANCEL				= 5;
		public static final int INAPP_RESULT_FINISH				= 4;
		
		public static final String FACEBOOK_APPID				= "YOUR_FACEBOOK_APP_ID";
		public static final String FACEBOOK_MSG					= "Message from Application";
		public static final String FACEBOOK_PERMISSION			= "publish_stream";
		
		//InAppPurchase ************************
		// request code for the purchase flow
	    public static final int RC_REQUEST = 10022;
		
	    public static final String NEGATIVE 					= "Negative";
	    public static final int COINS_INAPP_ITEM_1 				= 1500;
	    public static final int COINS_INAPP_ITEM_2 				= 5000;
	    public static final String COINS_INITIALIZED 			= "CoinsInitialized";
	    //**********************************
	    
	    // Cost
		public static final int MONEY_CORRECT_LETTER			= 10;
		public static final int MONEY_HINT						= 10;
		public static final int MONEY_REMOVE_LETTERS			= 15;
		public static final int MONEY_INITIAL_SUM 				= 100;
		public static final int MONEY_EARNED_LEVEL				= 5;
		public static final int MONEY_FACEBOOK					= 30;
		public static final int MONEY_DOWNLOAD_GAME				= 30;
		public static final int MONEY_RATE						= 100;
		// Hint Level 
		public static final String HINT_LEVEL = "hint_level";
		// Rate Dialog
		// Shared preferences key
	    public static final String PREF_LAUNCH_COUNT 	= "launch_count";
	    public static final String PREF_DATE_FIRST_LAUNCH = "date_firstlaunch";
	    public static final String PREF_DONT_SHOW_AGAIN = "dont_show_again";
	    
	    public static final String PREF_APP_HAS_CRASHED = "pref_app_has_crashed";
	    
}
