/*
 * Shows the user's liked statuses one at a time over a background image. Swipes move between
 * statuses, taps cycle the built-in backgrounds, and a menu changes the text font, the text colour
 * or the background. On creation it loads three lists from DatabaseAccess: status text, primary id
 * and secondary id. All three are read with one shared index, statusCount, which swipes move with
 * wraparound and like_toggle uses to write the like flag back. Save and share both first ask for
 * the write-storage permission through Dexter and then capture the status area as a watermarked
 * bitmap with getfinalBitmap: save writes it to a PNG file in a background SaveTask, and share
 * hands it to a chooser. A custom background goes through the read permission, a gallery chooser
 * and a crop step, and then loads dimmed into background_img.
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
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
 * The activity is its own touch listener for main_relative, so every gesture on the status area
 * reaches onTouch below. The index fields and lists are shared by the click listeners, the dialogs
 * and the touch handler, and all of them run on the UI thread.
 */
public class favourite_activity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Request code for the gallery chooser opened in requestReadStoragePermission;
     * onActivityResult matches it to start the crop step.
     */
    private static final int SELECT_PICTURE = 1;
    /**
     * Built-in backgrounds cycled by taps in onTouch. There are 22 entries, so imgbgcount runs
     * from 0 to 21 and wraps back to 0 when it reaches IMAGES.length.
     */
    private static final int[] IMAGES = {R.drawable.bg1,
            R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7,
            R.drawable.bg8, R.drawable.bg9,
            R.drawable.bg11, R.drawable.bg12, R.drawable.bg13,
            R.drawable.bg14, R.drawable.bg15, R.drawable.bg16,
            R.drawable.bg17, R.drawable.bg18, R.drawable.bg19,
            R.drawable.bg20, R.drawable.bg21,
            R.drawable.bg23,R.drawable.bg24};
     ImageView background_img;
     LinearLayout bottom_linear;
     RelativeLayout main_relative;
     SecretTextView status_txt;
     /**
      * Text of each liked status, in the order DatabaseAccess returns them; the list is loaded
      * once in onCreate and never reloaded while the activity lives.
      */
     List<String> statusLikeArr;
     /**
      * Id pair identifying each status row in the database. Both lists are read with the same
      * statusCount index as statusLikeArr in getLike and insertLike, so all three must have the
      * same length and order.
      */
     List<Integer> statusPrimaryIdArr,statusSecondaryIdArr;
     /**
      * Horizontal distance in pixels between touch-down and touch-up that counts as a swipe. For
      * example, down at x=100 and up at x=300 gives deltaX 200, which is more than 150, so it is a
      * swipe back; up at x=200 gives 100, which counts as a tap.
      */
     float MIN_DISTANCE = 150;
     /**
      * imgbgcount indexes IMAGES and statusCount indexes the three status lists; onCreate sets
      * both to 0.
      */
     int imgbgcount,statusCount;
     /**
      * Players created once in onCreate and released in onDestroy. Each use restarts a player from
      * position 0 if it is still playing, so quick repeated gestures replay the sound from the
      * start.
      */
     MediaPlayer tapSound,swipeSound,likeSound;
     ImageView leftquote,rightquotes;
     /**
      * Colour handed to openfontcolorDialoge, which stores it back here. Taps in the colour picker
      * change the text and quote colours directly and do not update this field, so it keeps its
      * white starting value.
      */
     private int colorCodeTextView = Color.WHITE;
     RelativeLayout no_status_view,add_text_color_picker_relative_layout;
     DatabaseAccess databaseAccess;
     /**
      * x1 is set on ACTION_DOWN and x2 on ACTION_UP; onTouch compares them to decide between a
      * swipe and a tap.
      */
     float x1 = 0,x2 = 0;
     Button like_btn;
     String pagetitle;
     /**
      * Colours shown in the inline picker. An adapter position maps directly to an index in this
      * list.
      */
     private ArrayList<Integer> colorPickerColors;
     /**
      * Typefaces listed in the font style dialog, where a row position maps directly to an index
      * in this list.
      */
     private ArrayList<Typeface> fontStyleArr;

                                    /**
                                     * Builds the screen in a fixed order: views and fonts first,
                                     * then sounds, then the database load that decides which views
                                     * are visible, then the colour and font lists, and finally the
                                     * click listeners.
                                     */
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    protected void onCreate(Bundle savedInstanceState) {
                                        super.onCreate(savedInstanceState);
                                        setContentView(R.layout.favourite_layout);
                                         // Both indices start at zero, so the first liked status
                                         // and the first entry of IMAGES are the starting points
                                         // for swipes and taps.
                                         imgbgcount=0;statusCount=0;
                                        Intent i=getIntent();
                                        // Category title from the launching intent. When there are
                                        // statuses it gets a count suffix: a title "X" with 5
                                        // liked statuses becomes "X (5)".
                                        pagetitle = i.getStringExtra("cat_title");
                                        TextView actionbar_title=findViewById(R.id.actionbar_title);
                                        main_relative=findViewById(R.id.main_relative);
                                        no_status_view=findViewById(R.id.no_status_view);
                                         bottom_linear=findViewById(R.id.bottom_linear);
                                         status_txt = findViewById(R.id.status_txt);
                                         like_btn=findViewById(R.id.like_btn);
                                        background_img=findViewById(R.id.background_img);
                                        add_text_color_picker_relative_layout=findViewById(R.id.add_text_color_picker_relative_layout);

                                        TextView like_txt = findViewById(R.id.like_txt);
                                        TextView copy_txt = findViewById(R.id.copy_txt);
                                        TextView save_txt = findViewById(R.id.save_txt);
                                        TextView no_status = findViewById(R.id.no_status);

                                        ImageView back_id = findViewById(R.id.back_id);
                                        ImageView share_id = findViewById(R.id.share_id);
                                        ImageView more_id = findViewById(R.id.more_id);
                                        leftquote=findViewById(R.id.leftquote);
                                        rightquotes=findViewById(R.id.rightquotes);
                                        // Routes touches on the status area to onTouch, which
                                        // tells swipes from taps.
                                        main_relative.setOnTouchListener(this);

                                        // Duration passed to the SecretTextView; status_txt.show()
                                        // is called after every change of its text.
                                        status_txt.setDuration(500);

                                        // Raw sound resources are loaded here, before any gesture
                                        // or like can play them.
                                        tapSound = MediaPlayer.create(this, R.raw.sound1);
                                        swipeSound = MediaPlayer.create(this, R.raw.sound2);
                                        likeSound=MediaPlayer.create(this,R.raw.likesound);

                                        // Fonts are loaded from the assets folder. mediumFont is
                                        // also stored as entry 0 of fontStyleArr, so the first
                                        // font row in the style dialog applies the title font to
                                        // the status text.
                                        Typeface mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");
                                        Typeface regularFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
                                        actionbar_title.setTypeface(mediumFont);
                                        actionbar_title.setText(pagetitle);

                                        status_txt.setTypeface(regularFont);
                                        like_txt.setTypeface(regularFont);
                                        copy_txt.setTypeface(regularFont);
                                        save_txt.setTypeface(regularFont);
                                        no_status.setTypeface(regularFont);

                                        // The shared DatabaseAccess is opened here and closed only
                                        // in onBackPressed, so every database call in this
                                        // activity happens between those two points.
                                        databaseAccess = DatabaseAccess.getInstance(this);
                                        databaseAccess.open();
                                        // The three lists come from three separate queries. The
                                        // code relies on them matching one to one, because each
                                        // statusCount value is used in all three.
                                        statusLikeArr = databaseAccess.getLikeQuotes();
                                        statusPrimaryIdArr =databaseAccess.getLikePrimaryId();
                                        statusSecondaryIdArr =databaseAccess.getLikeSecondaryId();
                                        // With at least one liked status the status area, the
                                        // bottom bar and the share and more buttons are shown.
                                        // With none they are all set to GONE and no_status_view is
                                        // shown instead, so no touch or button in this activity
                                        // can then read an index from the empty lists.
                                        if(statusLikeArr.size()>0) {
                                            share_id.setVisibility(View.VISIBLE);more_id.setVisibility(View.VISIBLE);
                                            main_relative.setVisibility(View.VISIBLE);bottom_linear.setVisibility(View.VISIBLE);no_status_view.setVisibility(View.GONE);
                                            actionbar_title.setText(pagetitle+" ("+statusLikeArr.size()+")");
                                            // Shows the status at index 0 and sets the like button
                                            // from its stored flag.
                                            status_txt.setText(statusLikeArr.get(statusCount));
                                            status_txt.show();
                                            // A stored flag of 1 selects the like button and any
                                            // other value clears it. like_toggle later reads this
                                            // selected state as the current flag.
                                            if (databaseAccess.getLike(statusPrimaryIdArr.get(statusCount),statusSecondaryIdArr.get(statusCount)) == 1) {
                                                like_btn.setSelected(true);
                                            } else {
                                                like_btn.setSelected(false);
                                            }
                                        }else{
                                            share_id.setVisibility(View.GONE);more_id.setVisibility(View.GONE);
                                            main_relative.setVisibility(View.GONE);bottom_linear.setVisibility(View.GONE);no_status_view.setVisibility(View.VISIBLE);
                                        }



                                         // Twenty colours from resources; their order here is the
                                         // order of the picker strip.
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

                                        // Eleven typefaces in all: mediumFont first, then ten
                                        // asset fonts in the order listed. Because font7 is added
                                        // second, a font file's number does not match its position
                                        // in the list.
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

                            // Save and share both go through requestStoragePermission, with
                            // savetype 0 for save and 1 for share, so both run only after the
                            // write permission is granted.
                            save_linear.setOnClickListener(new SaveClickListener());
                            copy_linear.setOnClickListener(new CopyClickListener());
                            like_linear.setOnClickListener(new LikeClickListener());
                            share_id.setOnClickListener(new ShareClickListener());
                            more_id.setOnClickListener(new MoreClickListener());
                            // The on-screen back arrow behaves like the back key, so it also
                            // reaches onBackPressed, which closes the database.
                            back_id.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onBackPressed();
                                }
                            });
                                    }

                                     /**
                                      * Shows a small popup menu at the top right of the screen.
                                      * Its width is half the screen width plus 20 pixels; on a
                                      * 1080-pixel-wide screen that is 560. Each of its three
                                      * options dismisses the popup before opening the next step,
                                      * so only one of these UIs is open at a time.
                                      */
                                     @SuppressLint("ResourceType")
                                     private void moreClick() {
                                            final Dialog dialog = new Dialog(this);
                                            Window window = dialog.getWindow();
                                            window.getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
                                            // requestWindowFeature has to come before
                                            // setContentView; Android rejects feature requests
                                            // once content has been added.
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(R.layout.fontsettingdialoge);
                                            dialog.setCanceledOnTouchOutside(true);
                                            // A transparent window background lets the layout's
                                            // own shape and corners show instead of the default
                                            // dialog frame.
                                            window.setBackgroundDrawableResource(android.R.color.transparent);
                                            window.setLayout(Utils.getscreenwidth(this) / 2 + 20, WindowManager.LayoutParams.WRAP_CONTENT);
                                            Typeface regularFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
                                            TextView fontcolor_txt = window.findViewById(R.id.fontcolor_txt);
                                            TextView editbg_txt = window.findViewById(R.id.editbg_txt);
                                            LinearLayout text_linear = window.findViewById(R.id.text_linear);
                                            LinearLayout font_linear = window.findViewById(R.id.font_linear);
                                            LinearLayout bg_linear = window.findViewById(R.id.bg_linear);
                                            TextView textstyle_txt = window.findViewById(R.id.fontstyle_txt);
                                            textstyle_txt.setTypeface(regularFont);
                                            fontcolor_txt.setTypeface(regularFont);
                                            editbg_txt.setTypeface(regularFont);
                                            // The text option opens the font style list.
                                            text_linear.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    openFontStyleDialoge();
                                                }
                                            });


                                            // The background option starts the custom background
                                            // flow: read permission, then gallery chooser, then
                                            // crop, then the result handled in onActivityResult.
                                            bg_linear.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    requestReadStoragePermission(0);
                                                }
                                            });

                                            // The colour option opens the inline colour strip and
                                            // passes the stored colour back in.
                                            font_linear.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                   openfontcolorDialoge(colorCodeTextView);
                                                }
                                            });

                                            dialog.show();
                                        }

                                    /**
                                     * Shows a centred dialog listing fontStyleArr through
                                     * fontstyleadaptor. Tapping a row closes the dialog and
                                     * applies the typeface at that position to status_txt only;
                                     * the quotes and other labels keep their fonts. The list given
                                     * to the adapter is the same one indexed on click, so rows and
                                     * typefaces stay aligned.
                                     */
                                    @SuppressLint("ResourceType")
                                    private void openFontStyleDialoge(){
                                        final Dialog dialog = new Dialog(this);
                                        Window window = dialog.getWindow();
                                        window.getAttributes().gravity = Gravity.CENTER;
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.fontstyledialoge);
                                        dialog.setCanceledOnTouchOutside(true);
                                        window.setBackgroundDrawableResource(android.R.color.transparent);
                                        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                        RecyclerView fontrecycle = window.findViewById(R.id.fontrecycle);
                                        fontstyleadaptor fontstyleadaptor = new fontstyleadaptor(this, fontStyleArr);

                                        fontrecycle.setAdapter(fontstyleadaptor);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                        fontrecycle.setLayoutManager(linearLayoutManager);
                                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
                                        fontrecycle.addItemDecoration(dividerItemDecoration);
                                        // RecyclerItemClickListener reports the tapped position to
                                        // the callbacks below; a long press does nothing.
                                        fontrecycle.addOnItemTouchListener(
                                                new RecyclerItemClickListener(this, fontrecycle, new RecyclerItemClickListener.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        dialog.dismiss();
                                                        status_txt.setTypeface(fontStyleArr.get(position));
                                                    }

                                                    @Override
                                                    public void onLongItemClick(View view, int position) {
                                                    }
                                                })
                                        );

                                        dialog.show();
                                    }

                                    /**
                                     * Shows the colour picker as a strip inside the activity's own
                                     * layout rather than as a dialog. The strip stays open until a
                                     * tap on the status area, a save or a share hides it. The
                                     * layout manager and adapter are created again on every call.
                                     */
                                    @SuppressLint("WrongConstant")
                                    private void openfontcolorDialoge(int colorCodeTextView){
                                        add_text_color_picker_relative_layout.setVisibility(View.VISIBLE);
                                        // The argument is stored back into the field; moreClick
                                        // passes the field itself, so the stored value does not
                                        // change here.
                                        this.colorCodeTextView=colorCodeTextView;
                                        RecyclerView add_text_color_picker_recycler_view = findViewById(R.id.add_text_color_picker_recycler_view);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                                                LinearLayoutManager.HORIZONTAL, false);
                                        add_text_color_picker_recycler_view.setLayoutManager(layoutManager);
                                        // The colour list never changes size while the strip is
                                        // shown, so the RecyclerView can skip measuring again when
                                        // its contents change.
                                        add_text_color_picker_recycler_view.setHasFixedSize(true);

                                        // adapter
                                        newcolorpickeradaptor colorPickerAdapter = new newcolorpickeradaptor(this, colorPickerColors);
                                        add_text_color_picker_recycler_view.setAdapter(colorPickerAdapter);

                                        add_text_color_picker_recycler_view.addOnItemTouchListener(
                                                new RecyclerItemClickListener(this, add_text_color_picker_recycler_view, new RecyclerItemClickListener.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        // One colour is applied to the status text and both
                                                        // quote images. SRC_IN keeps each quote drawable's
                                                        // shape and transparency but replaces its colour, so
                                                        // the quote marks match the text.
                                                        status_txt.setTextColor(colorPickerColors.get(position));
                                                        leftquote.setColorFilter(colorPickerColors.get(position), PorterDuff.Mode.SRC_IN);
                                                        rightquotes.setColorFilter(colorPickerColors.get(position), PorterDuff.Mode.SRC_IN);
                                                    }

                                                    @Override
                                                    public void onLongItemClick(View view, int position) {
                                                    }
                                                })
                                        );
                                    }

                                     /**
                                      * Runs last in the activity's life. It detaches the
                                      * background image and releases all three players; after this
                                      * no gesture or like can start a sound.
                                      */
                                     @Override
                                     public void onDestroy()
                                    {   super.onDestroy();
                                        background_img.setImageDrawable(null);
                                        tapSound.release();
                                        swipeSound.release();
                                        likeSound.release();
                                    }

                                     @Override
                                     protected void onStop() {
                                        super.onStop();
                                    }

                                    /**
                                     * Share asks for the write permission with savetype 1, which
                                     * leads to shareApp once it is granted.
                                     */
                                    class ShareClickListener implements View.OnClickListener {
                                        @Override
                                        public void onClick(View view) {
                                            requestStoragePermission(1);

                                        }
                                    }

                                    class CopyClickListener implements View.OnClickListener {
                                        @SuppressLint("WrongConstant")
                                        @Override
                                        public void onClick(View view) {
                                            // Copies the status text, a blank line and the store
                                            // link to the clipboard. A status "Hello" becomes
                                            // "Hello", two line breaks, and then the link.
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setText(status_txt.getText().toString()+"\n\n"+ Utils.getPlaystoreLink(favourite_activity.this));
                                            Toast.makeText(favourite_activity.this, "Status Copied!", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                     /**
                                      * The like button delegates to like_toggle, which reads and
                                      * flips the button's selected state.
                                      */
                                     class LikeClickListener implements View.OnClickListener {
                                        @Override
                                        public void onClick(View v) {
                                            like_toggle();
                                        }
                                    }

                                     class MoreClickListener implements View.OnClickListener {
                                        @Override
                                        public void onClick(View view) {

                                            moreClick();
                                        }
                                    }

                                     /**
                                      * Save asks for the write permission with savetype 0, which
                                      * starts a SaveTask once it is granted.
                                      */
                                     class SaveClickListener implements View.OnClickListener {
                                        @Override
                                        public void onClick(View view) {

                                            requestStoragePermission(0);


                                        }
                                    }

                                    /**
                                     * Sends the captured status image and the store link through
                                     * the system chooser. The EXTRA_STREAM value is the Uri that
                                     * Utils.convertbitmaptoUri returns for a fresh capture from
                                     * getfinalBitmap, and the type is declared as image/jpeg.
                                     */
                                    @SuppressLint("WrongConstant")
                                     private void shareApp() {

                                        // The colour strip is hidden before the status area is
                                        // captured.
                                        if(add_text_color_picker_relative_layout.getVisibility()==View.VISIBLE){
                                            add_text_color_picker_relative_layout.setVisibility(View.GONE);
                                        }

                                        String urlAppShareLink = Utils.getPlaystoreLink(favourite_activity.this);

                                        Intent share = new Intent();

                                        share.setAction(Intent.ACTION_SEND);
                                        share.setType("image/jpeg");
                                        share.putExtra(Intent.EXTRA_TEXT, urlAppShareLink);
                                        share.putExtra(Intent.EXTRA_STREAM, Utils.convertbitmaptoUri(favourite_activity.this,getfinalBitmap()));
                                        startActivity(Intent.createChooser(share, "Share via"));

                                    }

                                   /**
                                    * Asks for the read permission and, once granted, opens a
                                    * chooser for any image type. The chosen image comes back to
                                    * onActivityResult under SELECT_PICTURE. A permanent denial
                                    * shows the settings dialog; any other denial does nothing, so
                                    * the user can tap the option again.
                                    */
                                   private void requestReadStoragePermission(final int requestCode) {
                                       Dexter.withActivity(this)
                                               .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                               .withListener(new PermissionListener() {
                                                   @Override
                                                   public void onPermissionGranted(PermissionGrantedResponse response) {
                                                       Intent intent = new Intent();
                                                       intent.setType("image/*");
                                                       intent.setAction(Intent.ACTION_GET_CONTENT);
                                                       startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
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
                                      * Asks for the write permission, then saves when savetype is
                                      * 0 and shares for any other value. Denial is handled as in
                                      * requestReadStoragePermission: only a permanent denial shows
                                      * the settings dialog.
                                      */
                                     private void requestStoragePermission(final int savetype) {
                                        Dexter.withActivity(this)
                                                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .withListener(new PermissionListener() {
                                                    @SuppressLint("WrongConstant")
                                                    @Override
                                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                                        if(savetype==0) {
                                                            // The colour strip is hidden before SaveTask
                                                            // captures the status area in onPreExecute.
                                                            if(add_text_color_picker_relative_layout.getVisibility()==View.VISIBLE){
                                                                add_text_color_picker_relative_layout.setVisibility(View.GONE);
                                                            }

                                                            // The folder is named after the app and the file
                                                            // name is the current time in milliseconds plus
                                                            // ".png", so each save gets a new file. The bitmap
                                                            // argument is null because the task captures the
                                                            // image itself.
                                                            new SaveTask(favourite_activity.this, getResources().getString(R.string.app_name), System.currentTimeMillis() + ".png", null).execute();
                                                        }else{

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
                                      * Saves the captured status image off the UI thread. It
                                      * signals success or failure by posting runnables through
                                      * mHandler rather than through its Integer result. Those
                                      * runnables show a Toast and call dismissDialog on the
                                      * handler's thread.
                                      */
                                     private class SaveTask extends AsyncTask<Void, Void, Integer> {


                                        /**
                                         * Subfolder under the public Pictures directory where the
                                         * image is written.
                                         */
                                        private final String mFolderName;
                                        private final String mFileName;
                                       /**
                                        * Bound to the looper of the thread that builds the task,
                                        * which then runs every Toast and dismissDialog call this
                                        * task posts.
                                        */
                                       private final Handler mHandler;
                                        /**
                                         * Bitmap captured in onPreExecute and read in
                                         * doInBackground. AsyncTask runs the two in that order, so
                                         * it is set before it is read.
                                         */
                                        private Bitmap finalbm;


                                        /**
                                         * The image is captured and the progress dialog shown on
                                         * the UI thread before doInBackground starts; the dialog
                                         * is dismissed in SaveDoneRunnable or SaveFailedRunnable,
                                         * not in onPostExecute.
                                         */
                                        @Override
                                        protected void onPreExecute() {
                                           finalbm = getfinalBitmap();
                                           showDialog();
                                            super.onPreExecute();
                                        }

                                        @Override
                                        protected void onPostExecute(Integer integer) {
                                            super.onPostExecute(integer);
                                        }

                                        /**
                                         * Takes an activity but does not use it, and passes 0 for
                                         * width and height to the other constructor.
                                         */
                                        public SaveTask(favourite_activity activity, String folderName, String fileName, Bitmap bitmap) {
                                            this(folderName, fileName, 0, 0, bitmap);
                                        }

                                        /**
                                         * Only folderName and fileName are kept; width, height and
                                         * bitmap are accepted but not stored, and the image is
                                         * captured in onPreExecute instead.
                                         */
                                        public SaveTask(String folderName, String fileName, int width, int height, Bitmap bitmap) {
                                            mFolderName = folderName;
                                            mFileName = fileName;
                                            // Created in the constructor so that it binds to the
                                            // constructing thread, not to the AsyncTask worker
                                            // thread.
                                            mHandler = new Handler();
                                        }

                                        @Override
                                        protected Integer doInBackground(Void... voids) {
                                            // Always returns 0, whatever the outcome; success and
                                            // failure travel only through the posted runnables.
                                            saveImage(mFolderName, mFileName, finalbm);
                                            return 0;
                                        }


                                        private void saveImage(String folderName, String fileName, Bitmap bitmap) {
                                            // Builds the target path as
                                            // Pictures/<folderName>/<fileName> in the public
                                            // external pictures directory.
                                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName + "/" + fileName);
                                            try {
                                                // Creates the folder if it is missing; the result is
                                                // not checked. If the folder still cannot be
                                                // created, opening the stream throws
                                                // FileNotFoundException, which posts the failure
                                                // runnable.
                                                file.getParentFile().mkdirs();
                                                // The bitmap is compressed as PNG at quality 100,
                                                // which PNG ignores; the file name ends in .png.
                                                FileOutputStream out = new FileOutputStream(file);
                                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                                out.close();
                                                // Registers the new file with the media scanner.
                                                // Success is reported only when the scan completes,
                                                // so the progress dialog stays up until then.
                                                MediaScannerConnection.scanFile(favourite_activity.this, new String[]{file.toString()}, null, new MediaScanListener());
                                            } catch (FileNotFoundException e) {
                                                // Both catch blocks post the same failure runnable,
                                                // which also closes the progress dialog so it does
                                                // not stay up after an error.
                                                e.printStackTrace();
                                                mHandler.post(new SaveFailedRunnable());
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                mHandler.post(new SaveFailedRunnable());
                                            }
                                        }

                                        /**
                                         * Reports the failure and closes the dialog that
                                         * onPreExecute opened.
                                         */
                                        class SaveFailedRunnable implements Runnable {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getBaseContext(), "Image not saved!", Toast.LENGTH_LONG).show();
                                                dismissDialog();
                                            }
                                        }

                                        /**
                                         * Called when the media scan finishes. It ignores the path
                                         * and Uri it receives and only posts the success runnable
                                         * to mHandler.
                                         */
                                        class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                mHandler.post(new SaveDoneRunnable());
                                            }

                                            /**
                                             * Reports success and closes the progress dialog. This
                                             * and SaveFailedRunnable are the only places in the
                                             * task that close it.
                                             */
                                            class SaveDoneRunnable implements Runnable {
                                                @SuppressLint("WrongConstant")
                                                @Override
                                                public void run() {
                                                    Toast.makeText(getBaseContext(),"Image saved successfully!", Toast.LENGTH_LONG).show();
                                                     dismissDialog();
                                                }
                                            }
                                        }
                                    }

                                     /**
                                      * Captures the current contents of main_relative, including
                                      * the background, quotes and text in their chosen font and
                                      * colour. It passes the capture through Utils.addWatermark
                                      * and returns that result. SaveTask.onPreExecute and shareApp
                                      * call it, both on the UI thread.
                                      */
                                     @SuppressLint("WrongConstant")
                                     private Bitmap getfinalBitmap() {
                                        // The drawing cache must be enabled and built before
                                        // getDrawingCache can return the view's pixels.
                                        main_relative.setDrawingCacheEnabled(true);
                                        main_relative.buildDrawingCache();
                                        Bitmap bitmap = main_relative.getDrawingCache();
                                        // createBitmap takes the whole cache area, from (0, 0) to
                                        // its full width and height, before the cache is destroyed
                                        // on the next line.
                                        Bitmap screenshot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                        main_relative.destroyDrawingCache();

                                        Canvas canvas = new Canvas(screenshot);

                                        canvas.drawBitmap(screenshot,0,0,null);
                                        canvas.save(Canvas.ALL_SAVE_FLAG);
                                        canvas.restore();
                                        return Utils.addWatermark(getResources(),screenshot);
                                    }
                                    
                                     /**
                                      * Shown only after a permanent denial, when the system will
                                      * no longer ask again. GOTO SETTINGS closes the dialog and
                                      * opens this app's settings page; Cancel only closes it.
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
                                    
                                     private void openSettings() {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // Builds a "package:" Uri with this app's package name,
                                        // which makes the settings action open this app's own
                                        // details page.
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        // Request code 101 matches neither branch of
                                        // onActivityResult, so returning from settings changes
                                        // nothing here.
                                        startActivityForResult(intent, 101);
                                    }

                                    /**
                                     * Treats the like button's selected state as the current like
                                     * flag for the status at statusCount. It writes the opposite
                                     * flag through insertLike and flips the button to match. The
                                     * status stays in statusLikeArr after being unliked, so it can
                                     * still be swiped to and liked again until the activity is
                                     * recreated.
                                     */
                                    @SuppressLint("WrongConstant")
                                     private void like_toggle(){
                                        if(like_btn.isSelected()){
                                            // A selected button means the status is liked, so flag
                                            // 0 is written and no sound or animation plays.
                                            databaseAccess.insertLike(statusPrimaryIdArr.get(statusCount),statusSecondaryIdArr.get(statusCount),0);
                                            Toast.makeText(this, "Remove from favorite list!", Toast.LENGTH_SHORT).show();
                                            like_btn.setSelected(false);
                                        }else{
                                             if (Utils.isSoundOn(this)) {
                                                 // Restarts the like sound if it is still playing, so
                                                 // quick repeated likes each play it from the start.
                                                 if (likeSound.isPlaying()) {
                                                     likeSound.seekTo(0);
                                                 }
                                                 likeSound.start();
                                             }
                                            // Flag 1 is written for the same id pair, which
                                            // restores the status as liked in the database.
                                            databaseAccess.insertLike(statusPrimaryIdArr.get(statusCount),statusSecondaryIdArr.get(statusCount),1);
                                            Toast.makeText(this, "Added to favorite list!", Toast.LENGTH_SHORT).show();
                                            like_btn.setSelected(true);
                                            Utils.btnClkAnim(this,like_btn);
                                        }
                                    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns early, so nothing changes when the user backs out
        // of the gallery or the crop screen.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == SELECT_PICTURE) {
            // The picked image's Uri goes straight to cropping; the background is changed only
            // after the crop succeeds.
            beginCrop(data.getData());

        } else if (requestCode == Crop.REQUEST_CROP) {
            // Loads the cropped file from the crop library's output Uri into the background view.
            Picasso.get()
                    .load(Crop.getOutput(data))
                    .into(background_img);
            // The custom background is dimmed to 0.4 opacity; the next tap that loads a built-in
            // background sets it back to 1.
            if(background_img.getAlpha()!=0.4){
                background_img.setAlpha(0.4f);
            }
        }
    }

    /**
     * Starts the crop library on the picked image. Its output goes to a new cache file named with
     * the current milliseconds, so each crop writes a new file. The result returns under
     * Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"+ System.currentTimeMillis()));
        // An aspect of 960 by 1280 fixes the crop frame at 3:4, width to height.
        Crop.of(source, destination)
                .withAspect(960,1280)
                .start(this);
    }

                                     /**
                                      * Tells a swipe from a tap using the horizontal distance
                                      * between touch-down and touch-up. A swipe changes the shown
                                      * status; a tap either closes the colour strip or moves to
                                      * the next built-in background. Those tap paths return false;
                                      * every other path, including ACTION_DOWN, returns the
                                      * activity's own onTouchEvent result.
                                      */
                                     @SuppressLint("WrongConstant")
                                     @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        switch(event.getAction()) {

                                            case MotionEvent.ACTION_DOWN:
                                                // Records where the touch began; only the x
                                                // coordinate is used, so vertical movement never
                                                // counts.
                                                x1 = event.getX();

                                                break;
                                            case MotionEvent.ACTION_UP:
                                                x2 = event.getX();

                                                // A positive deltaX means the finger moved right and
                                                // a negative one means it moved left.
                                                float deltaX = x2 - x1;

                                                // The absolute value lets both directions use the
                                                // same 150-pixel threshold.
                                                if (Math.abs(deltaX) > MIN_DISTANCE) {
                                                    // Left to Right swipe action
                                                    if (x2 > x1) {
                                                        // Moving right shows the previous status and wraps
                                                        // from the first to the last: with 5 statuses, index
                                                        // 0 becomes 4.
                                                        statusCount--;
                                                        if(statusCount<0){
                                                            statusCount=statusLikeArr.size() - 1;
                                                        }
                                                        status_txt.setText(statusLikeArr.get(statusCount));
                                                        status_txt.show();
                                                    }
                                                    // Right to left swipe action
                                                    else {
                                                        // Moving left shows the next status and wraps from
                                                        // the last to the first: with 5 statuses, index 4
                                                        // goes to 5 and resets to 0.
                                                        statusCount++;
                                                        if(statusCount>=statusLikeArr.size()){
                                                            statusCount=0;
                                                        }
                                                        status_txt.setText(statusLikeArr.get(statusCount));
                                                        status_txt.show();
                                                    }

                                                    // The swipe sound plays only when Utils.isSoundOn
                                                    // allows it, and restarts if it is still playing.
                                                    if (Utils.isSoundOn(this)) {
                                                        if (swipeSound.isPlaying()) {
                                                            swipeSound.seekTo(0);
                                                        }
                                                        swipeSound.start();
                                                    }

                                                    // The like button is refreshed from the database
                                                    // because the index now points at a different
                                                    // status, which may have been unliked earlier in
                                                    // this session.
                                                    if (databaseAccess.getLike(statusPrimaryIdArr.get(statusCount), statusSecondaryIdArr.get(statusCount)) == 1) {
                                                        like_btn.setSelected(true);
                                                    } else {
                                                        like_btn.setSelected(false);
                                                    }

                                                }else{
                                                    // While the colour strip is open, a tap only closes
                                                    // it and the background stays the same.
                                                    if(add_text_color_picker_relative_layout.getVisibility()==View.VISIBLE){
                                                        add_text_color_picker_relative_layout.setVisibility(View.GONE);
                                                        return false;
                                                    }else{
                                                        // Its Click Event..............
                                                        if (Utils.isSoundOn(this)) {
                                                            if (tapSound.isPlaying()) {
                                                                tapSound.seekTo(0);
                                                            }
                                                            tapSound.start();
                                                        }
                                                        // Moves to the next built-in background and wraps at
                                                        // the end of IMAGES: index 21 becomes 22, which
                                                        // equals the length, so it resets to 0.
                                                        imgbgcount++;
                                                        if (imgbgcount >= IMAGES.length) {
                                                            imgbgcount = 0;
                                                        }
                                                        // Glide's thumbnail(0.5f) shows a half-size version
                                                        // first, while the full image loads.
                                                        Glide.with(this)
                                                                .load(IMAGES[imgbgcount])
                                                                .thumbnail(0.5f)
                                                                .into(background_img);
                                                        // An opacity below 1 means a dimmed custom
                                                        // background was showing. It is set back to full
                                                        // opacity, and the break skips the lines below, so
                                                        // this path returns the onTouchEvent result instead
                                                        // of false.
                                                        if(background_img.getAlpha()!=1){
                                                            background_img.setAlpha(1);
                                                            break;
                                                        }
                                                        add_text_color_picker_relative_layout.setVisibility(View.GONE);
                                                        return false;


                                                    }
                                                }
                                                break;

                                        }
                                        return super.onTouchEvent(event);
                                    }

                                     /**
                                      * Shows a progress dialog that the user cannot cancel, with
                                      * the loading text in the regular font. It is stored in the
                                      * public field dialog so that dismissDialog can close it
                                      * later. SaveTask.onPreExecute calls it before the background
                                      * work starts.
                                      */
                                     @SuppressLint("ResourceType")
                                     public void showDialog() {
                                            LayoutInflater factory = LayoutInflater.from(getApplicationContext());
                                            final View view = factory.inflate(R.layout.progress_dialog, null);
                                            TextView loadtext = view.findViewById(R.id.loadtext);
                                            Typeface regularFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
                                            loadtext.setTypeface(regularFont);
                                            dialog = new AlertDialog.Builder(this)
                                                    .setView(view)
                                                    .create();
                                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                        }

                                    /**
                                     * Set only by showDialog; dismissDialog reads it without a
                                     * null check, so showDialog must run first.
                                     */
                                    public AlertDialog dialog;
                                     /**
                                      * Closes the progress dialog; SaveTask's success and failure
                                      * runnables call it.
                                      */
                                     public void dismissDialog() {
                                            dialog.dismiss();
                                        }
                                    /**
                                     * The database is closed here, after the activity has begun
                                     * finishing, and not in onDestroy. Both the back key and the
                                     * on-screen back arrow reach this method.
                                     */
                                    @Override
                                    public void onBackPressed() {
                                        super.onBackPressed();
                                        databaseAccess.close();
                                    }
                                }
