/*
 * Shows one category's quotes one at a time over a background image, and lets the user page
 * through them by swiping sideways, change the background by tapping, restyle the text, mark
 * quotes as liked, copy them, and save or share a watermarked screenshot. onCreate reads the
 * category index from the intent, opens the database and loads the quote list. statusCount then
 * indexes that list, and both indices, shifted up by one, key the like lookups and updates.
 * onTouch on the root layout drives paging, background cycling and an ad load on every tenth
 * finger lift. Save and share go through a storage permission check and then capture main_relative
 * as a bitmap; saving writes it in a background task behind a progress dialog that the scan or
 * failure callback closes.
 */
package com.example.milanbhai.dailymessages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.milanbhai.dailymessages.Util.RecyclerItemClickListener;
import com.example.milanbhai.dailymessages.Util.SecretTextView;
import com.example.milanbhai.dailymessages.Util.Utils;
import com.example.milanbhai.dailymessages.adaptor.fontstyleadaptor;
import com.example.milanbhai.dailymessages.adaptor.newcolorpickeradaptor;
import com.example.milanbhai.dailymessages.sqlite.DatabaseAccess;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.florent37.tutoshowcase.TutoShowcase;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate registers this activity as the touch listener of main_relative, so onTouch gets the
 * gestures on the quote area; the inner listener classes below pass button clicks to this
 * instance's private methods.
 */
