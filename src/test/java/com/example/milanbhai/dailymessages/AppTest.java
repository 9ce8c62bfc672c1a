package com.example.milanbhai.dailymessages;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.milanbhai.dailymessages.sqlite.DatabaseAccess;
import com.karumi.dexter.Dexter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a fresh process for each test (the app's and Dexter's singletons
 * dropped, as a new process would have them), the sounds made known to Robolectric's media
 * player, and touches dispatched as a finger gives them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{DatabaseAccess.class, Dexter.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The system starts the manifest's providers (PicassoProvider) with the process; Robolectric does not.
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        for (int sound : new int[]{R.raw.sound1, R.raw.sound2, R.raw.likesound}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + app.getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Idling runs animation frames and may pass the time asked for a little. */
    static void idleUntil(long uptimeMillis) {
        idle(Math.max(0, uptimeMillis - SystemClock.uptimeMillis()));
    }

    /**
     * For work that other threads (Glide, Picasso, AsyncTask, the crop screen) post back; the
     * clock moves on too, for the delayed messages of their loopers.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger down at fromX and up at toX, halfway down the view. */
    static void swipe(View view, float fromX, float toX) {
        touch(view, fromX, view.getHeight() / 2f, toX);
    }

    static void tap(View view) {
        swipe(view, 100, 100);
    }

    static void tapItem(RecyclerView list, int position) {
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        touch(list, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f, child.getLeft() + child.getWidth() / 2f);
    }

    private static void touch(View view, float fromX, float y, float toX) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** Starts the activity that `from` asked for last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** As on a device where storage has not been granted yet. */
    static void revokeStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Dexter's own activity asks the system for the permission; the user answers. */
    static void answerPermission(Activity from, boolean grant) {
        Activity dexter = follow(from, com.karumi.dexter.DexterActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static quotes_activity openCategory(int position, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), quotes_activity.class)
                .putExtra("cat_position", position).putExtra("cat_title", title);
        return Robolectric.buildActivity(quotes_activity.class, intent).setup().get();
    }

    static favourite_activity openFavourites() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), favourite_activity.class).putExtra("cat_title", "Favorites");
        return Robolectric.buildActivity(favourite_activity.class, intent).setup().get();
    }

    /** The quote screen of Attitude and the favourites screen holding its first quote. */
    static Activity[] bothScreens() {
        database().insertLike(1, 1, 1);
        return new Activity[]{openCategory(0, "Attitude"), openFavourites()};
    }

    static DatabaseAccess database() {
        DatabaseAccess database = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        database.open();
        return database;
    }
}
