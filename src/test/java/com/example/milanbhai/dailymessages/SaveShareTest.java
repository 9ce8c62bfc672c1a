/*
 * Checks saving, sharing, picking a background and refusing the storage permission on both
 * screens, using native graphics so that saved pixels can be read. In each loop the test revokes
 * storage access, clicks an action and answers the permission request, then waits for a dialog,
 * toast or started intent. ReportingMediaScanner stands in for MediaScannerConnection.scanFile and
 * calls the completion callback for each path, so any app code waiting on a finished scan
 * continues. Saved files are read back from Pictures/Daily Messages, and a picked image is passed
 * through the real crop activity before its result returns to the screen.
 */
package com.example.milanbhai.dailymessages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real pixels (native graphics), so that the watermark can be seen in what is saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SaveShareTest.ReportingMediaScanner.class)
public class SaveShareTest extends AppTest {

    /** A device's media scanner reports each scanned file back; Robolectric's only records them. */
    @Implements(MediaScannerConnection.class)
    public static class ReportingMediaScanner {
        /**
         * Reports each path at once and in order, with a file URI built from the path, before
         * returning. The MIME types are not read.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    /**
     * Counts near-white pixels in the half-open box from left to right and from top to bottom. A
     * pixel counts when red, green and blue are all above 200, so a pure white 10 by 10 box gives
     * 100.
     */
    private static int whitePixels(Bitmap image, int left, int top, int right, int bottom) {
        int white = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int pixel = image.getPixel(x, y);
                white += Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200 ? 1 : 0;
            }
        }
        return white;
    }

    @Test
    public void saveWritesTheWatermarkedScreenshotUnderPictures() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Daily Messages");
        for (Activity screen : bothScreens()) {
            // Each screen loses the permission first, so every click goes through the request that
            // answerPermission then grants.
            revokeStorage();
            screen.findViewById(R.id.save_linear).performClick();
            answerPermission(screen, true);
            AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Saving finishes later than the click, so the test polls for the success toast and
            // then checks that the progress dialog has closed.
            waitUntil(() -> "Image saved successfully!".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
            // Clears the toast so the next screen's wait cannot be satisfied by this screen's
            // message.
            ShadowToast.reset();
        }
        File[] saved = folder.listFiles();
        // One file per screen, each named by digits only, with the extension .png.
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertTrue(file.getName().matches("\\d+\\.png"));
            byte[] head = new byte[4];
            new FileInputStream(file).read(head);
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
            Bitmap image = BitmapFactory.decodeFile(file.getPath());
            int w = image.getWidth();
            int h = image.getHeight();
            // The bottom twelfth of the image: for a height of 1200 the band is 100 rows, from row
            // 1100 to row 1199.
            int band = h / 12;
            // The bottom band's right half must hold white pixels and its left quarter none, which
            // places the watermark at the bottom right.
            assertTrue(whitePixels(image, w / 2, h - band, w, h) > 0);
            assertEquals(0, whitePixels(image, 0, h - band, w / 4, h));
        }
    }

    @Test
    public void saveThatCannotBeWrittenClosesTheDialogAndSaysSo() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures folder has to exist before createNewFile can place a file inside it.
        pictures.mkdirs();
        // A file where the app's folder should be: the folder can not be made.
        new File(pictures, "Daily Messages").createNewFile();
        for (Activity screen : bothScreens()) {
            revokeStorage();
            screen.findViewById(R.id.save_linear).performClick();
            answerPermission(screen, true);
            AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
            // The test waits for the progress dialog to close before reading the failure toast.
            waitUntil(() -> !progress.isShowing());
            assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareSendsTheScreenshotAndTheLinkOnce() throws Exception {
        for (Activity screen : bothScreens()) {
            revokeStorage();
            screen.findViewById(R.id.share_id).performClick();
            answerPermission(screen, true);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the actual send intent under EXTRA_INTENT.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("image/jpeg", share.getType());
            // The text equals the link exactly, so a second copy of the link would fail this
            // check.
            assertEquals(QuotesTest.LINK, share.getStringExtra(Intent.EXTRA_TEXT));
            Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // The image is sent as a MediaStore content URI rather than as a file path.
            assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        }
    }

    @Test
    public void pickedImageIsCroppedAndShownDimmed() throws Exception {
        // The red picture is written once and reused for the second screen.
        File picked = null;
        for (Activity screen : bothScreens()) {
            revokeStorage();
            screen.findViewById(R.id.more_id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bg_linear).performClick();
            answerPermission(screen, true);
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            // The started intent is a chooser that wraps the gallery request.
            Intent gallery = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            assertEquals("image/*", gallery.getType());
            if (picked == null) {
                picked = new File(screen.getCacheDir(), "picked.png");
                Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                photo.eraseColor(Color.RED);
                photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
            }
            // Hands the picked file back as the result of the pick request, which makes the screen
            // start the crop.
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

            ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Crop.REQUEST_CROP, crop.requestCode);
            // An aspect of 960 by 1280 is 3 to 4. The check at the end tests for this ratio.
            assertEquals(960, crop.intent.getIntExtra("aspect_x", 0));
            assertEquals(1280, crop.intent.getIntExtra("aspect_y", 0));
            // Runs the crop activity with the intent the screen sent. The activity shows a
            // preparing dialog until the image has loaded.
            CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
            Dialog preparing = ShadowDialog.getLatestDialog();
            waitUntil(() -> !preparing.isShowing());
            cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
            waitUntil(cropScreen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
            // Passes the crop activity's result intent back to the screen as the crop request's
            // result.
            shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

            ImageView background = screen.findViewById(R.id.background_img);
            // The chosen background is shown at 40 percent opacity.
            assertEquals(0.4f, background.getAlpha(), 0.001f);
            // The width must equal three quarters of the height in integer arithmetic. For
            // example, a crop 225 wide and 300 high passes, since 3 * 300 / 4 is 225.
            waitUntil(() -> background.getDrawable() != null && background.getDrawable().getIntrinsicWidth() == 3 * background.getDrawable().getIntrinsicHeight() / 4);
        }
    }

    @Test
    public void permanentDenialOffersTheAppSettings() {
        for (Activity screen : bothScreens()) {
            revokeStorage();
            screen.findViewById(R.id.save_linear).performClick();
            // Refusing here leads to the permissions dialog, as the test name calls it a permanent
            // denial.
            answerPermission(screen, false);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Need Permissions", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs pending main-looper tasks so that the dismissal and the settings start take
            // effect before they are checked.
            idle(0);
            assertFalse(dialog.isShowing());
            ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
            // The settings screen is opened for this app's own package.
            assertEquals("package:" + screen.getPackageName(), settings.intent.getDataString());
        }
    }
}
