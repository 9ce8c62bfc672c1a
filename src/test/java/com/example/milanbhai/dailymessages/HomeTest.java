package com.example.milanbhai.dailymessages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.milanbhai.dailymessages.Util.Constant;
import com.example.milanbhai.dailymessages.Util.Utils;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exercises the home flow on Robolectric. It covers the launcher path through the splash to the
 * 24-tile grid, opening a category from a tile, and the settings dialog's rate, share and sound
 * controls. It also checks the double-back exit and the ads. Delays are tested by idling the main
 * looper to just short of a deadline and then onto it. Likes written to the database before an
 * activity is built are what that activity shows.
 */
public class HomeTest extends AppTest {

    @Test
    public void launcherShowsTheTwentyFourCategoriesAfterTheSplash() throws Exception {
        // Launcher.launch follows the manifest's launcher entry through the splash, so this also
        // checks that the splash leads to MainActivity.
        Activity home = Launcher.launch();
        assertTrue(home instanceof MainActivity);
        RecyclerView grid = home.findViewById(R.id.homeList);
        // titles scrolls to each position first, because the grid binds only the tiles on screen.
        List<String> titles = Launcher.titles(grid);
        assertEquals(24, titles.size());
        assertEquals("Attitude", titles.get(0));
        assertEquals("Morning", titles.get(15));
        assertEquals("Wisdom", titles.get(23));
        // The last tile's image arrives from another thread, so the test polls with waitUntil
        // rather than asserting at once.
        ImageView image = grid.findViewHolderForAdapterPosition(23).itemView.findViewById(R.id.imageView);
        waitUntil(() -> image.getDrawable() != null);
        TextView title = home.findViewById(R.id.actionbar_title);
        // The title's typeface comes from this asset path, which the shadow reports as its family
        // name.
        assertEquals("fonts/Montserrat-Medium.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void splashWaitsTwoSecondsBeforeHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1900 ms nothing has started; the next 100 ms reach 2000 ms, when MainActivity is
        // started and the splash finishes.
        idle(1900);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingATileOpensThatCategory() {
        // Category 3 is tile position 2 (Alone); liking its first quote beforehand lets the like
        // button's selected state be checked on arrival.
        database().insertLike(3, 1, 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tapItem sends a down and an up at the tile's centre through the grid's own touch
        // handling, not a direct click.
        tapItem(home.findViewById(R.id.homeList), 2);
        quotes_activity quotes = follow(home, quotes_activity.class);
        // The extra keeps the 0-based tile position, while the database numbers this category 3.
        assertEquals(2, quotes.getIntent().getIntExtra("cat_position", -1));
        assertEquals("Alone", ((TextView) quotes.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals("Some quiet evenings teach more than loud crowds.", quotes.status_txt.getText().toString());
        assertTrue(quotes.like_btn.isSelected());
    }

    private static Dialog openSettings(MainActivity home) {
        home.findViewById(R.id.more_setting).performClick();
        // After the click the latest dialog is the settings dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsRateFallsBackToTheWebStoreAndShareSendsTheLink() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No store app: market:// resolves nowhere, a browser takes the https link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getPlaystoreLink(home))), browser);
        Dialog settings = openSettings(home);
        settings.findViewById(R.id.rate_linear).performClick();
        assertFalse(settings.isShowing());
        assertEquals(Utils.getPlaystoreLink(home), shadowOf(home).getNextStartedActivity().getDataString());

        // Back to the default, where any intent starts, so the share chooser needs no resolver
        // entry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        openSettings(home).findViewById(R.id.share_linear).performClick();
        // The started intent is a chooser; the ACTION_SEND itself sits in its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\n" + Utils.getPlaystoreLink(home)));
    }

    @Test
    public void settingsRateOpensTheStoreAppWhenThereIsOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        openSettings(home).findViewById(R.id.rate_linear).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void soundCheckboxStoresOneOrZero() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox sound = openSettings(home).findViewById(R.id.sound_txt);
        // Checked at first: nothing is stored yet, and isSoundOn treats a missing value as on.
        assertTrue(sound.isChecked());
        sound.performClick();
        // Unchecking stores "0", the only value isSoundOn reads as off.
        assertEquals("0", Utils.read(home, Constant.soundsavvalue, null));
        assertFalse(Utils.isSoundOn(home));
        // Reopening the dialog reads the stored value back into the checkbox.
        assertFalse(((CheckBox) openSettings(home).findViewById(R.id.sound_txt)).isChecked());
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.sound_txt)).performClick();
        // Checking again stores "1" rather than removing the key.
        assertEquals("1", Utils.read(home, Constant.soundsavvalue, null));
        assertTrue(Utils.isSoundOn(home));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // At exactly 2000 ms the first press has expired, so this press only starts a new pair.
        idle(2000);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // 1000 ms after the second press, within two seconds, so the third press exits.
        idle(1000);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerIsShownAndTheInterstitialComesAfterThreeSeconds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout banner = home.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The banner is 50 dp tall, so its pixel height is 50 times the density, for example 150
        // at density 3.0.
        assertEquals(Math.round(50 * home.getResources().getDisplayMetrics().density), banner.getChildAt(0).getHeight());
        // At 2900 ms nothing is logged under MainActivity; by 3000 ms the interstitial shows, and
        // its message is the second log entry.
        idle(2900);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty());
        idle(100);
        assertEquals("Interstitial ad displayed.", ShadowLog.getLogsForTag("MainActivity").get(1).msg);
        // The interstitial is kept in a static field of MainActivity.
        assertNotNull(MainActivity.interstitialAd);
    }
}
