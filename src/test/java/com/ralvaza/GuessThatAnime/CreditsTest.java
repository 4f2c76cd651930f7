/*
 * Robolectric tests of the Info & Support screen. Before each test the data folder is emptied,
 * feed requests are made to fail, and the main screen is launched. Its info button is clicked, and
 * the intent that click starts builds the CreditsActivity. Each row click is then judged by the
 * intent the screen starts: a chooser wrapping a send intent for mail rows, or a view intent for
 * page rows.
 */
package com.ralvaza.GuessThatAnime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

	private CreditsActivity activity;
	private ListView list;

	@Before
	public void openFromMainScreen() throws Exception {
		Host.install();
		// The main screen reads the feed on start; this makes those requests fail at once.
		Host.feedUnreachable();
		MainActivity main = Host.launchMain(null);
		main.findViewById(R.id.btnInfo).performClick();
		// getNextStartedActivity hands back the intent the click queued; setup runs the activity
		// through create, start and resume.
		activity = Robolectric.buildActivity(CreditsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		list = (ListView) activity.findViewById(R.id.list);
	}

	@Test
	public void listsEightRowsWithTitlesAndIcons() {
		String[] titles = { "Feedback & support", "Our website", "Facebook", "Twitter", "YouTube",
				"Our other apps", "Rate this app", "Tell a friend" };
		assertEquals(titles.length, list.getCount());
		for (int i = 0; i < titles.length; i++) {
			// A null convertView makes the adapter inflate a fresh row for every position, so the
			// check doesn't depend on which rows the ListView has laid out.
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			// A drawable is there only if the stored id parsed to a real resource.
			assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
		}
	}

	@Test
	public void feedbackRowMailsSupport() {
		Intent mail = chosenMail(0);
		// The array is compared element by element, so the address must match exactly, whitespace
		// included.
		assertArrayEquals(new String[] { "support@mail.example " }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("App: 'Guess That Anime'", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void pageRowsOpenTheirPages() {
		// Rows 1, 5 and 6 open pages; the rows between them are not checked here.
		assertEquals("http://www.company.example", opened(1));
		assertEquals("market://search?q=pub:Example+Developer", opened(5));
		assertEquals("market://details?id=com.ralvaza.GuessThatAnime", opened(6));
	}

	@Test
	public void tellAFriendMailHoldsBothTextsAndTheStoreLink() {
		CharSequence text = chosenMail(7).getCharSequenceExtra(Intent.EXTRA_TEXT);
		String first = activity.getString(R.string.title_email_text_01);
		String second = activity.getString(R.string.title_email_text_02);

		// The two strings and the app name are joined with no separators.
		assertEquals(first + second + "Guess That Anime", text.toString());
		// The text is checked as Spanned, so the app name must carry a URLSpan; plain text would
		// fail the cast.
		URLSpan[] links = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
		assertEquals("market://details?id=com.ralvaza.GuessThatAnime", links[0].getURL());
	}

	private Intent chosenMail(int row) {
		shadowOf(list).performItemClick(row);
		// Each call takes the next queued intent, so each helper call clicks exactly once.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent itself sits inside the chooser under EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail;
	}

	private String opened(int row) {
		shadowOf(list).performItemClick(row);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}
}
