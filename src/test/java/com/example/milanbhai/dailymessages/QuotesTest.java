/*
 * Drives the quotes screen, and through bothScreens the favourites screen too, with swipes, taps
 * and clicks, then checks what the app shows, stores, plays and logs. The helpers from AppTest
 * (openCategory, swipe, tap, idle, waitUntil and the rest) run the screens and the main looper,
 * and the tests read the activities' own fields, such as the sound players, like_btn and
 * imgbgcount, straight after each action. ATTITUDE gives the order in which the quotes are
 * expected, and LINK is the text expected after each copied or shared quote. SaveShareTest reuses
 * LINK. Interstitial loads are counted from the screen's log lines rather than from an ad view.
 */
package com.example.milanbhai.dailymessages;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.milanbhai.dailymessages.Util.Constant;
import com.example.milanbhai.dailymessages.Util.MutableForegroundColorSpan;
import com.example.milanbhai.dailymessages.Util.MyBounceInterpolator;
import com.example.milanbhai.dailymessages.Util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.IntSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuotesTest extends AppTest {
    /**
     * The Attitude quotes in the order the screen walks them. The tests treat index 0 as the quote
     * shown on opening, and a swipe past either end wraps to the other end.
     */
    static final String[] ATTITUDE = {"Walk in like you belong, because you do.",
            "My mood is my choice, and today I choose calm.", "I don't chase approval; I build my own."};
    /**
     * Store link that the app appends after the quote when copying, and sends alone as the share
     * text.
     */
    static final String LINK = "https://play.google.com/store/apps/details?id=com.example.milanbhai.dailymessages";

    /**
     * Reads the shown text as a plain string, so the colour spans of a fade-in do not affect the
     * comparison.
     */
    static String quote(Activity screen) {
        return ((TextView) screen.findViewById(R.id.status_txt)).getText().toString();
    }

    @Test
    public void swipesMoveThroughTheQuotesWrappingAtBothEnds() {
        // The assertions below show that this row checks the like button only while ATTITUDE[2] is
        // shown, and leaves it unchecked on the other two quotes.
        database().insertLike(1, 3, 1);
        quotes_activity quotes = openCategory(0, "Attitude");
        // A swipe from x 300 to x 100 moves left and goes one quote forward, from index 0 to 1.
        // The two rightward swipes below go back from 1 to 0 and then wrap to 2. The final
        // leftward swipe wraps from 2 forward to 0.
        swipe(quotes.main_relative, 300, 100);
        assertEquals(ATTITUDE[1], quote(quotes));
        assertTrue(quotes.swipeSound.isPlaying());
        assertFalse(quotes.like_btn.isSelected());
        // From here on, a call made in a state that a device's player refuses fails instead of
        // being ignored. A swipe sound that is still playing therefore has to be restarted
        // correctly for isPlaying to hold after the two quick swipes.
        shadowOf(quotes.swipeSound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        swipe(quotes.main_relative, 100, 300);
        swipe(quotes.main_relative, 100, 300);
        assertTrue(quotes.swipeSound.isPlaying());
        assertEquals(ATTITUDE[2], quote(quotes));
        assertTrue(quotes.like_btn.isSelected());
        swipe(quotes.main_relative, 300, 100);
        assertEquals(ATTITUDE[0], quote(quotes));
        assertFalse(quotes.like_btn.isSelected());
    }

    @Test
    public void soundOffSilencesSwipeTapAndLike() {
        // The setting is saved before the screen opens, so the screen reads sound as off from its
        // start.
        Utils.save(RuntimeEnvironment.getApplication(), Constant.soundsavvalue, "0");
        quotes_activity quotes = openCategory(0, "Attitude");
        swipe(quotes.main_relative, 300, 100);
        tap(quotes.main_relative);
        quotes.findViewById(R.id.like_linear).performClick();
        // One check covers all three players. If any of them started, the assertion fails.
        assertFalse(quotes.tapSound.isPlaying() || quotes.swipeSound.isPlaying() || quotes.likeSound.isPlaying());
    }

    @Test
    public void newQuoteFadesInOverTheDuration() {
        quotes_activity quotes = openCategory(0, "Attitude");
        idle(1000);
        swipe(quotes.main_relative, 300, 100);
        long shown = SystemClock.uptimeMillis();
        Spanned text = (Spanned) quotes.status_txt.getText();
        MutableForegroundColorSpan[] spans = text.getSpans(0, text.length(), MutableForegroundColorSpan.class);
        // The fade uses one span per character, so a quote of n characters carries n spans, and
        // every span starts fully transparent.
        assertEquals(ATTITUDE[1].length(), spans.length);
        for (MutableForegroundColorSpan span : spans) {
            assertEquals(0, Color.alpha(span.getColor()));
        }
        // Runs main-looper tasks one at a time until 300 ms have passed, which stops part way
        // through the fade rather than at its end.
        while (SystemClock.uptimeMillis() < shown + 300) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(quotes.status_txt.getText() instanceof Spanned);
        // Either end of the quote may gain colour first, so the test only asks that the first or
        // the last character is no longer fully transparent.
        assertTrue(Color.alpha(spans[0].getColor()) > 0 || Color.alpha(spans[spans.length - 1].getColor()) > 0);
        // After another 300 ms the fade is over, and the spans have been replaced by the plain
        // quote text.
        idle(300);
        assertEquals(ATTITUDE[1], quotes.status_txt.getText().toString());
        assertFalse(quotes.status_txt.getText() instanceof Spanned);
    }

    /**
     * Shared by both screens. Their activities are different classes, so preset reads the right
     * screen's imgbgcount. A first tap sets the count to 1 and plays the tap sound. The colour
     * strip is then opened from the more dialog. A tap while the strip is open only closes it and
     * leaves the count at 1.
     */
    private static void assertTapChangesBackground(Activity screen, MediaPlayer sound1, IntSupplier preset) throws Exception {
        ImageView background = screen.findViewById(R.id.background_img);
        View main = screen.findViewById(R.id.main_relative);
        View strip = screen.findViewById(R.id.add_text_color_picker_relative_layout);
        Drawable first = background.getDrawable();
        tap(main);
        assertEquals(1, preset.getAsInt());
        assertTrue(sound1.isPlaying());
        // The next background arrives after the tap, so this polls until a drawable is set that
        // differs from the one shown before the tap.
        waitUntil(() -> background.getDrawable() != null && background.getDrawable() != first);
        screen.findViewById(R.id.more_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.font_linear).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        tap(main);
        assertEquals(View.GONE, strip.getVisibility());
        // The count is still 1, which shows that the tap that closed the strip did not advance to
        // the next background.
        assertEquals(1, preset.getAsInt());
        // A tap while the sound still plays starts it again from the beginning; a player that
        // keeps to a device's states shows whether it can.
        shadowOf(sound1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        tap(main);
        tap(main);
        assertTrue(sound1.isPlaying());
    }

    @Test
    public void tapLoadsTheNextBackgroundUnlessTheColourStripIsOpen() throws Exception {
        // Gives the favourites screen opened below a liked quote to show.
        database().insertLike(1, 1, 1);
        quotes_activity quotes = openCategory(0, "Attitude");
        assertTapChangesBackground(quotes, quotes.tapSound, () -> quotes.imgbgcount);
        favourite_activity favourites = openFavourites();
        assertTapChangesBackground(favourites, favourites.tapSound, () -> favourites.imgbgcount);
    }

    @Test
    public void likeIsStoredKeptAfterReopeningAndCleared() {
        quotes_activity quotes = openCategory(4, "Business");
        quotes.findViewById(R.id.like_linear).performClick();
        // Category index 4 is stored under 5, and its first quote under 1. The like reads 1 here
        // and drops back to 0 after the second click below.
        assertEquals(1, database().getLike(5, 1));
        assertEquals("Added to favorite list!", ShadowToast.getTextOfLatestToast());
        assertTrue(quotes.like_btn.isSelected());
        assertTrue(quotes.like_btn.getAnimation().getInterpolator() instanceof MyBounceInterpolator);
        assertTrue(quotes.likeSound.isPlaying());
        // Finishing this screen and opening a new one shows that the checked state is read back
        // from the database, not kept in the first activity.
        quotes.finish();
        quotes_activity again = openCategory(4, "Business");
        assertTrue(again.like_btn.isSelected());
        again.findViewById(R.id.like_linear).performClick();
        assertEquals(0, database().getLike(5, 1));
        assertEquals("Remove from favorite list!", ShadowToast.getTextOfLatestToast());
        assertFalse(again.like_btn.isSelected());
    }

    @Test
    public void copyPutsTheQuoteABlankLineAndTheLinkOnTheClipboard() {
        for (Activity screen : bothScreens()) {
            screen.findViewById(R.id.copy_linear).performClick();
            ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
            // The expected clipboard text is the first quote, an empty line, then the link.
            assertEquals(ATTITUDE[0] + "\n\n" + LINK, clipboard.getText().toString());
            assertEquals("Status Copied!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void fontListOffersElevenFontsAndATapSetsOne() {
        for (Activity screen : bothScreens()) {
            screen.findViewById(R.id.more_id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_linear).performClick();
            RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.fontrecycle);
            // Lets the list lay out its rows, because findViewHolderForAdapterPosition returns
            // null for a row that has not been laid out.
            idle(0);
            assertEquals(11, fonts.getAdapter().getItemCount());
            // The row is kept before the tap because the tap closes the dialog, as the last check
            // shows.
            TextView row = (TextView) fonts.findViewHolderForAdapterPosition(3).itemView;
            tapItem(fonts, 3);
            assertEquals(row.getTypeface(), ((TextView) screen.findViewById(R.id.status_txt)).getTypeface());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void colourTapColoursTheQuoteAndBothMarks() {
        for (Activity screen : bothScreens()) {
            screen.findViewById(R.id.more_id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.font_linear).performClick();
            RecyclerView colours = screen.findViewById(R.id.add_text_color_picker_recycler_view);
            idle(0);
            assertEquals(20, colours.getAdapter().getItemCount());
            // Position 2 is the third colour, which matches the 1-based resource font_color_3.
            tapItem(colours, 2);
            int red = screen.getResources().getColor(R.color.font_color_3);
            assertEquals(red, ((TextView) screen.findViewById(R.id.status_txt)).getCurrentTextColor());
            // PorterDuffColorFilter compares by colour and mode, so a new filter with red and
            // SRC_IN equals the tint the app set on both marks.
            PorterDuffColorFilter tint = new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_IN);
            assertEquals(tint, ((ImageView) screen.findViewById(R.id.leftquote)).getColorFilter());
            assertEquals(tint, ((ImageView) screen.findViewById(R.id.rightquotes)).getColorFilter());
        }
    }

    /**
     * Returns the first view in the window whose text contains the given text, matched without
     * regard to case, or null when there is none.
     */
    private static View hint(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void tutorialShowsTheSwipeThenTheTapHintOnlyTheFirstTime() {
        quotes_activity quotes = openCategory(0, "Attitude");
        // No hint appears on opening. The swipe hint shows only after the 800 ms wait.
        assertNull(hint(quotes, "Swipe left"));
        idle(800);
        ((View) hint(quotes, "Swipe left").getParent()).performClick();
        assertNull(hint(quotes, "Swipe left"));
        // The tap hint follows within 1000 ms of the swipe hint being dismissed.
        idle(1000);
        ((View) hint(quotes, "Tap to change").getParent()).performClick();
        assertNull(hint(quotes, "Tap to change"));
        assertEquals(View.GONE, quotes.dummyview.getVisibility());
        // After the second hint the flag reads "1". The other category opened below then shows no
        // swipe hint even after 3000 ms.
        assertEquals("1", Utils.read(quotes, "is_firsttime", "0"));
        quotes_activity again = openCategory(1, "Anniversary");
        idle(3000);
        assertNull(hint(again, "Swipe left"));
    }

    @Test
    public void interstitialLoadsAfterThreeSecondsAndOnEveryTenthTouch() {
        // The delay is bounded from both sides. Times are taken before and after opening, so a
        // load 2500 ms after creation fails the test, and a missing load 3000 ms after the screen
        // is shown fails it too.
        long created = SystemClock.uptimeMillis();
        quotes_activity quotes = openCategory(0, "Attitude");
        long shown = SystemClock.uptimeMillis();
        idleUntil(created + 2500);
        assertEquals(0, loads());
        idleUntil(shown + 3000);
        assertEquals(1, loads());
        // Touches 1 to 9 leave the count at one load. The tenth touch brings it to two.
        for (int touch = 1; touch <= 10; touch++) {
            tap(quotes.main_relative);
            assertEquals(touch < 10 ? 1 : 2, loads());
        }
        assertNotNull(quotes_activity.interstitialAd);
    }

    @Test
    public void leavingWithinThreeSecondsLoadsNoInterstitial() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), quotes_activity.class).putExtra("cat_title", "Attitude");
        // The screen is set up, then paused, stopped and destroyed at once. The 3000 ms idle that
        // follows shows that leaving early leaves no load waiting to run.
        Robolectric.buildActivity(quotes_activity.class, intent).setup().pause().stop().destroy();
        idle(3000);
        assertEquals(0, loads());
    }

    /**
     * Counts every "Interstitial ad displayed." line logged under the tag quotes_activity during
     * the test so far. The count is cumulative, which is why the checks above expect 1 and then 2.
     */
    private static long loads() {
        return ShadowLog.getLogsForTag("quotes_activity").stream()
                .filter(log -> log.msg.equals("Interstitial ad displayed.")).count();
    }

    @Test
    public void backButtonFinishesAndBackKeyClosesTheDatabase() {
        for (Activity screen : bothScreens()) {
            screen.findViewById(R.id.back_id).performClick();
            assertTrue(screen.isFinishing());
        }
        quotes_activity quotes = openCategory(0, "Attitude");
        quotes.onBackPressed();
        assertTrue(quotes.isFinishing());
        // The test takes the IllegalStateException from getQuotes as proof that onBackPressed
        // closed the database.
        assertThrows(IllegalStateException.class, () -> quotes.databaseAccess.getQuotes(1));
    }
}
