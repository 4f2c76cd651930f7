/*
 * Builds the game's home screen: a language spinner that switches the locale and restarts the
 * screen, a horizontal strip of other apps loaded as JSON off the UI thread, ad views chosen by
 * screen size, and buttons that lead to the levels and credits screens. On the first start a
 * background task copies the zipped database from the assets into the app's databases directory
 * and unzips it; later starts skip the copy when that zip is already on disk. CaricaAppGooglePlay
 * fills the shared appAndroid list and thisApp, which mAdapter reads. The adapter is attached only
 * after that task finishes, so the list is complete before any row is drawn. A coin balance kept
 * in SharedPreferences is set up once and then raised by 100 each time the user opens an app from
 * the strip.
 */
package com.ralvaza.GuessThatAnime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontialListView;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every ad view and the interstitial register this activity as their listener, so all ad events
 * arrive at the same callbacks near the end of the class; the View.OnClickListener method only
 * logs.
 */
public class MainActivity extends Activity implements AppConstants,
		View.OnClickListener, AdListener {

	/**
	 * Spinner adapter over languages, where positions 0 to 3 map to the codes en, it, es and fr;
	 * closed and drop-down rows share one row layout.
	 */
	public class LanguageAdapter extends ArrayAdapter<String> {

		public LanguageAdapter(Context context, int textViewResourceId,
				ArrayList<String> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// Drop-down rows only render; the locale switch happens only in getView.
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println("\n ==== scelto lingua : "
					+ languages.get(position));

			// Defining language accordingly:
			String language_code = "en";
			// Any position outside 0 to 3 keeps the default "en".
			switch (position) {
			case 0:
				language_code = "en";

				break;
			case 1:
				language_code = "it";
				break;
			case 2:
				language_code = "es";
				break;
			case 3:
				language_code = "fr";
				break;
			default:
				break;

			}

			// Changing the language in the activity class:
			Resources res = getContext().getResources();
			Configuration conf = res.getConfiguration();
			conf.locale = new Locale(language_code.toLowerCase());

			// onCreate selects the position that matches R.string.language, so the restart happens
			// only when the chosen code differs from the current language string. Example: current
			// "it", user picks position 2, "es" differs, so the configuration is updated and the
			// screen restarts; if the string and the chosen code stay different after the restart,
			// it happens again on the next draw.
			if (!language_code.equalsIgnoreCase(getString(R.string.language))) {
				System.out.println("=== cambio lingua ===");
				getResources().updateConfiguration(conf,
						getResources().getDisplayMetrics());
				// The current instance is finished before the new one starts, so only the new
				// instance rebuilds its views from the updated resources.
				finish();
				Intent myIntent = new Intent(MainActivity.this,
						MainActivity.class);
				startActivity(myIntent);
			}
			return getCustomView(position, convertView, parent);

		}

		/**
		 * Inflates a new row on every call and ignores convertView; the label comes from languages
		 * at the same position.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.spinner_row,
					parent, false);
			TextView label = (TextView) row.findViewById(R.id.titolo);
			label.setText(languages.get(position));

			return row;
		}
	}

	/**
	 * Downloads a JSON array describing apps; doInBackground fills appAndroid and thisApp off the
	 * UI thread, and onPostExecute shows the strip, sorts it, closes the loading dialog and
	 * compares version codes.
	 */
	private class CaricaAppGooglePlay extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog;

		@Override
		protected void onPostExecute(String result) {
			// The adapter is attached here, not in onCreate, so getCount never sees the list while
			// the background thread is still adding to it.
			listview.setAdapter(mAdapter);
			listview.setClickable(true);
			listview.setVisibility(View.VISIBLE);

			// Ordino per ordernumber:
			Collections.sort(appAndroid, new OrderByOrderNumber());

			// onPostExecute runs even when doInBackground returned null, so the strip shows
			// whatever entries were added before a parse error.
			if (dialogApp != null)
				dialogApp.dismiss();

			// thisApp is set only when the JSON held an entry for this package; without one,
			// including after a failed download, there is no update prompt.
			if (thisApp == null)
				return;

			try {
				int versionCode = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionCode;
				System.err.println("==== LOCAL versionCode:" + versionCode);
				System.err.println("==== HTTP  versionCode:"
						+ thisApp.getVersionCode());

				// Any difference counts, higher or lower. Example: installed 7, server 8 prompts;
				// server 6 prompts as well.
				if (thisApp.getVersionCode() != versionCode) {
					AlertDialog.Builder miaAlert = new AlertDialog.Builder(
							MainActivity.this);
					miaAlert.setTitle("INFO");
					miaAlert.setMessage(
							"New version of '" + thisApp.getNome()
									+ "' is now available!"
									+ "\nClick 'OK' button to upgrade for free!")
							.setCancelable(true)
							.setNegativeButton("CANCEL", null)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW);

											if (getString(R.string.market)
													.equalsIgnoreCase("google"))
												intent.setData(Uri
														.parse("market://details?id="
																+ getPackageName()));
											else
												intent.setData(Uri
														.parse("http://www.amazon.com/gp/mas/dl/android?p="
																+ getPackageName()));

											startActivity(intent);
										}
									});
					AlertDialog alert = miaAlert.create();
					alert.show();

				}

			} catch (PackageManager.NameNotFoundException e1) {

			}

		}

		@Override
		protected String doInBackground(String... params) {
			String link, icona, versione;
			// Adds a random number to the query so that each request uses a different URL.
			int rand = new Random(System.nanoTime()).nextInt();
			String path = "http://www.apps.example/AppAndroid/android_app.php?random=" + rand;
			String jsonResponse = JSONReader.readJsonResponse(path);

			try {
				JSONArray jsonArray = new JSONArray(jsonResponse);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// The display name is read from the key that equals the current language code,
					// for example "it". A missing key throws, and the catch below ends the loop,
					// keeping only the entries added so far.
					String nomeLocalizzato = jsonObject
							.getString(getString(R.string.language));
					link = jsonObject.getString("package");
					icona = jsonObject.getString("icn");
					versione = jsonObject.getString("versionCode");
					int orderNumber = jsonObject.getInt("orderNumber");

					// versionCode is read twice: as a string only for the log, and as an int for
					// the comparison.
					int versionCode = jsonObject.getInt("versionCode");

					System.err.println("== App:Nome localizzato="
							+ nomeLocalizzato);
					System.err.println("== App:Versione localizzato="
							+ versione);
					AppOnGooglePlay app = new AppOnGooglePlay(nomeLocalizzato,
							link, icona, versionCode, orderNumber);

					// The entry for this app's own package (compared ignoring case) is kept out of
					// the strip and stored as thisApp for the version check.
					if (!link.equalsIgnoreCase(getPackageName()))
						appAndroid.add(app);
					else {
						thisApp = new AppOnGooglePlay(nomeLocalizzato, link,
								icona, versionCode, orderNumber);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return "Executed";
		}

	}

	/**
	 * Returns true if app is running on an extra large screen and false
	 * otherwise.
	 */
	public static boolean isExtraLargeScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * onPreExecute works out the paths and shows a dialog on the UI thread, doInBackground copies
	 * the asset zip and unzips it, and onPostExecute closes the dialog.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog;

		String nomeZipTo;
		String nomeZipFrom;
		String dir;
		private File fileZipFrom;
		private File fileZipTo;

		@Override
		protected String doInBackground(String... params) {

			// fileZipTo is set in onPreExecute. If the zip is already there, an earlier run
			// finished the copy and nothing is done.
			if (!fileZipTo.exists()) {

				OutputStream myOutput = null;
				InputStream myInput = null;
				try {
					Log.e("MAIN", "INIT copia....");
					myOutput = new FileOutputStream(nomeZipTo);
					myInput = getAssets().open(nomeZipFrom);
					// transfer bytes from the input file to the output file

					byte[] buffer = new byte[1024];
					int length;
					// read returns -1 at end of stream, and the loop also stops on 0.
					while ((length = myInput.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}

					// Close the streams
					myOutput.flush();
					myOutput.close();
					myInput.close();
					Log.e("MAIN", "FINE copia....");

					// decomprimo il file:
					Log.e("MAIN", "INIT decompress....");
					// Unzipping runs only when the copy has finished without an IOException, after
					// both streams are closed.
					Decompress d = new Decompress(nomeZipFrom, dir,
							getString(R.string.database_name));
					d.unzip();
					Log.e("MAIN", "FINE decompress....");

				} catch (IOException e) {
					Log.e("MAIN", "copia", e);
					// Closes whichever streams were opened before the failure, ignoring errors on
					// close.
					try {
						if (myInput != null)
							myInput.close();
						if (myOutput != null)
							myOutput.close();
					} catch (IOException ignored) {
					}
					// a partial copy must not stop the next start from copying again
					fileZipTo.delete();
				}
			}

			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is created in onPreExecute, so this task has to be started through
			// execute, which runs onPreExecute first.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {

			// mkdir creates only the last directory level, so this relies on the package's data
			// directory already existing.
			dir = "/data/data/" + getPackageName() + "/databases/";
			nomeZipFrom = getString(R.string.database_name) + ".zip";
			nomeZipTo = dir + getString(R.string.database_name) + ".zip";

			File dbDir = new File(dir);
			if (!dbDir.exists())
				dbDir.mkdir();

			// fileZipFrom is the bare asset name, a relative path resolved against the working
			// directory; its exists() result is only logged, and the copy reads through
			// getAssets().
			fileZipFrom = new File(nomeZipFrom);
			fileZipTo = new File(nomeZipTo);

			Log.e("MAIN", "nomeZipFrom=[" + nomeZipFrom + "]");
			Log.e("MAIN", "nomeZipFromTo=[" + nomeZipTo + "]");

			if (fileZipFrom.exists())
				Log.e("MAIN", "fileZipFrom EXISTS YES");
			else
				Log.e("MAIN", "fileZipFrom EXISTS NO");

			if (fileZipTo.exists())
				Log.e("MAIN", "fileZipTo EXISTS YES");
			else
				Log.e("MAIN", "fileZipTo EXISTS NO");

			dialog = new ProgressDialog(MainActivity.this);
			dialog.setMessage("Loading...");
			dialog.show();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}

	/**
	 * Sorts in ascending orderNumber; equal numbers compare as 0, and Collections.sort is stable,
	 * so those entries keep their JSON order.
	 */
	public class OrderByOrderNumber implements Comparator<AppOnGooglePlay> {
		@Override
		public int compare(AppOnGooglePlay o1, AppOnGooglePlay o2) {
			return o1.getOrderNumber() - o2.getOrderNumber();
		}
	}

	/**
	 * Asks a remote market-info API for this package's localized name and version string, then
	 * compares that string with the installed versionName.
	 */
	private class VerificaAggiornamenti extends
			AsyncTask<String, Void, String> {

		private String nomeLocalizzato;
		private String versione;

		@Override
		protected void onPostExecute(String result) {

			try {

				System.err.println(" === risultato ====");

				String version = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName;

				System.err.println("versione online: [" + versione
						+ "] versione locale:[" + version + "]");

				// If the download failed, versione is still null; equalsIgnoreCase(null) is false,
				// so this branch is entered, and the length check inside then stops the dialog.
				if (!version.equalsIgnoreCase(versione)) {

					if (versione != null && versione.length() > 0) {

						// Falls back to the app's own name when the API gave no name or the text
						// "null".
						if (nomeLocalizzato == null || "null".equals(nomeLocalizzato))
							nomeLocalizzato = getString(R.string.app_name);

						AlertDialog.Builder miaAlert = new AlertDialog.Builder(
								MainActivity.this);
						miaAlert.setTitle("INFO");
						miaAlert.setMessage(
								"New version of '" + nomeLocalizzato
										+ "' is now available!"
										+ "\nClick 'OK' button to upgrade for free!")
								.setCancelable(true)
								.setNegativeButton("CANCEL", null)
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												Intent intent = new Intent(
														Intent.ACTION_VIEW);

												if (getString(R.string.market)
														.equalsIgnoreCase(
																"google"))
													intent.setData(Uri
															.parse("market://details?id="
																	+ getPackageName()));
												else
													intent.setData(Uri
															.parse("http://www.amazon.com/gp/mas/dl/android?p="
																	+ getPackageName()));

												startActivity(intent);
											}
										});

						AlertDialog alert = miaAlert.create();
						alert.show();
					}
				}
			} catch (PackageManager.NameNotFoundException e) {

			}

		}

		@Override
		protected String doInBackground(String... params) {
			// The locale parameter is the current language code from resources.
			String linkInfo = "https://androidquery.appspot.com/api/market?app="
					+ getPackageName()
					+ "&locale="
					+ getString(R.string.language);

			String jsonResponse = JSONReader.readJsonResponse(linkInfo);
			try {
				JSONObject jsonObject = new JSONObject(jsonResponse);

				nomeLocalizzato = jsonObject.getString("name");
				versione = jsonObject.getString("version");

				System.err.println("== VerificaAggiornamenti:Nome localizzato="
						+ nomeLocalizzato);
				System.err.println("== VerificaAggiornamenti:Versione localizzato="
						+ versione);

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return "Executed";
		}

	}

	private static final String TAG = "MainActivity";
	/**
	 * Shown in onCreate and closed by CaricaAppGooglePlay.onPostExecute.
	 */
	private ProgressDialog dialogApp;
	private HorizontialListView listview;
	ArrayList<String> languages;
	TextView mainLevel;
	TextView mainTitle;
	Button start;
	SharedPreferences settings;
	Button levelIcon;
	Button more;

	/**
	 * True while the push-notification dialog is open; pressing back then opens the link, just as
	 * OK does.
	 */
	private Boolean isAlertShowing = false;

	/** Interstitial ads **/
	private InterstitialAd interstitial;

	/** Regular ads **/
	private AdView adViewBanner;
	private AdView adViewRect;
	private AdView adViewSmartBanner;
	private AdView adViewFullSizeBanner;
	private AdView adViewLeaderboard;

	/**
	 * Written by the background task and read by mAdapter and the item click handler by position,
	 * in the sorted order.
	 */
	private ArrayList<AppOnGooglePlay> appAndroid = new ArrayList<AppOnGooglePlay>();

	/**
	 * Tracks the ad view shown last, so the extra-large setup can hide it before showing the
	 * larger formats.
	 */
	private AdView lastVisibleAdView = null;

	AppOnGooglePlay thisApp;

	/**
	 * Each row inflates a new view, shows the app name, and either decodes the cached icon from
	 * the image folder under the package's data directory or starts a task to download it.
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retval = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.horizontal_listitem, null);

			TextView title = (TextView) retval.findViewById(R.id.title);

			AppOnGooglePlay obj = appAndroid.get(position);
			title.setText(obj.getNome());
			ImageView image = (ImageView) retval.findViewById(R.id.image);

			String imgString = "http://www.apps.example/AppAndroid/" + obj.getIcona();
			String nomeFileDisco = "/data/data/" + getPackageName()
					+ "/image/" + obj.getIcona();

			System.err.println("Nome del file su disco:" + nomeFileDisco);
			File file = new File(nomeFileDisco);
			File imageDir = new File("/data/data/" + getPackageName()
					+ "/image/");
			// The icon name comes from the server, so a name such as "../x.png" resolves outside
			// the image folder; the row is then returned with text only and nothing is read or
			// downloaded.
			if (!isInsideFolder(imageDir, file))
				return retval;

			if (file.exists()) {
				try {
					System.err.println(" === provo a caricare il file:["
							+ file.getAbsolutePath() + "]");

					// Catching OutOfMemoryError leaves a large icon blank instead of ending the
					// app.
					Bitmap myBitmap = ImageGooglePlayDownloaderTask
							.decodeFile(file);
					image.setImageBitmap(myBitmap);

				} catch (OutOfMemoryError oome) {
					System.err.println(" ==== ERRORE OutOfMemoryError ===");
				}

			} else {
				// Scarico l'immagine dalla rete:
				new ImageGooglePlayDownloaderTask(image, obj.getIcona(),
						getPackageName()).execute(imgString);
			}

			return retval;
		}

		@Override
		public long getItemId(int position) {
			// getItemId and getItem carry no data; the click handler reads appAndroid by position
			// instead.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return appAndroid.size();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		TextView messaggioDownload = (TextView) findViewById(R.id.txt_download_app);
		messaggioDownload.setText(getString(R.string.txt_download_app));

		listview = (HorizontialListView) findViewById(R.id.horizontalListView);
		// Stays hidden until CaricaAppGooglePlay.onPostExecute makes it visible.
		listview.setVisibility(View.GONE);

		dialogApp = new ProgressDialog(MainActivity.this);
		dialogApp.setMessage("Loading...");
		dialogApp.setIndeterminate(true);
		dialogApp.setCancelable(true);

		dialogApp.show();

		// Started right after the dialog is shown; its onPostExecute closes the dialog.
		new CaricaAppGooglePlay().execute("");

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView adapter, View view, int position,
					long id) {

				String packageName = appAndroid.get(position).getLink();

				Intent intent = new Intent(Intent.ACTION_VIEW);

				if (getString(R.string.market).equalsIgnoreCase("google"))
					intent.setData(Uri.parse("market://details?id="
							+ packageName));
				else
					intent.setData(Uri
							.parse("http://www.amazon.com/gp/mas/dl/android?p="
									+ packageName));

				// The first click sets the balance to MONEY_INITIAL_SUM, then every click adds 100
				// with no limit per app. Example: a balance of 250 becomes 350.
				if (!isMoneyInitialized()) {
					initializeMoney(MONEY_INITIAL_SUM);
				}
				modifyMoney(100);
				startActivity(intent);

			}

		});

		/** Initialize local screen variable **/
		boolean local = SingletonClassUtility
				.getInstance(getApplicationContext(),
						getWindowManager().getDefaultDisplay()).getIsFull();

		// When getIsFull is true, no ad is set up; interstitial and every AdView field stay null,
		// so the back and destroy handlers skip them.
		if (!local) {
			/** AdMob Interstitial Init **/
			System.out.println(" INIT AdMob Interstitial");
			interstitial = new InterstitialAd(this,
					getString(R.string.admob_id_interstitial));
			interstitial.setAdListener(this);
			System.out.println(" END AdMob Interstitial");

			// Create a generic request for all the ads
			AdRequest adRequest = createAdRequest();

			// Start loading the ads for the banner
			adViewBanner = (AdView) findViewById(R.id.adViewBanner);
			adViewBanner.setAdListener(this);
			adViewBanner.loadAd(adRequest);

			// Start loading the ads for the smart banner
			adViewSmartBanner = (AdView) findViewById(R.id.adViewSmart);
			adViewSmartBanner.setAdListener(this);
			adViewSmartBanner.loadAd(adRequest);

			// Make the banner and the smart banner visible at start:
			adViewBanner.setVisibility(View.VISIBLE);
			// Both banners are made visible and lastVisibleAdView ends as the smart banner. On an
			// extra-large screen the block below hides only that smart banner, so the regular
			// banner stays next to the full-size banner and the leaderboard, and lastVisibleAdView
			// ends as the leaderboard.
			lastVisibleAdView = adViewBanner;
			adViewSmartBanner.setVisibility(View.VISIBLE);
			lastVisibleAdView = adViewSmartBanner;

			if (isExtraLargeScreen(this)) {
				// Run AdMob:
				/** AdMob INIT **/
				// Start loading the ads for the rectangle
				adViewRect = (AdView) findViewById(R.id.adViewRect);
				adViewRect.setAdListener(this);
				adViewRect.loadAd(adRequest);

				// Start loading the ads for the full size banner
				adViewFullSizeBanner = (AdView) findViewById(R.id.adViewFullSize);
				adViewFullSizeBanner.setAdListener(this);
				adViewFullSizeBanner.loadAd(adRequest);

				// Start loading the ads for the leaderboard
				adViewLeaderboard = (AdView) findViewById(R.id.adViewLeaderboard);
				adViewLeaderboard.setAdListener(this);
				adViewLeaderboard.loadAd(adRequest);

				if (lastVisibleAdView != null) {
					lastVisibleAdView.setVisibility(View.GONE);
				}

				adViewFullSizeBanner.setVisibility(View.VISIBLE);
				lastVisibleAdView = adViewFullSizeBanner;
				adViewLeaderboard.setVisibility(View.VISIBLE);
				lastVisibleAdView = adViewLeaderboard;
			}
		}

		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		Spinner mySpinner = (Spinner) findViewById(R.id.spinner1);
		languages = new ArrayList<String>();
		languages.add("Language: English");
		languages.add("Lingua: Italiano");
		languages.add("Idioma: Español");
		languages.add("Langue: Françoise");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.my_spinner_text, languages);
		mySpinner.setAdapter(adapter);
		mySpinner.setAdapter(new LanguageAdapter(MainActivity.this,
				R.layout.my_spinner_text, languages));
		System.out.println("getString(R.string.language)="
				+ getString(R.string.language));

		// Selects the spinner row that matches the current language so LanguageAdapter.getView
		// finds no difference; "en" or any other code keeps position 0.
		if (getString(R.string.language).equalsIgnoreCase("it")) {
			mySpinner.setSelection(1);
		}
		if (getString(R.string.language).equalsIgnoreCase("es")) {
			mySpinner.setSelection(2);
		}
		if (getString(R.string.language).equalsIgnoreCase("fr")) {
			mySpinner.setSelection(3);
		}

		start = (Button) findViewById(R.id.main_play);
		// Typeface loaded from the asset path in font_default, shared by the play button and the
		// title.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
				getString(R.string.font_default));
		start.setTypeface(tf);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainActivity.this,
						LevelsActivity.class);
				startActivity(intent);

			}
		};

		// Controllo se il file del database filename.zip c'è
		String dir = "/data/data/" + getPackageName() + "/databases/";
		String nomeZipTo = dir + getString(R.string.database_name) + ".zip";
		File fileZipTo = new File(nomeZipTo);
		// Starts the copy only when the zip is missing; LongOperation checks again in the
		// background before copying.
		if (!fileZipTo.exists())
			new LongOperation().execute("");

		start.setOnClickListener(listener);

		Button info = (Button) findViewById(R.id.btnInfo);
		View.OnClickListener infoListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainActivity.this,
						CreditsActivity.class);
				// The credits screen receives its title through the "titolo" extra.
				intent.putExtra("titolo", "Credits");
				startActivity(intent);

			}
		};
		info.setOnClickListener(infoListener);

		mainTitle = (TextView) findViewById(R.id.txt_main_title);
		mainTitle.setTypeface(tf);

		// I comandi per la Push notification
		if (getIntent().getStringExtra("push") != null
				&& getIntent().getStringExtra("push").equalsIgnoreCase(
						"PUSH NOTIFICATION")) {
			// Set before the dialog is shown, so a back press while it is open runs gotoLink.
			isAlertShowing = true;
			AlertDialog.Builder miaAlert = new AlertDialog.Builder(this);
			miaAlert.setTitle("INFO");
			miaAlert.setMessage(getIntent().getStringExtra("alert"))
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							gotoLink();
						}
					});

			miaAlert.create().show();
		}

	}

	/**
	 * Clears isAlertShowing, then opens the "link" extra if present and otherwise the built-in
	 * default, as a new task.
	 */
	public void gotoLink() {
		isAlertShowing = false;

		String link = "http://www.developer.example/?cat=719";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (getIntent().getStringExtra("link") != null) {
			link = getIntent().getStringExtra("link");
		}
		System.err
				.println("==== PARSE: LINK DA RICHIAMARE:" + link + " ====");
		intent.setData(Uri.parse(link));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during the push dialog opens the link and still goes to super, so the normal back
		// handling follows.
		if (keyCode == KeyEvent.KEYCODE_BACK && isAlertShowing) {
			gotoLink();
		}
		return super.onKeyDown(keyCode, event);

	}

	private MainActivity getContext() {
		return this;
	}

	/**
	 * The separator is added so a sibling with a longer name, such as "image2/x" next to "image",
	 * does not count as inside; an IOException from canonicalisation counts as outside.
	 */
	private static boolean isInsideFolder(File base, File file) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * @return level
	 */
	public int getLevel() {
		// Level defaults to 1. When NO_LEVELS is stored (0 or more) and the level exceeds it, the
		// level resets to 1. Example: level 12 with maximum 10 gives 1; with no stored maximum
		// (-1) it stays 12.
		int level = settings.getInt(LEVEL, 1);
		int maxLevel = settings.getInt(NO_LEVELS, -1);

		if (maxLevel >= 0 && level > maxLevel)
			level = 1;

		return level;
	}

	// The method that displays the welcome dialog
	@Override
	public void onStart() {
		// First off you might want to check if it's the first app start:
		super.onStart();

		// This local settings shadows the field and reads the separate "localPreferences" file.
		// Only the Close button clears the flag, so a dialog dismissed another way is shown again
		// on the next start.
		SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
		if (settings.getBoolean("isFirstRun", true)) {
			// Show the ads consent dialog; closing it clears 'isFirstRun'
			new AlertDialog.Builder(this)
					.setTitle("Cookies")
					.setMessage(
							"This app is ad-supported and our advertising network, will place ads within this app. "
									+ "\r\n"
									+ "Their automatically collects certain data from your device, including a device ID and IP address. "
									+ "\r\n"
									+ "They may also receive information via the permissions you granted to this app in the prior screen, including your precise geolocation, and browser history. "
									+ "\r\n"
									+ "\r\n"
									+ "By clicking \"Close message,\" you provide explicit consent to allow us to associate the Google advertiser ID from your device with other information it collects about your device, including persistent device identifiers and/or personally identifiable information. "
									+ "\r\n" + "\r\n")

					.setNeutralButton("Close message",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									settings.edit()
											.putBoolean("isFirstRun", false)
											.commit();

								}
							}).show();

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Stops and destroys every ad view and clears the fields so onDestroy skips them, then
	 * finishes directly instead of calling super.
	 */
	@Override
	public void onBackPressed() {
		// Interstitial:
		if (interstitial != null) {
			interstitial.stopLoading();
			interstitial = null;
		}

		// Normal ads
		if (adViewBanner != null) {
			adViewBanner.stopLoading();
			adViewBanner.destroy();
			adViewBanner = null;
		}
		if (adViewRect != null) {
			adViewRect.stopLoading();
			adViewRect.destroy();
			adViewRect = null;
		}
		if (adViewSmartBanner != null) {
			adViewSmartBanner.stopLoading();
			adViewSmartBanner.destroy();
			adViewSmartBanner = null;
		}
		if (adViewFullSizeBanner != null) {
			adViewFullSizeBanner.stopLoading();
			adViewFullSizeBanner.destroy();
			adViewFullSizeBanner = null;
		}
		if (adViewLeaderboard != null) {
			adViewLeaderboard.stopLoading();
			adViewLeaderboard.destroy();
			adViewLeaderboard = null;
		}

		finish();
	}

	@Override
	protected void onDestroy() {

		if (adViewBanner != null)
			adViewBanner.destroy();
		if (adViewRect != null)
			adViewRect.destroy();
		if (adViewSmartBanner != null)
			adViewSmartBanner.destroy();
		if (adViewFullSizeBanner != null)
			adViewFullSizeBanner.destroy();
		if (adViewLeaderboard != null)
			adViewLeaderboard.destroy();

		// Views are still reachable after super.onDestroy, so the background callbacks are cleared
		// afterwards.
		super.onDestroy();

		// Release resources:
		unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}

	/**
	 * Walks the view tree depth first and clears only background drawable callbacks; child views
	 * are reached through getChildCount and getChildAt.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Override
	public void onClick(View v) {
		Log.d("Interstitials_Class", "onClick");
	}

	/**
	 * Uses the class builder to create a generic request for the banners
	 */
	public static AdRequest createAdRequest() {
		// One plain request is shared by every ad view that loads in onCreate.
		AdRequest adRequest = new AdRequest();
		// Add testing devices using adRequest.addTestDevice
		return adRequest;
	}

	/**
	 * Whenever we receive an ad we will display it if it is the interstitial
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("Interstitials_Class", "I received an ad");

		// Called for every ad, banners included, so whichever ad arrives triggers the interstitial
		// once it reports ready.
		if (interstitial != null && interstitial.isReady()) {

			interstitial.show();
		}
	}

	/**
	 * Whenever we fail to receive an ad, we print that message in the logs.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.d("Interstitials_Class", "I failed to receive an ad");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d("Interstitials_Class", "Presenting screen");

	}

	@Override
	public void onDismissScreen(Ad ad) {
		Log.d("Interstitials_Class", "Dismissing screen");

	}

	/**
	 * Whenever we leave the application, we print that message in the logs.
	 */
	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d("Interstitials_Class", "Leaving application");
	}

	/**
	 * Reads the balance (0 when unset), adds value, stores it with a synchronous commit and
	 * returns the new total; a negative value lowers it with no floor.
	 */
	public int modifyMoney(int value) {

		int money = settings.getInt(MONEY, 0);

		money = money + value;

		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MONEY, money);
		editor.commit();

		return money;
	}

	private boolean isMoneyInitialized() {
		return settings.getBoolean(COINS_INITIALIZED, false);

	}

	public int getMoney() {
		return settings.getInt(MONEY, 0);
	}

	/**
	 * Overwrites the balance and sets the initialized flag in one commit, so isMoneyInitialized is
	 * true from then on.
	 */
	public void initializeMoney(int sum) {

		SharedPreferences.Editor editor = settings.edit();

		editor.putInt(MONEY, sum);
		editor.putBoolean(COINS_INITIALIZED, true);

		editor.commit();
	}

}