public class quotes_activity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Public and static, but onCreate assigns a new ad each time the screen is created; the
     * delayed first load and the tenth-lift load in onTouch both reuse this one object.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Request code for the image chooser; onActivityResult matches it to start cropping the picked
     * image.
     */
    private static final int SELECT_PICTURE = 1;
    private static final String INTRO_CARD = "status_intro";
    /**
     * Built-in backgrounds in tap order, 22 entries indexed by imgbgcount, which wraps to 0 after
     * the last one.
     */
    private static final int[] IMAGES = new int[]{
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15,
            R.drawable.bg16,
            R.drawable.bg17,
            R.drawable.bg18,
            R.drawable.bg19,
            R.drawable.bg20,
            R.drawable.bg21,
            R.drawable.bg23,
            R.drawable.bg24
    };
    ImageView background_img;
    RelativeLayout main_relative;
    RelativeLayout add_text_color_picker_relative_layout;
    MediaPlayer tapSound, swipeSound, likeSound;
    Handler handler;

    RelativeLayout dummyview;

    /**
     * Index into IMAGES of the background last loaded by a tap. It starts at 0, but the first tap
     * moves it to 1 before loading, so entry 0 is loaded only after a wrap.
     */
    int imgbgcount;
    /**
     * 0-based index of the shown quote in statusArr. Plus one, it is the quote key passed to
     * getLike and insertLike, so quote 0 is stored as 1.
     */
    int statusCount;
    /**
     * 0-based category index from the intent extra, 0 if absent. Plus one, it is the category key
     * for getQuotes, getLike and insertLike.
     */
    int position;
    String pagetitle;
    Button like_btn;

    /**
     * Horizontal travel, in the pixel units of MotionEvent.getX, above which a finger lift counts
     * as a swipe; 150 or less counts as a tap.
     */
    float MIN_DISTANCE = 150;
    private int colorCodeTextView = -1;
    private ArrayList<Integer> colorPickerColors;
    private ArrayList<Typeface> fontStyleArr;
    /**
     * x1 is the down position and x2 the up position of the current gesture; their difference
     * decides tap versus swipe and the swipe direction.
     */
    float x1 = 0, x2 = 0;

    /**
     * Counts every ACTION_UP on the quote area, taps and swipes alike; each multiple of 10
     * triggers an ad load.
     */
    int adCount;
    String TAG = quotes_activity.class.getSimpleName();

    /**
     * Quotes of the current category in the order the database returns them. onCreate reads
     * element 0 right away, so the list must not be empty.
     */
    List<String> statusArr;
    SecretTextView status_txt;

    DatabaseAccess databaseAccess;
    /**
     * Progress dialog created by showDialog and closed by dismissDialog. The menu and font dialogs
     * use local variables of the same name, not this field.
     */
    public AlertDialog dialog;

    ImageView leftquote,rightquotes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_layout);
        adCount = 0;
        imgbgcount = 0;
        statusCount = 0;

        Intent intent = getIntent();
        position = intent.getIntExtra("cat_position", 0);
        // May be null if the extra is missing; it is used only as the action bar title.
        pagetitle = intent.getStringExtra("cat_title");

        TextView actionbar_title = findViewById(R.id.actionbar_title);
        main_relative = findViewById(R.id.main_relative);
        dummyview = findViewById(R.id.dummyview);
        status_txt = findViewById(R.id.status_txt);
        like_btn = findViewById(R.id.like_btn);
        background_img = findViewById(R.id.background_img);
        add_text_color_picker_relative_layout = findViewById(R.id.add_text_color_picker_relative_layout);

        // Utils.read returns the default "0" when nothing is stored, so the tutorial runs until
        // TapTutoDismissListener saves "1". Leaving the screen before both steps are dismissed
        // leaves the flag unset, and the tutorial shows again next time.
        if (Utils.read(quotes_activity.this, "is_firsttime", "0").equals("0")) {
            displayTuto(status_txt);
        }

        TextView like_txt = findViewById(R.id.like_txt);
        TextView copy_txt = findViewById(R.id.copy_txt);
        TextView save_txt = findViewById(R.id.save_txt);
        ImageView back_id = findViewById(R.id.back_id);
        ImageView share_id = findViewById(R.id.share_id);
        ImageView more_id = findViewById(R.id.more_id);
        leftquote=findViewById(R.id.leftquote);
        rightquotes=findViewById(R.id.rightquotes);

        // Gestures on main_relative reach onTouch, which pages quotes and cycles backgrounds.
        main_relative.setOnTouchListener(this);
        status_txt.setDuration(500);

        // Each player is created once and restarted with seekTo(0) when it is triggered again
        // while still playing; all three are released in onDestroy.
        tapSound = MediaPlayer.create(this, R.raw.sound1);
        swipeSound = MediaPlayer.create(this, R.raw.sound2);
        likeSound = MediaPlayer.create(this, R.raw.likesound);

        Typeface mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
        actionbar_title.setTypeface(mediumFont);
        actionbar_title.setText(pagetitle);
        status_txt.setTypeface(regularFont);
        like_txt.setTypeface(regularFont);
        copy_txt.setTypeface(regularFont);
        save_txt.setTypeface(regularFont);

        databaseAccess = DatabaseAccess.getInstance(this);
        // The connection stays open for the whole screen, because onTouch and like_toggle read and
        // write likes on every swipe and toggle; onBackPressed closes it.
        databaseAccess.open();
        statusArr = databaseAccess.getQuotes(position + 1);

        // Shows the first quote. statusCount is 0 here, so the like lookup just below checks the
        // key (position + 1, 1).
        status_txt.setText(statusArr.get(0));
        status_txt.show();
        // A stored value of 1 marks the quote as liked; any other value returned leaves the button
        // unselected.
        if (databaseAccess.getLike(position + 1, statusCount + 1) == 1) {
            like_btn.setSelected(true);
        } else {
            like_btn.setSelected(false);
        }

        // Twenty colors. Their order here is the order of the picker cells, since onItemClick
        // reads colorPickerColors.get(position) for the tapped cell.
        colorPickerColors = new ArrayList<>();
        colorPickerColors.add(getResources().getColor(R.color.font_color_1));
        colorPickerColors.add(getResources().getColor(R.color.font_color_2));
        colorPickerColors.add(getResources().getColor(R.color.font_color_3));
        colorPickerColors.add(getResources().getColor(R.color.font_color_4));
        colorPickerColors.add(getResources().getColor(R.color.font_color_5));
        colorPickerColors.add(getResources().getColor(R.color.font_color_6));
        colorPickerColors.add(getResources().getColor(R.color.font_color_7));
        colorPickerColors.add(getResources().getColor(R.color.font_color_8));
        colorPickerColors.add(getResources().getColor(R.color.font_color_9));
        colorPickerColors.add(getResources().getColor(R.color.font_color_10));
        colorPickerColors.add(getResources().getColor(R.color.font_color_11));
        colorPickerColors.add(getResources().getColor(R.color.font_color_12));
        colorPickerColors.add(getResources().getColor(R.color.font_color_13));
        colorPickerColors.add(getResources().getColor(R.color.font_color_14));
        colorPickerColors.add(getResources().getColor(R.color.font_color_15));
        colorPickerColors.add(getResources().getColor(R.color.font_color_16));
        colorPickerColors.add(getResources().getColor(R.color.font_color_17));
        colorPickerColors.add(getResources().getColor(R.color.font_color_18));
        colorPickerColors.add(getResources().getColor(R.color.font_color_19));
        colorPickerColors.add(getResources().getColor(R.color.font_color_20));

        // Eleven typefaces, the first being the title's medium font. The font dialog lists them in
        // this order and applies the one at the tapped row.
        fontStyleArr = new ArrayList<>();
        fontStyleArr.add(mediumFont);
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font7.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font1.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font2.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font3.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font4.otf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font5.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font6.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font8.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font9.ttf"));
        fontStyleArr.add(Typeface.createFromAsset(getAssets(), "fonts/font10.ttf"));

        LinearLayout copy_linear = findViewById(R.id.copy_linear);
        LinearLayout like_linear = findViewById(R.id.like_linear);
        LinearLayout save_linear = findViewById(R.id.save_linear);

        save_linear.setOnClickListener(new SaveClickListener());
        copy_linear.setOnClickListener(new CopyClickListener());
        like_linear.setOnClickListener(new LikeClickListener());
        share_id.setOnClickListener(new ShareClickListener());
        more_id.setOnClickListener(new MoreClickListener());
        back_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The ad object is created now but is loaded only after the delay below or on a tenth
        // finger lift.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        handler = new Handler();
        // Waits 3000 ms after onCreate before the first ad load, so the ad does not appear the
        // moment the screen opens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This listener shows the ad as soon as onAdLoaded fires; the other callbacks only
                // log.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e(TAG, "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                        // Show the ad

                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                });
                // Starts the load. Display happens later in onAdLoaded above, and a failed load
                // only logs the error.
                interstitialAd.loadAd();
            }
        }, 3000);
    }

    /**
     * First tutorial step. It makes dummyview visible so the showcase can highlight it together
     * with the quote text, shows the swipe hint after 800 ms, and on dismissal chains to the tap
     * hint.
     */
    @SuppressLint("WrongConstant")
    protected void displayTuto(View view) {
        // Tuto Showcase
        // Display the tutorial into target View

        dummyview.setVisibility(View.VISIBLE);
        // Display tuto
        TutoShowcase.from(this)
                .setListener(new TutoShowcase.Listener() {
                    @Override
                    public void onDismissed() {
                        displayTapTuto(view);
                    }
                })
                .setBackgroundColor(getResources().getColor(R.color.light_black))
                .setContentView(R.layout.tuto_showcase_tuto_sample)
                .setFitsSystemWindows(true)
                // provide a target view
                .on(view)
                .on(dummyview)

                .displaySwipableLeft()
                .delayed(800)
                .animated(true)
                .show();
    }

    /**
     * Second tutorial step, run only from the first step's dismissal. Its listener hides dummyview
     * again and stores the first-run flag, so both steps must be dismissed in order for the
     * tutorial to count as seen.
     */
    protected void displayTapTuto(View view) {
        // Tuto Showcase
        // Display the tutorial into target View

        TutoShowcase.from(this)
                .setListener(new TapTutoDismissListener())
                .setBackgroundColor(getResources().getColor(R.color.light_black))
                .setContentView(R.layout.tuto_showcase_tap_tuto_sample)
                .setFitsSystemWindows(true)
                // provide a target view
                .on(view)
                .on(dummyview)

                .displayScrollable()
                .delayed(1000)
                .animated(false)
                .show();
    }

    /**
     * Pops up a settings menu near the top-right corner with three entries. Each entry closes the
     * menu first and then opens the font list, the permission check that leads to the image
     * picker, or the inline color strip.
     */
    @SuppressLint("ResourceType")
    private void moreClick() {
        // Local dialog that shadows the activity's dialog field, so dismissDialog never closes
        // this menu.
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fontsettingdialoge);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width is half the screen plus 100 px; for example, a 1080 px wide screen gives 540 +
        // 100 = 640 px. The height wraps the content.
        window.setLayout((Utils.getscreenwidth(quotes_activity.this) / 2) + 100, LinearLayout.LayoutParams.WRAP_CONTENT);


        Typeface regularFont = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Regular.ttf");
        TextView fontstyle_txt = window.findViewById(R.id.fontstyle_txt);
        TextView fontcolor_txt = window.findViewById(R.id.fontcolor_txt);
        TextView editbg_txt = window.findViewById(R.id.editbg_txt);
        LinearLayout textstyle_linear = window.findViewById(R.id.text_linear);
        LinearLayout font_linear = window.findViewById(R.id.font_linear);
        LinearLayout bg_linear = window.findViewById(R.id.bg_linear);

        fontstyle_txt.setTypeface(regularFont);
        fontcolor_txt.setTypeface(regularFont);
        editbg_txt.setTypeface(regularFont);

        textstyle_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openFontStyleDialoge();
            }
        });

        bg_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Read access to storage is checked before the gallery chooser opens; the picked
                // image then goes through cropping in onActivityResult.
                requestReadStoragePermission(0);
            }
        });

        font_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes the current colorCodeTextView back in, so this call leaves the stored
                // value as it was.
                openfontcolorDialoge(colorCodeTextView);
            }
        });
        dialog.show();
    }

    /**
     * Lists every typeface from fontStyleArr in a vertical list with dividers. A tap closes the
     * dialog and applies that typeface to status_txt only, not to the other labels.
     */
    @SuppressLint("ResourceType")
    private void openFontStyleDialoge() {
        final Dialog dialog = new Dialog(quotes_activity.this);
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.CENTER;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fontstyledialoge);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView fontrecycle = window.findViewById(R.id.fontrecycle);
        fontstyleadaptor adaptor = new fontstyleadaptor(this, fontStyleArr);
        fontrecycle.setAdapter(adaptor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        fontrecycle.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        fontrecycle.addItemDecoration(dividerItemDecoration);
        fontrecycle.addOnItemTouchListener(new RecyclerItemClickListener(this, fontrecycle, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dialog.dismiss();
                // The adapter is built from fontStyleArr, so the row position is a valid index
                // into the same list.
                status_txt.setTypeface(fontStyleArr.get(position));
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        dialog.show();
    }

    /**
     * Shows the color strip that sits in the activity layout rather than in a dialog. It stays
     * visible until a tap on the quote area, a share or a save hides it.
     */
    @SuppressLint("WrongConstant")
    private void openfontcolorDialoge(int colorCodeTextView) {
        add_text_color_picker_relative_layout.setVisibility(View.VISIBLE);
        this.colorCodeTextView = colorCodeTextView;
        final RecyclerView rvAddTextColorPicker = findViewById(R.id.add_text_color_picker_recycler_view);

        rvAddTextColorPicker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAddTextColorPicker.setHasFixedSize(true);

        newcolorpickeradaptor colorPickerAdapter = new newcolorpickeradaptor(this, colorPickerColors);
        rvAddTextColorPicker.setAdapter(colorPickerAdapter);


        rvAddTextColorPicker.addOnItemTouchListener(new RecyclerItemClickListener(this, rvAddTextColorPicker, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // The same color tints the quote text and both quote-mark images. SRC_IN keeps
                // each image's shape but replaces the color of its pixels with the picked one, so
                // the marks match the text.
                status_txt.setTextColor(colorPickerColors.get(position));
                leftquote.setColorFilter(colorPickerColors.get(position), android.graphics.PorterDuff.Mode.SRC_IN);
                rightquotes.setColorFilter(colorPickerColors.get(position), android.graphics.PorterDuff.Mode.SRC_IN);

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

    }

    /**
     * Save path: requestStoragePermission treats savetype 0 as save to storage.
     */
    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestStoragePermission(0);
        }
    }

    /**
     * Share path: requestStoragePermission treats any savetype other than 0 as share.
     */
    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestStoragePermission(1);
        }
    }

    class MoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            moreClick();
        }
    }

    /**
     * Sends the picked image through the crop screen into a new file in the app cache; the
     * timestamp gives each output a distinct name.
     */
    private void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis()));
        // The 960 by 1280 aspect fixes a 3:4 crop ratio; the result comes back to onActivityResult
        // under Crop.REQUEST_CROP.
        Crop.of(source, outputUri).withAspect(960, 1280).start(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides the color strip first so it is not in the captured image. It then sends the
     * watermarked screenshot as a stream, with the link from Utils.getPlaystoreLink as text,
     * through a chooser.
     */
    @SuppressLint("WrongConstant")
    private void shareApp() {
        if (add_text_color_picker_relative_layout.getVisibility() == View.VISIBLE) {
            add_text_color_picker_relative_layout.setVisibility(View.GONE);
        }
        String urlAppShareLink = Utils.getPlaystoreLink(this);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_TEXT, urlAppShareLink);
        // The image is captured at this moment, after the strip was hidden above;
        // Utils.convertbitmaptoUri turns it into the Uri attached as the stream.
        Uri imgUri = Utils.convertbitmaptoUri(this, getfinalBitmap());
        share.putExtra(Intent.EXTRA_STREAM, imgUri);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Asks for read access to storage and, once it is granted, opens a chooser for any image type;
     * the result arrives in onActivityResult under SELECT_PICTURE.
     */
    private void requestReadStoragePermission(final int savetype) {

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        Intent photoPickerIntent = new Intent();
                        photoPickerIntent.setType("image/*");
                        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), SELECT_PICTURE);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // Only a permanent denial opens the settings prompt. An ordinary
                            // denial does nothing, so the user can tap again to be asked.
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes straight on to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Asks for write access to storage. Once it is granted, savetype 0 saves the screenshot to the
     * pictures folder and any other value shares it.
     */
    private void requestStoragePermission(final int savetype) {

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The color strip is hidden before SaveTask runs, because the task
                        // captures the screen in onPreExecute.
                        if (savetype == 0) {
                            if (add_text_color_picker_relative_layout.getVisibility() == View.VISIBLE) {
                                add_text_color_picker_relative_layout.setVisibility(View.GONE);
                            }
                            // The file name is the current time in milliseconds plus ".png", so
                            // separate saves get separate names in the app folder.
                            new SaveTask(quotes_activity.this, getResources().getString(R.string.app_name), System.currentTimeMillis() + ".png", null).execute();
                        } else {
                            shareApp();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Captures main_relative as it is drawn now, copies the image out of the drawing cache and
     * returns the copy with a watermark from Utils.addWatermark. It reads the view's drawing
     * cache, so it belongs on the UI thread.
     */
    @SuppressLint("WrongConstant")
    private Bitmap getfinalBitmap() {
        // On the UI thread, runOnUiThread runs this at once, before the capture below; from
        // another thread it would only be queued.
        runOnUiThread(new Runnable() {
            public void run() {
                if (add_text_color_picker_relative_layout.getVisibility() == View.VISIBLE) {
                    add_text_color_picker_relative_layout.setVisibility(View.GONE);
                }
            }
        });
        main_relative.setDrawingCacheEnabled(true);
        main_relative.buildDrawingCache();
        Bitmap bm = main_relative.getDrawingCache();
        // The copy is taken before destroyDrawingCache, which releases the cached bitmap that bm
        // refers to.
        Bitmap screenshot = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        main_relative.destroyDrawingCache();
        final Canvas canvas = new Canvas(screenshot);
        canvas.drawBitmap(screenshot, 0f, 0f, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return Utils.addWatermark(getResources(), screenshot);
    }


    /**
     * Ends the tutorial. It hides dummyview again and saves "1", so onCreate skips the tutorial
     * from then on.
     */
    class TapTutoDismissListener implements TutoShowcase.Listener {
        @SuppressLint("WrongConstant")
        @Override
        public void onDismissed() {
            dummyview.setVisibility(View.GONE);
            Utils.save(quotes_activity.this, "is_firsttime", "1");
        }
    }

    /**
     * Saves the screenshot as a PNG off the UI thread. onPreExecute captures the bitmap and shows
     * the progress dialog, doInBackground writes the file, and the media scan or a write failure
     * posts a toast and closes the dialog through mHandler.
     */
    private class SaveTask extends AsyncTask<Void, Void, Integer> {
        private final String mFolderName;
        private final String mFileName;
        private final Handler mHandler;
        private Bitmap finalbm;

        /**
         * The activity and bitmap arguments are not used. The bitmap is always captured in
         * onPreExecute, on the UI thread that owns the view.
         */
        public SaveTask(quotes_activity activity, String folderName, String fileName, Bitmap loadedImage) {
            this(folderName, fileName, 0, 0, loadedImage);
        }

        public SaveTask(String folderName, String fileName, int width, int height, Bitmap bitmap) {
            mFolderName = folderName;
            mFileName = fileName;
            // new Handler() binds to the looper of the thread that constructs the task. Toasts and
            // dismissDialog posted from doInBackground and from the scan callback therefore run on
            // that thread instead.
            mHandler = new Handler();
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            // finalbm was set in onPreExecute, which AsyncTask runs before doInBackground. The
            // result 0 is not read, since onPostExecute only calls super.
            saveImage(mFolderName, mFileName, finalbm);

            return 0;
        }

        /**
         * Writes the image into a folder named folderName under the public pictures directory,
         * then asks the media scanner to index it. Success is reported from the scan callback, not
         * here.
         */
        private void saveImage(String folderName, String fileName, Bitmap image) {
            // For example, folderName A and fileName 123.png give the file A/123.png under the
            // pictures directory.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName + "/" + fileName);

            try {
                // Creates the folder on the first save. If it cannot be created, the
                // FileOutputStream below throws and the failure toast is posted.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 does not change the output.
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // The scan makes the new file visible to gallery apps; the dialog stays open until
                // the scanner calls back.
                MediaScannerConnection.scanFile(quotes_activity.this, new String[]{file.toString()}, null, new MediaScanCompletedListener());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Both catch blocks report the same way: FileNotFoundException when the file
                // cannot be opened, IOException when writing or closing fails.
                mHandler.post(new SaveFailedRunnable());
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.post(new SaveFailedRunnable());
            }
        }

        class SaveFailedRunnable implements Runnable {
            @Override
            public void run() {
                Toast.makeText(quotes_activity.this.getBaseContext(), "Image not saved!", Toast.LENGTH_LONG).show();
                dismissDialog();
            }
        }

        class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
            @Override
            public void onScanCompleted(final String path, final Uri uri) {
                // The progress dialog opened in onPreExecute is closed from here after a scan
                // completes, or by SaveFailedRunnable when the file can not be written.
                mHandler.post(new SaveCompleteRunnable());
            }

            class SaveCompleteRunnable implements Runnable {
                @SuppressLint("WrongConstant")
                @Override
                public void run() {

                    Toast.makeText(quotes_activity.this.getBaseContext(), "Image saved successfully!", Toast.LENGTH_LONG).show();
                    dismissDialog();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // The screenshot is taken here, on the UI thread, before the file is written off it.
            finalbm = getfinalBitmap();
            // showDialog creates a non-cancelable dialog, so it stays up until the scan callback
            // or a failed write dismisses it.
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
        }
    }

    /**
     * Flips the liked state of the shown quote. The button's selected state is taken as the
     * current value, the database row (position + 1, statusCount + 1) is written with 0 or 1, and
     * the button is updated to match. Only adding a like plays the sound and animates the button.
     */
    @SuppressLint("WrongConstant")
    private void like_toggle() {
        if (like_btn.isSelected()) {
            // For example, the third quote of the first category is written as (1, 3, 0).
            databaseAccess.insertLike(position + 1, statusCount + 1, 0);
            Toast.makeText(this, "Remove from favorite list!", Toast.LENGTH_SHORT).show();
            like_btn.setSelected(false);
        } else {
            if (Utils.isSoundOn(this)) {
                if (likeSound.isPlaying()) {
                    // Rewinding a sound that is still playing makes a quick second tap restart it
                    // from the beginning.
                    likeSound.seekTo(0);
                }
                likeSound.start();
            }
            databaseAccess.insertLike(position + 1, statusCount + 1, 1);
            Toast.makeText(this, "Added to favorite list!", Toast.LENGTH_SHORT).show();
            like_btn.setSelected(true);
            Utils.btnClkAnim(this, like_btn);
        }
    }


    class LikeClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            like_toggle();
        }
    }

    class CopyClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the quote, a blank line and then the app link.
            clipboard.setText(status_txt.getText().toString() + "\n\n" + Utils.getPlaystoreLink(quotes_activity.this));
            Toast.makeText(quotes_activity.this, "Status Copied!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shown after a permanent denial, when the system prompt no longer appears; the positive
     * button opens this app's details page in system settings.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 has no branch in onActivityResult, so coming back from settings changes
        // nothing; the user must tap the feature again to retry.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {

        // A cancelled chooser, crop or settings visit stops here, and data is read only after this
        // check.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == SELECT_PICTURE) {
            // The picked image is not shown directly; it goes to cropping first.
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            // The cropped file becomes the background at 40% opacity. The next tap in onTouch
            // loads a built-in background and sets the opacity back to 1.
            Picasso.get().load(Crop.getOutput(data)).into(background_img);
            if (background_img.getAlpha() != 0.4) {
                background_img.setAlpha(0.4f);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouch(View v, MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            // Remember x when finger is placed on the screen
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                break;
            }
            // Determine if Swipe Is Left To Right Or Right To Left
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                float deltaX = x2 - x1;
                adCount++;
                // Every tenth lift loads an ad and shows it once loaded, for example on lifts 10,
                // 20 and 30; the listener is set again each time before loading.
                if (adCount % 10 == 0) {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                            Log.e(TAG, "Interstitial ad displayed.");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            Log.e(TAG, "Interstitial ad dismissed.");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                            // Show the ad

                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                            Log.d(TAG, "Interstitial ad clicked!");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                            Log.d(TAG, "Interstitial ad impression logged!");
                        }
                    });
                    interstitialAd.loadAd();
                }
                // For example, down at x=300 and up at x=380 gives deltaX 80, a tap, while up at
                // x=100 gives -200, a swipe.
                if (Math.abs(deltaX) <= MIN_DISTANCE) {
                    // A tap changes the background unless the color picker is open
                    if (add_text_color_picker_relative_layout.getVisibility() != View.VISIBLE) {
                        if (Utils.isSoundOn(this)) {
                            if (tapSound.isPlaying()) {
                                tapSound.seekTo(0);
                            }
                            tapSound.start();
                        }
                        // bg click count check

                        imgbgcount++;
                        // With 22 images, index 21 becomes 22 here and wraps to 0.
                        if (imgbgcount >= IMAGES.length) {
                            imgbgcount = 0;
                        }

                        Glide.with(quotes_activity.this).load(IMAGES[imgbgcount]).thumbnail(0.5f).into(background_img);

                        // After a cropped background at 0.4 opacity, this restores full opacity
                        // and breaks out of the switch. That skips the hide-and-return below and
                        // ends at the super call.
                        if (background_img.getAlpha() != 1) {
                            background_img.setAlpha(1);
                            break;
                        }
                    }
                    // Reached when the color strip was open, which only hides it and keeps the
                    // background, or after a tap when the background was already fully opaque;
                    // both paths return false.
                    add_text_color_picker_relative_layout.setVisibility(View.GONE);
                    return false;
                }
                // Moving right steps back through the list and moving left steps forward, wrapping
                // around at both ends.
                if (x2 > x1) {
                    //Left to Right Swipe Performed
                    --statusCount;
                    // From the first quote, a rightward swipe wraps to the last; with 5 quotes, -1
                    // becomes 4.
                    if (statusCount < 0) {
                        statusCount = statusArr.size() - 1;
                    }
                    status_txt.setText(statusArr.get(statusCount));
                    status_txt.show();
                } else {
                    //Right to Left Swipe Performed
                    ++statusCount;
                    // From the last quote, a leftward swipe wraps to the first; with 5 quotes,
                    // index 5 becomes 0.
                    if (statusCount >= statusArr.size()) {
                        statusCount = 0;
                    }
                    status_txt.setText(statusArr.get(statusCount));
                    status_txt.show();
                }
                if (Utils.isSoundOn(this)) {
                    if (swipeSound.isPlaying()) {
                        swipeSound.seekTo(0);
                    }
                    swipeSound.start();
                }
                // Re-reads the liked state for the newly shown quote, so the button reflects that
                // quote and not the previous one.
                if (databaseAccess.getLike(position + 1, statusCount + 1) == 1) {

                    like_btn.setSelected(true);
                } else {

                    like_btn.setSelected(false);
                }
                break;
            }
        }
        // ACTION_DOWN, the swipe path and the restore-opacity break all return the activity's own
        // onTouchEvent result for this event.
        return super.onTouchEvent(touchevent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        background_img.setImageDrawable(null);
        // No ad is loaded or shown for a screen that is gone, and the sounds are let go.
        handler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        tapSound.release();
        swipeSound.release();
        likeSound.release();

    }

    /**
     * Builds the progress view from R.layout.progress_dialog and stores the dialog in the field
     * that dismissDialog closes; the transparent window background leaves only the inflated view
     * visible.
     */
    @SuppressLint("ResourceType")
    public void showDialog() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.progress_dialog, null);
        TextView loadtext=view.findViewById(R.id.loadtext);

        Typeface regularFont = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Regular.ttf");

        loadtext.setTypeface(regularFont);



        dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Closes the dialog last stored by showDialog. It is called only from SaveTask's posted
     * runnables, after onPreExecute has run showDialog, so the field is set by then.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Closes the connection opened in onCreate, on the back key and on back_id.
        databaseAccess.close();

    }

}
