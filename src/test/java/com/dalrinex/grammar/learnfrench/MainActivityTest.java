/*
 * Drives MainActivity under Robolectric against the bundled 5_0.html database. start builds the
 * activity, and every lookup first idles the main looper so queued fragment commits and dialog
 * clicks have run. tap clicks a row position and idles again. The tests cover the category, phrase
 * and grammar screens, favourites, the consent form, the banner and the saved language. The static
 * database singleton is cleared before each test, and the default locale is reset after it.
 */
package com.dalrinex.grammar.learnfrench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinex.grammar.learnfrench.helpers.AppSettings;
import com.dalrinex.grammar.learnfrench.helpers.ConsentManager;
import com.dalrinex.grammar.learnfrench.helpers.PhraseDatabase;
import com.dalrinex.grammar.learnfrench.models.Phrase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's application, used for preferences, the database path and AppSettings outside
     * any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void forgetDatabase() throws Exception {
        // The singleton outlives each test's temp folder.
        Field instance = PhraseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling it makes the next getInstance open the database again from this test's files.
        instance.set(null, null);
    }

    @After
    public void resetLocale() {
        // PhraseFragment picks its translation from the default locale, so restoring English keeps
        // a language set in one test from reaching the next.
        Locale.setDefault(Locale.ENGLISH);
    }

    private void start() {
        // setup runs create, start and resume, so CategoryFragment's commit and the consent form
        // are already queued.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void idle() {
        // Runs everything posted to the main thread, including fragment transactions and button
        // handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The RecyclerView stub is a GridView, so every list is fetched and read as one.
     */
    private GridView list(int id) {
        idle();
        return activity.findViewById(id);
    }

    private List<String> texts(int listId, int textId) {
        GridView grid = list(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(textId);
            // Rows without this text view are skipped; the grammar row has only an image, so the
            // result can be shorter than getChildCount.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private void tap(int listId, int position) {
        list(listId).getChildAt(position).performClick();
        idle();
    }

    private boolean upArrowShown() {
        // The up arrow is the DISPLAY_HOME_AS_UP bit that setDisplayHomeAsUpEnabled sets or
        // clears.
        return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private void answerConsent(int button) {
        // The latest dialog is the stub ConsentForm's; its buttons store the status and report the
        // answer to the listener.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void startShowsEveryCategoryUpToId19() {
        start();
        assertEquals("Learn French", activity.getActionBar().getTitle());
        assertFalse(upArrowShown());
        assertEquals(Arrays.asList("Greetings", "Food", "Travel", "Favorites", "All phrases"), texts(R.id.category_rc, R.id.txt_category_name));
        assertEquals(Arrays.asList("3 phrases", "2 phrases", "2 phrases", "0 phrases", "7 phrases"),
                texts(R.id.category_rc, R.id.txt_total_phrase).subList(0, 5));
        GridView grid = list(R.id.category_rc);
        // The first row, Greetings, starts with no favourites.
        assertEquals("0 favorites", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_total_favorite)).getText().toString());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.img_category)).getDrawable());
        // The grammar row (type 1) shows only its image; _id 20 after it is not listed.
        assertEquals(6, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(5).findViewById(R.id.img_grammar)).getDrawable());
    }

    /**
     * Writes a one-row copy at the database path, stores db_version, then reads the first
     * category. With 6 stored the copy is kept and gives Old; with 5 it is replaced from the asset
     * and gives Greetings, and db_version is rewritten to 6.
     */
    private String firstCategoryWithCopy(int storedVersion) throws Exception {
        // Without this the singleton from an earlier call would answer without looking at the new
        // copy or version.
        forgetDatabase();
        File copy = app.getDatabasePath("5_0.html");
        copy.getParentFile().mkdirs();
        // Deleting first makes openOrCreateDatabase start from an empty file even when an earlier
        // call left a copy.
        copy.delete();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(copy, null);
        old.execSQL("create table category (_id integer, english text, vietnamese text, chinese text, "
                + "thumbnail text, total integer, favorite integer, type integer)");
        old.execSQL("insert into category values (1, 'Old', 'Cu', '', 'ic_food', 0, 0, 0)");
        old.close();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("db_version", storedVersion).commit();
        return PhraseDatabase.getInstance(app, "5_0.html").getCategories().get(0).english;
    }

    @Test
    public void copyWithOtherDbVersionIsReplacedFromAsset() throws Exception {
        // Order matters: the first call must keep the copy, and only the second replaces it and
        // writes version 6.
        assertEquals("Old", firstCategoryWithCopy(6));
        assertEquals("Greetings", firstCategoryWithCopy(5));
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_version", 0));
    }

    @Test
    public void upArrowAndBackReturnToHomeList() {
        start();
        tap(R.id.category_rc, 0);
        assertTrue(upArrowShown());
        // clickMenuItem delivers android.R.id.home to onOptionsItemSelected, which pops back to
        // the six-row home list.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(6, list(R.id.category_rc).getChildCount());
        assertFalse(upArrowShown());

        // Row 5 is the grammar entry; backing out of it restores the app title.
        tap(R.id.category_rc, 5);
        activity.onBackPressed();
        assertEquals("Learn French", activity.getActionBar().getTitle());
        assertEquals(6, list(R.id.category_rc).getChildCount());
    }

    @Test
    public void categoryListsExactlyItsPhrases() {
        start();
        tap(R.id.category_rc, 0);
        assertEquals(Arrays.asList("Bonjour", "Merci beaucoup", "Au revoir"), texts(R.id.phrase_rc, R.id.txt_french));
        assertEquals(Arrays.asList("Hello", "Thank you very much", "Goodbye"), texts(R.id.phrase_rc, R.id.txt_translation));
        activity.onBackPressed();
        // Row 4, All phrases, lists all seven phrases across the categories.
        tap(R.id.category_rc, 4);
        assertEquals(7, texts(R.id.phrase_rc, R.id.txt_french).size());
    }

    @Test
    public void getPhrasesSelectsByCategoryFavouriteOrAll() {
        PhraseDatabase database = PhraseDatabase.getInstance(app, "5_0.html");
        List<Phrase> food = database.getPhrases(2);
        assertEquals(2, food.size());
        assertEquals("L'addition, s'il vous plaît", food.get(1).french);
        // No phrase is a favourite in the asset, so the favourites list starts empty.
        assertTrue(database.getPhrases(0).isEmpty());
        // Marking phrase 6 of category 3 makes it the only favourite.
        database.setFavorite(3, 6, 1);
        assertEquals("Où est la gare ?", database.getPhrases(0).get(0).french);
        // 19 and -1 lie outside 1 to 18 and are not 0, so both give all seven phrases.
        assertEquals(7, database.getPhrases(19).size());
        assertEquals(7, database.getPhrases(-1).size());
    }

    /**
     * Opens a category row, clicks the checkbox of its first phrase and returns home. Row 2 is
     * Travel and row 3 Favorites.
     */
    private void toggleFirstFavourite(int categoryRow) {
        tap(R.id.category_rc, categoryRow);
        list(R.id.phrase_rc).getChildAt(0).findViewById(R.id.chk_favorite).performClick();
        activity.onBackPressed();
    }

    @Test
    public void favouriteShowsInFavouritesAndMovesCount() {
        start();
        // Travel's first phrase becomes a favourite, so Travel's count goes from 0 to 1.
        toggleFirstFavourite(2);
        assertEquals("1 favorites", texts(R.id.category_rc, R.id.txt_total_favorite).get(2));
        tap(R.id.category_rc, 3);
        assertEquals(Arrays.asList("Où est la gare ?"), texts(R.id.phrase_rc, R.id.txt_french));
        assertTrue(((CheckBox) list(R.id.phrase_rc).getChildAt(0).findViewById(R.id.chk_favorite)).isChecked());
        activity.onBackPressed();

        // Unticking the phrase inside Favorites removes it there too: Travel drops back to 0 and
        // the list is empty.
        toggleFirstFavourite(3);
        assertEquals("0 favorites", texts(R.id.category_rc, R.id.txt_total_favorite).get(2));
        tap(R.id.category_rc, 3);
        assertEquals(0, list(R.id.phrase_rc).getChildCount());
    }

    /**
     * topic and row count from 1 while tap positions count from 0, so (2, 2) taps positions 1 and
     * 1 and expects 2_2.html. The two back presses leave the topic list showing.
     */
    private void openGrammarPage(int topic, int row) {
        tap(R.id.grammar_main_rc, topic - 1);
        tap(R.id.grammar_category_rc, row - 1);
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/" + topic + "_" + row + ".html", shadowOf(webView).getLastLoadedUrl());
        activity.onBackPressed();
        activity.onBackPressed();
    }

    @Test
    public void grammarTopicsRowsAndPages() {
        start();
        tap(R.id.category_rc, 5);
        assertEquals("Grammar", activity.getActionBar().getTitle());
        assertTrue(upArrowShown());
        // Topics use two columns, phrase lists one.
        assertEquals(2, list(R.id.grammar_main_rc).getNumColumns());
        assertEquals(Arrays.asList("Articles", "Present tense", "Negation"), texts(R.id.grammar_main_rc, R.id.txt_grammar_main));

        tap(R.id.grammar_main_rc, 1);
        assertEquals(Arrays.asList("Verbs in -er", "Être and avoir"), texts(R.id.grammar_category_rc, R.id.txt_grammar_main));
        // getCreatedFromResId gives the drawable resource the row background was inflated from.
        assertEquals(R.drawable.background_listview2, shadowOf(list(R.id.grammar_category_rc).getChildAt(0)
                .findViewById(R.id.cl_grammar_main).getBackground()).getCreatedFromResId());
        activity.onBackPressed();

        openGrammarPage(2, 2);
        openGrammarPage(3, 1);
        // Two page visits leave the topic list with its three rows.
        assertEquals(3, list(R.id.grammar_main_rc).getChildCount());
        activity.onBackPressed();
        assertEquals("Learn French", activity.getActionBar().getTitle());
    }

    /**
     * Opens Greetings, reads the banner after the extra idle has delivered any ad callback, and
     * returns home.
     */
    private int bannerOnNextScreen() {
        tap(R.id.category_rc, 0);
        idle();
        int visibility = activity.findViewById(R.id.adView).getVisibility();
        activity.onBackPressed();
        return visibility;
    }

    @Test
    public void consentFormShowsUntilAnsweredOrAskedAgain() {
        start();
        // On the first start no answer is stored, so the form shows at once.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertTrue(shadowOf(form).getMessage().toString().contains("https://policy.example/privacy"));
        // Declining still closes the form, but isOk stays false and the banner is never requested.
        answerConsent(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(new AppSettings(app).isOk());
        assertEquals(View.GONE, bannerOnNextScreen());

        start();
        // The answer is stored, so the second start opens no new dialog and the latest one is
        // still the first form.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        // Called with 1, the form is shown again although an answer is stored.
        new ConsentManager(activity).requestConsentUpdate(1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(form == ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bannerShowsOnlyAfterAgreeingWithAdsOn() {
        start();
        // Agreeing runs the consent callback, which sets isOk.
        answerConsent(AlertDialog.BUTTON_POSITIVE);
        assertTrue(new AppSettings(app).isOk());
        assertEquals(View.VISIBLE, bannerOnNextScreen());

        // With ads switched off the banner stays hidden despite consent.
        new AppSettings(app).setShowAd(false);
        assertEquals(View.GONE, bannerOnNextScreen());
    }

    @Test
    public void savedVietnameseShowsVietnameseNames() {
        // Saved before start, so attachBaseContext reads vi and the category names come out in
        // Vietnamese.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LANGUAGE_SETTINGS", "vi").commit();
        start();
        assertEquals(Arrays.asList("Chào hỏi", "Ẩm thực", "Du lịch", "Yêu thích", "Tất cả"), texts(R.id.category_rc, R.id.txt_category_name));
    }
}
