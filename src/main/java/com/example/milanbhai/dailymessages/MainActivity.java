/*
 * Shows a two-column grid of 24 quote categories, each pairing a title with an image, under a
 * banner ad, and loads an interstitial ad 3 seconds after creation that is shown as soon as it
 * loads. Tapping a category opens quotes_activity with its position and title, the like icon opens
 * favourite_activity, and the settings icon opens a small popup to rate the app, share it, or
 * toggle sound. onDestroy cancels the pending delayed load and releases both ads. Back must be
 * pressed twice within 2 seconds to leave.
 */
package com.example.milanbhai.dailymessages;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.milanbhai.dailymessages.Util.Constant;
import com.example.milanbhai.dailymessages.Util.RecyclerItemClickListener;
import com.example.milanbhai.dailymessages.Util.Utils;
import com.example.milanbhai.dailymessages.adaptor.homeviewadaptor;
import com.example.milanbhai.dailymessages.model.DataModel;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    ArrayList<DataModel> arrayList;
    ArrayList<String> quoteList;
    private AdView adView;
    /**
     * Static, so every onCreate reassigns it; the delayed task and the ad listener reach the ad
     * through this field rather than a local variable.
     */
    public static InterstitialAd interstitialAd;
    Handler handler;
    /**
     * Category images in the same order as the titles added to quoteList in onCreate: image i
     * belongs to title i, and the array needs at least as many entries as quoteList (24 each).
     */
    int drawableArr[]={R.drawable.attitude,R.drawable.anniversary,R.drawable.alone,R.drawable.breakup,R.drawable.business,
            R.drawable.courage,R.drawable.dreams, R.drawable.friendship,R.drawable.funny,R.drawable.family,R.drawable.happiness,
            R.drawable.inspirational,R.drawable.life,R.drawable.love,R.drawable.motivational,R.drawable.goodmorning,R.drawable.goodnight
            ,R.drawable.positive,R.drawable.relationship,R.drawable.romantic,R.drawable.sad,R.drawable.success,R.drawable.smile,R.drawable.wisdom};

    String TAG=MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView mTitle = findViewById(R.id.actionbar_title);
        ImageView moreSetting=findViewById(R.id.more_setting);
        ImageView likeImg=findViewById(R.id.like_img);
        //set customs fonts for title bar
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Montserrat-Medium.ttf");
        mTitle.setTypeface(custom_font);
        //set controll of recyclerview
        recyclerView = findViewById(R.id.homeList);
        // The banner is built in code, appended to banner_container and loaded at once; onDestroy
        // releases it.
        adView=new AdView(this,"YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer=findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Only created here; its listener is set and loading starts in the delayed task below,
        // 3000 ms later.
        interstitialAd = new InterstitialAd(MainActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        handler = new Handler();
        // onDestroy removes this posted task, so it does not run if the activity finishes within
        // the 3 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e(TAG, "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                        // Shows the ad the moment loading finishes, so it appears about 3 seconds
                        // after launch plus load time, with no other trigger.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                });

                // The listener is attached before loadAd, so onAdLoaded and onError are both
                // received.
                interstitialAd.loadAd();
            }
        },3000);

        arrayList=new ArrayList<DataModel>();
        //set mytitle array
        quoteList = new ArrayList<String>();
        quoteList.add("Attitude");
        quoteList.add("Anniversary");
        quoteList.add("Alone");
        quoteList.add("Breakup");
        quoteList.add("Business");
        quoteList.add("Courage");
        quoteList.add("Dreams");
        quoteList.add("Friendship");
        quoteList.add("Funny");
        quoteList.add("Family");
        quoteList.add("Happiness");
        quoteList.add("Inspirational");
        quoteList.add("Life");
        quoteList.add("Love");
        quoteList.add("Motivational");
        quoteList.add("Morning");
        quoteList.add("Night");
        quoteList.add("Positive");
        quoteList.add("Relationship");
        quoteList.add("Romantic");
        quoteList.add("Sad");
        quoteList.add("Success");
        quoteList.add("Smile");
        quoteList.add("Wisdom");
        //set object data in arraylist
        for(int i=0;i<quoteList.size();i++){
            // Pairs title i with drawableArr[i]; adding a title without a matching drawable would
            // throw ArrayIndexOutOfBoundsException here.
            DataModel dataModel=new DataModel(quoteList.get(i),drawableArr[i]);
            arrayList.add(dataModel);
        }
        // Two columns, so the 24 categories fill 12 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        homeviewadaptor adaptor = new homeviewadaptor(MainActivity.this, arrayList);
        recyclerView.setAdapter(adaptor);

        // Taps are detected by a touch listener on the list rather than by the adapter; the
        // reported position indexes both arrayList and quoteList.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new CategoryClickListener()));
        moreSetting.setOnClickListener(new SettingsClickListener());
        likeImg.setOnClickListener(new FavouritesClickListener());
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @SuppressLint("ResourceType")
    private void openSettingPage(){
        final Dialog dialog = new Dialog(MainActivity.this);
        Window window = dialog.getWindow();
        // Anchors the popup at the top-right corner instead of the default centre.
        window.getAttributes().gravity = Gravity.TOP|Gravity.RIGHT;
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moresettingdialoge);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        int targetdevicewidth = Utils.getscreenwidth(MainActivity.this);
        // Width is half the screen width from Utils.getscreenwidth plus 100 pixels, and height
        // wraps the content; for a width of 1080 that gives 540 + 100 = 640.
        window.setLayout( (targetdevicewidth)/2 + 100, WindowManager.LayoutParams.WRAP_CONTENT);

        //set custom font for the dialog items
        Typeface custom_font_regular = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");

        // Views are looked up on the window, which holds the inflated moresettingdialoge layout.
        final TextView sharetxt = window.findViewById(R.id.share_txt);
        final CheckBox soundtxt = window.findViewById(R.id.sound_txt);
        final LinearLayout ratelinear = window.findViewById(R.id.rate_linear);
        LinearLayout sharelinear = window.findViewById(R.id.share_linear);

        TextView ratetxt = window.findViewById(R.id.rate_txt);

        ratetxt.setTypeface(custom_font_regular);
        sharetxt.setTypeface(custom_font_regular);
        soundtxt.setTypeface(custom_font_regular);



        ratelinear.setOnClickListener(new View.OnClickListener() {
            //rate us on play store
            @Override
            public void onClick(View view) {
                   //dismiss dialog
                dialog.dismiss();
                final String appPackageName = getPackageName();
                try {
                    // Tries the Play Store app first through the market scheme; if no app handles
                    // it, the catch opens the same listing over https instead.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });

        sharelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dismiss dialog
                dialog.dismiss();
                final String appPackageName = getPackageName();
                try {
                    // Shares a fixed recommendation line plus this package's store link as plain
                    // text, with the app name as subject; the chooser lets the user pick the
                    // target app, and any exception is caught so the popup only closes.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name));
                    String sAux =
                            "\nWant to donwload best status and quotes ? \nLet me recommend you this application\n\n";
                    sAux =
                            sAux + "https://play.google.com/store/apps/details?id="
                                    + appPackageName;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });




        // Sets the checkbox from the stored setting before the listener is attached below. This
        // way the initial setChecked does not write the value back.
        if(Utils.isSoundOn(MainActivity.this)){
            soundtxt.setChecked(true);
        }else{
            soundtxt.setChecked(false);
        }

        soundtxt.setOnCheckedChangeListener(new SoundToggleListener());
        dialog.show();


    }
    /**
     * Set by the first back press and cleared 2000 ms later, so leaving needs two presses within
     * that window.
     */
    boolean doubleBackToExitPressedOnce =false;
    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast, and a press at 1500 ms exits; a press at 2500
        // ms shows the toast again instead, since the flag was reset at 2000 ms.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Uses a new Handler on each press; this reset is separate from the handler that onDestroy
        // clears.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
    /**
     * Sends the tapped position and its title to quotes_activity under the keys cat_position and
     * cat_title.
     */
    class CategoryClickListener implements RecyclerItemClickListener.OnItemClickListener{
        @Override
        public void onItemClick(View view, final int position) {
            //open the quotes list for the selected category
            Intent intent = new Intent(MainActivity.this, quotes_activity.class);
            intent.putExtra("cat_position", position);
            intent.putExtra("cat_title", quoteList.get(position));
            startActivity(intent);
        }

        @Override
        public void onLongItemClick(View view, int position) {

        }

    }//end class CategoryClickListener

    class SettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            //open setting dialog page
            openSettingPage();

        }
    }

    class FavouritesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Reuses the cat_title key with the fixed title Favorites.
            Intent intent = new Intent(MainActivity.this, favourite_activity.class);
            intent.putExtra("cat_title", "Favorites");
            startActivity(intent);
        }
    }

    class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // Stores the choice as the string 1 or 0 under Constant.soundsavvalue; only toggles by
            // the user reach here, because the listener is attached after the initial setChecked.
            if(isChecked){
                Utils.save(MainActivity.this, Constant.soundsavvalue,"1");

            }else{
                Utils.save(MainActivity.this, Constant.soundsavvalue,"0");
            }

        }
    }


}
