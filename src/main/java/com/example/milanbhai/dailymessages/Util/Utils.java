package com.example.milanbhai.dailymessages.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.example.milanbhai.dailymessages.R;

/**
 * Helpers shared by the screens: settings kept as strings in the app's SharedPreferences, the
 * store link, the like bounce and the images that save and share produce.
 */
public class Utils {

    public static int getscreenwidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Gives defaultValue while nothing is stored under key.
     */
    public static String read(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /**
     * Sound is on until the home settings store "0" under Constant.soundsavvalue.
     */
    public static boolean isSoundOn(Context context) {
        return !read(context, Constant.soundsavvalue, "1").equals("0");
    }

    /**
     * The view grows from 70% back to its size, overshooting and settling through
     * MyBounceInterpolator.
     */
    public static void btnClkAnim(Context context, View view) {
        ScaleAnimation bounce = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(600);
        bounce.setInterpolator(new MyBounceInterpolator(0.2, 20));
        view.startAnimation(bounce);
    }

    public static String getPlaystoreLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Stores the bitmap as a JPEG in the shared images of MediaStore, where the app that receives
     * a share can read it.
     */
    public static Uri convertbitmaptoUri(Context context, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "status_" + System.currentTimeMillis(), null);
        return Uri.parse(url);
    }

    /**
     * A copy of the bitmap with the app name written small in its bottom right corner.
     */
    public static Bitmap addWatermark(Resources res, Bitmap source) {
        Bitmap marked = source.copy(Bitmap.Config.ARGB_8888, true);
        float density = res.getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        new Canvas(marked).drawText(res.getString(R.string.app_name),
                marked.getWidth() - 8 * density, marked.getHeight() - 8 * density, paint);
        return marked;
    }
}
