/*
 * Tests of the database install and the hint screens. Before each test the data folder is emptied,
 * feed requests are made to fail, and the main screen is launched and waited on until its loading
 * dialogs close, which leaves the unzipped database in place. openHints builds HintActivity the
 * way LevelsActivity does, from the quiz's stored hint count and its id. setMoney writes coins
 * into the preferences before a screen reads them. Every hint test uses quiz 4, so the coin
 * changes and the stored counter can be traced through one quiz.
 */
package com.ralvaza.GuessThatAnime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ralvaza.GuessThatAnime.database.Data;
import com.ralvaza.GuessThatAnime.database.Quiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HintsTest {

	/**
	 * In level-then-id order this quiz is fourth, the first of level 2, as the play test confirms
	 * by clicking position 3.
	 */
	private static final int DEATH_NOTE = 4;

	private MainActivity main;

	@Before
	public void firstStart() throws Exception {
		Host.install();
		Host.feedUnreachable();
		main = Host.launchMain(null);
		Host.waitForLoading();
	}

	@Test
	public void firstStartInstallsTheDatabase() {
		assertTrue(Host.database().isFile());
		ArrayList<Quiz> quizzes = new Data(RuntimeEnvironment.getApplication()).getQuizzes();
		// The database holds six quizzes; the sixth is at level 2 and the fourth is DEATH-NOTE.
		assertEquals(6, quizzes.size());
		assertEquals(2, quizzes.get(5).getIdLivello());
		assertEquals("DEATH-NOTE", quizzes.get(3).getNome_en());
	}

	@Test
	public void aFailedUnzipIsDoneAgainAtTheNextStart() throws Exception {
		// Empties the folder again, undoing the start that @Before made.
		Host.install();
		// A folder now sits at the database path, so this start can't write the database file
		// there.
		Host.database().mkdirs();
		Host.launchMain(null);
		Host.waitForLoading();
		// Even after that failed unzip, no .zip file is left behind.
		assertFalse(new File(Host.database() + ".zip").exists());

		// Once the empty folder is removed, the next start installs again, so the install is
		// judged by the file being there.
		Host.database().delete();
		Host.launchMain(null);
		Host.waitForLoading();
		assertTrue(Host.database().isFile());
	}

	@Test
	public void playListsTheQuizzesAndOpensTheHintsOfTheChosenOne() {
		main.findViewById(R.id.main_play).performClick();
		Intent levelsIntent = shadowOf(main).getNextStartedActivity();
		LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, levelsIntent).setup().get();
		ListView list = levels.getListView();
		assertEquals(6, list.getCount());
		// Labels are numbered within each level: position 2 is the third quiz of level 1, and
		// position 3 starts level 2.
		assertEquals("Level 1 - Quiz 3", list.getItemAtPosition(2));
		assertEquals("Level 2 - Quiz 1", list.getItemAtPosition(3));

		shadowOf(list).performItemClick(3);
		Intent hints = shadowOf(levels).getNextStartedActivity();
		assertEquals(HintActivity.class.getName(), hints.getComponent().getClassName());
		assertEquals(DEATH_NOTE, hints.getIntExtra("idQuiz", -1));
		// No hint has been asked yet, so the stored count is 0.
		assertEquals(0, hints.getIntExtra(AppConstants.HINT_LEVEL, -1));
	}

	@Test
	public void firstHintCostsTenOnceAndShowsItsText() {
		setMoney(100);
		HintActivity hints = openHints();
		hints.findViewById(R.id.btn_hint_1).performClick();
		// 100 minus 10 for the first hint.
		assertEquals(90, hints.getMoney());

		// The detail screen is started for a result and gets the hint text through its intent.
		Intent detailIntent = shadowOf(hints).getNextStartedActivityForResult().intent;
		HintDetailActivity detail = Robolectric.buildActivity(HintDetailActivity.class, detailIntent).setup().get();
		assertEquals("A black notebook", Host.text(detail, R.id.txt_hint_1));
		assertEquals("Hint 1", Host.text(detail, R.id.info_txt));

		HintActivity reopened = openHints();
		// A reopened screen reads the raised counter, labels the bought hint Free and charges
		// nothing for it again.
		assertEquals("Free", Host.text(reopened, R.id.txt_hint_1));
		reopened.findViewById(R.id.btn_hint_1).performClick();
		assertEquals(90, reopened.getMoney());
		assertEquals("A black notebook", shadowOf(reopened).getNextStartedActivityForResult().intent.getStringExtra("dettaglio"));
	}

	@Test
	public void secondHintUnlocksOnlyAfterTheFirst() {
		setMoney(100);
		HintActivity hints = openHints();
		// Hint 2 opens only after hint 1, and hint 3 stays locked after hint 1 alone.
		assertFalse(hints.findViewById(R.id.btn_hint_2).isEnabled());

		hints.findViewById(R.id.btn_hint_1).performClick();
		assertTrue(hints.findViewById(R.id.btn_hint_2).isEnabled());
		assertFalse(hints.findViewById(R.id.btn_hint_3).isEnabled());
	}

	@Test
	public void withoutEnoughCoinsNothingIsChargedOrStored() {
		// 5 coins is less than the first hint's price of 10.
		setMoney(5);
		HintActivity hints = openHints();
		hints.findViewById(R.id.btn_hint_1).performClick();

		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertEquals(5, hints.getMoney());
		assertNull(shadowOf(hints).getNextStartedActivityForResult());
		// The stored counter is still 0, so the refused hint was not recorded in the database.
		assertEquals(0, new Data(hints).getQuiz(DEATH_NOTE).getLivelloSuggerimento());
	}

	@Test
	public void cancelAndBackGiveResultFive() {
		HintActivity cancelled = openHints();
		cancelled.findViewById(R.id.btn_hint_cancel).performClick();
		assertFinishedWithFive(cancelled);
		HintActivity back = openHints();
		back.onBackPressed();
		assertFinishedWithFive(back);

		// The detail screen is built directly, with only the dettaglio extra.
		Intent detailIntent = new Intent(main, HintDetailActivity.class).putExtra("dettaglio", "A black notebook");
		HintDetailActivity detail = Robolectric.buildActivity(HintDetailActivity.class, detailIntent).setup().get();
		detail.findViewById(R.id.btn_hint_cancel).performClick();
		assertFinishedWithFive(detail);
		// A new instance is needed because the first one has already finished.
		HintDetailActivity detailBack = Robolectric.buildActivity(HintDetailActivity.class, detailIntent).setup().get();
		detailBack.onBackPressed();
		assertFinishedWithFive(detailBack);
	}

	private HintActivity openHints() {
		// The quiz is read again, so the hint count passed is the one currently stored.
		Quiz quiz = new Data(main).getQuiz(DEATH_NOTE);
		Intent intent = new Intent(main, HintActivity.class)
				.putExtra(AppConstants.HINT_LEVEL, quiz.getLivelloSuggerimento())
				.putExtra("idQuiz", DEATH_NOTE);
		return Robolectric.buildActivity(HintActivity.class, intent).setup().get();
	}

	private static void setMoney(int coins) {
		// commit writes at once, before the next activity reads the preferences.
		MainActivityTest.prefs().edit().putInt(AppConstants.MONEY, coins).commit();
	}

	private static void assertFinishedWithFive(Activity activity) {
		assertTrue(activity.isFinishing());
		// HINT_RESULT_CANCEL is the result five that the test name refers to.
		assertEquals(AppConstants.HINT_RESULT_CANCEL, shadowOf(activity).getResultCode());
	}
}
