/*
 * Runs a photo editor screen that lays a chosen overlay drawable over a base photo, bakes it into
 * the picture, and lets the user undo, save and share the result. onCreate reads the base photo
 * from static fields of Man_Suit_Image, wires every thumbnail, tab and toolbar button to the
 * single onClick switch, and starts loading an interstitial ad. A thumbnail click shows its
 * drawable in previewImage and clears hasEdits; Done snapshots captureLayout into a bitmap, shows
 * it in selectedImageView and pushes it on bitmapHistory, which the undo button pops. Save writes
 * a snapshot of captureLayout as a PNG and records it in savedFile, and Share works only once
 * savedFile is set. Some thumbnail clicks and each confirmed save call showInterstitialAd, which
 * swaps in a fresh ad object after showing one.
 */
package men.photo.editor.collections.stylish.suits.hair.style;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import collageviews.MultiTouchListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The activity is its own click listener, so one onClick handles every thumbnail, tab and toolbar
 * button by switching on the clicked view's id.
 */
public class Men_Suit_Activity extends Activity implements View.OnClickListener{

    /**
     * Thumbnail and button views; initialization looks up each of them and registers this activity
     * as its click listener, except previewImage, which onCreate looks up itself. previewImage is
     * the overlay layer: a thumbnail pick makes it visible with the chosen drawable, and Done or
     * undo hides it again.
     */
    ImageView framesTabButton, hairTabButton, beardTabButton, glassTabButton,
            hairThumb1, hairThumb2, hairThumb3, hairThumb4, hairThumb5, hairThumb6, hairThumb7, hairThumb8, hairThumb9,
            hairThumb10, hairThumb11, hairThumb12, hairThumb13, hairThumb14, hairThumb15, hairThumb16, hairThumb17, hairThumb18,
            suitDressThumb1, suitDressThumb2, suitDressThumb3, suitDressThumb4, suitDressThumb5, suitDressThumb6, suitDressThumb7, suitDressThumb8, suitDressThumb9,
            suitDressThumb10, suitDressThumb11, suitDressThumb12, suitDressThumb13, suitDressThumb14, suitDressThumb15, suitDressThumb16, suitDressThumb17, suitDressThumb18,
            suitDressThumb19, suitDressThumb20, suitDressThumb21, suitDressThumb22, suitDressThumb23, suitDressThumb24, suitDressThumb25, suitDressThumb26, suitDressThumb27,
            suitDressThumb28, suitDressThumb29, suitDressThumb30,
            beardThumb1, beardThumb2, beardThumb3, beardThumb4, beardThumb5, beardThumb6, beardThumb7, beardThumb8, beardThumb9,
            beardThumb10, beardThumb11, beardThumb12, beardThumb13, beardThumb14, beardThumb15, beardThumb16, beardThumb17, beardThumb18,
            beardThumb19, beardThumb20,
            glassThumb1, glassThumb2, glassThumb3, glassThumb4, glassThumb5, glassThumb6, glassThumb7, glassThumb8, glassThumb9,
            glassThumb10, glassThumb11,
            doneButton, undoButton,  saveButton, shareButton, previewImage;

    /**
     * The first four are the thumbnail panels that the tab buttons show one at a time.
     * captureLayout is the container whose drawing cache Done and Save turn into bitmaps, so
     * whatever it draws at that moment ends up in the result.
     */
    RelativeLayout framesLayout, hairFramesLayout, beardFramesLayout, glassFramesLayout, captureLayout;
    /**
     * Found in layoutInitial; of these, only suitDressScroll is changed later, being made visible
     * on every overlay pick in onClick whichever thumbnail set it came from.
     */
    HorizontalScrollView suitDressScroll, hairScroll, beardScroll, glassScroll;

    /**
     * The ad object currently meant to be shown. showInterstitialAd replaces it after each show,
     * and loadInterstitialAd acts on whatever object the field holds at the moment it is called.
     */
    InterstitialAd interstitialAd;

    /**
     * Builds a fresh interstitial ad. Its listener reloads the ad held in the field when it
     * closes, so a later showInterstitialAd has something to show.
     */
    private InterstitialAd createInterstitialAd() {
        // Each call makes a separate ad object with its own listener; the unit id comes from the
        // string resource ad_id_interstitial.
        InterstitialAd ia = new InterstitialAd(this);
        ia.setAdUnitId(getString(R.string.ad_id_interstitial));
        ia.setAdListener(new AdListener() {

            // Load failures and successes are ignored here; showInterstitialAd checks isLoaded
            // instead, so an ad that failed to load is simply never shown and the click goes on as
            // usual.
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // By the time this runs, showInterstitialAd has already replaced the field with a
                // new instance, so this loads that new instance.
                loadInterstitialAd();
            }
        });
        return ia;
    }

    /**
     * Shows the base photo at start and the latest composite after each Done or undo; Done and
     * Save snapshot it together with the rest of captureLayout's drawing.
     */
    ImageView selectedImageView;
    /**
     * Composites made by Done, oldest first and newest at the end. Undo removes the last entry and
     * shows the one before it, falling back to the base photo from Man_Suit_Image when one or none
     * remain.
     */
    ArrayList<Bitmap> bitmapHistory;
    /**
     * The bitmap last put on selectedImageView by onCreate or by undo; Done sets the view directly
     * and does not update this field.
     */
    Bitmap currentBitmap;
    /**
     * URI of the base photo, taken from Man_Suit_Image.imgUri in onCreate.
     */
    Uri imageUri;
    /**
     * The last PNG written by saveBitmap, or null if nothing has been written yet or the last
     * write threw; createShareIntent builds its content URI from it.
     */
    File savedFile;
    /**
     * Counts taps on the Save button, including taps where the dialog is then answered No, so on
     * its own it does not prove that a file exists.
     */
    int saveCount = 0;
    float scale = 0.0f;
    Matrix matrix = new Matrix();

    /**
     * Loaded in onCreate with fillAfter set, so the done button keeps the animation's end state;
     * each overlay pick restarts it and Done clears it.
     */
    Animation dropButtonAnimation;
    /**
     * False while an overlay has been picked but not yet baked in by Done; true after Done, or
     * after undo has dismissed a pending overlay. Undo reads it to choose between dropping the
     * preview and popping bitmapHistory.
     */
    boolean hasEdits = false;

    /**
     * Runs before onCreate, so bitmapHistory already exists by the time any click can reach
     * onClick.
     */
    public Men_Suit_Activity() {
        bitmapHistory = new ArrayList<Bitmap>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below, or every lookup would return
        // null and the first setOnClickListener would throw.
        setContentView(R.layout.activity_main);

        // The ad is created and its first load requested before any view is wired, so a thumbnail
        // or save click can find a loaded ad once the request finishes.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();

        // previewImage has to be assigned before initialization runs, because initialization's
        // last step attaches the touch listener to it.
        previewImage = (ImageView) findViewById(R.id.setimagemalitry);
        selectedImageView = (ImageView) findViewById(R.id.selected_image);

        // The base photo arrives through static fields on Man_Suit_Image. Setting the URI two
        // steps below replaces the bitmap just shown in the view, while currentBitmap still holds
        // the bitmap itself.
        currentBitmap = Man_Suit_Image.image;
        selectedImageView.setImageBitmap(currentBitmap);

        imageUri = Man_Suit_Image.imgUri;
        selectedImageView.setImageURI(imageUri);

        // initialization wires the clickable views and layoutInitial finds the scroll views and
        // captureLayout; both must finish before the first click, since onClick uses all of these
        // fields.
        initialization();
        layoutInitial();

        // Loaded only after the views exist; reset clears any earlier progress, and fillAfter
        // keeps the final frame applied after the animation ends.
        dropButtonAnimation = AnimationUtils.loadAnimation(this , R.anim.animation_drop_button_a);
        dropButtonAnimation.reset();
        dropButtonAnimation.setFillAfter(true);
    }

    /**
     * Looks up each thumbnail, toolbar button and tab by id and registers this activity as its
     * click listener, then finds the four thumbnail panels. An id missing from the layout would
     * make the following setOnClickListener throw a NullPointerException.
     */
    private void initialization() {

        // Thirty thumbnails with ids suit_dress_1 to suit_dress_30; in onClick each suit_dress_N
        // shows drawable photo_suit_N.
        suitDressThumb1 = (ImageView) findViewById(R.id.suit_dress_1);
        suitDressThumb1.setOnClickListener(this);
        suitDressThumb2 = (ImageView) findViewById(R.id.suit_dress_2);
        suitDressThumb2.setOnClickListener(this);
        suitDressThumb3 = (ImageView) findViewById(R.id.suit_dress_3);
        suitDressThumb3.setOnClickListener(this);
        suitDressThumb4 = (ImageView) findViewById(R.id.suit_dress_4);
        suitDressThumb4.setOnClickListener(this);
        suitDressThumb5 = (ImageView) findViewById(R.id.suit_dress_5);
        suitDressThumb5.setOnClickListener(this);
        suitDressThumb6 = (ImageView) findViewById(R.id.suit_dress_6);
        suitDressThumb6.setOnClickListener(this);
        suitDressThumb7 = (ImageView) findViewById(R.id.suit_dress_7);
        suitDressThumb7.setOnClickListener(this);
        suitDressThumb8 = (ImageView) findViewById(R.id.suit_dress_8);
        suitDressThumb8.setOnClickListener(this);
        suitDressThumb9 = (ImageView) findViewById(R.id.suit_dress_9);
        suitDressThumb9.setOnClickListener(this);
        suitDressThumb10 = (ImageView) findViewById(R.id.suit_dress_10);
        suitDressThumb10.setOnClickListener(this);
        suitDressThumb11 = (ImageView) findViewById(R.id.suit_dress_11);
        suitDressThumb11.setOnClickListener(this);
        suitDressThumb12 = (ImageView) findViewById(R.id.suit_dress_12);
        suitDressThumb12.setOnClickListener(this);
        suitDressThumb13 = (ImageView) findViewById(R.id.suit_dress_13);
        suitDressThumb13.setOnClickListener(this);
        suitDressThumb14 = (ImageView) findViewById(R.id.suit_dress_14);
        suitDressThumb14.setOnClickListener(this);
        suitDressThumb15 = (ImageView) findViewById(R.id.suit_dress_15);
        suitDressThumb15.setOnClickListener(this);
        suitDressThumb16 = (ImageView) findViewById(R.id.suit_dress_16);
        suitDressThumb16.setOnClickListener(this);
        suitDressThumb17 = (ImageView) findViewById(R.id.suit_dress_17);
        suitDressThumb17.setOnClickListener(this);
        suitDressThumb18 = (ImageView) findViewById(R.id.suit_dress_18);
        suitDressThumb18.setOnClickListener(this);
        suitDressThumb19 = (ImageView) findViewById(R.id.suit_dress_19);
        suitDressThumb19.setOnClickListener(this);
        suitDressThumb20 = (ImageView) findViewById(R.id.suit_dress_20);
        suitDressThumb20.setOnClickListener(this);
        suitDressThumb21 = (ImageView) findViewById(R.id.suit_dress_21);
        suitDressThumb21.setOnClickListener(this);
        suitDressThumb22 = (ImageView) findViewById(R.id.suit_dress_22);
        suitDressThumb22.setOnClickListener(this);
        suitDressThumb23 = (ImageView) findViewById(R.id.suit_dress_23);
        suitDressThumb23.setOnClickListener(this);
        suitDressThumb24 = (ImageView) findViewById(R.id.suit_dress_24);
        suitDressThumb24.setOnClickListener(this);
        suitDressThumb25 = (ImageView) findViewById(R.id.suit_dress_25);
        suitDressThumb25.setOnClickListener(this);
        suitDressThumb26 = (ImageView) findViewById(R.id.suit_dress_26);
        suitDressThumb26.setOnClickListener(this);
        suitDressThumb27 = (ImageView) findViewById(R.id.suit_dress_27);
        suitDressThumb27.setOnClickListener(this);
        suitDressThumb28 = (ImageView) findViewById(R.id.suit_dress_28);
        suitDressThumb28.setOnClickListener(this);
        suitDressThumb29 = (ImageView) findViewById(R.id.suit_dress_29);
        suitDressThumb29.setOnClickListener(this);
        suitDressThumb30 = (ImageView) findViewById(R.id.suit_dress_30);
        suitDressThumb30.setOnClickListener(this);

        // Toolbar buttons: done bakes the pending overlay into the photo, save and share write and
        // send the PNG, and change_back undoes.
        doneButton = (ImageView) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        undoButton = (ImageView) findViewById(R.id.change_back);
        undoButton.setOnClickListener(this);

        // Tab buttons; in onClick each one shows exactly one of the four panels found below and
        // hides the others.
        framesTabButton = (ImageView) findViewById(R.id.image_1);
        framesTabButton.setOnClickListener(this);
        hairTabButton = (ImageView) findViewById(R.id.image_2);
        hairTabButton.setOnClickListener(this);
        beardTabButton = (ImageView) findViewById(R.id.image_3);
        beardTabButton.setOnClickListener(this);
        glassTabButton = (ImageView) findViewById(R.id.image_4);
        glassTabButton.setOnClickListener(this);

        // Panels the tab buttons switch between; none of them is shown or hidden here, so their
        // starting visibility comes from the layout file.
        framesLayout = (RelativeLayout)findViewById(R.id.frames);
        hairFramesLayout = (RelativeLayout)findViewById(R.id.frames_hair);
        beardFramesLayout = (RelativeLayout)findViewById(R.id.frames_brads);
        glassFramesLayout = (RelativeLayout)findViewById(R.id.frames_glass);

        // Eighteen thumbnails; in onClick each hair_N shows drawable img_N and, unlike some other
        // sets, never tries an ad first.
        hairThumb1 = (ImageView) findViewById(R.id.hair_1);
        hairThumb1.setOnClickListener(this);
        hairThumb2 = (ImageView) findViewById(R.id.hair_2);
        hairThumb2.setOnClickListener(this);
        hairThumb3 = (ImageView) findViewById(R.id.hair_3);
        hairThumb3.setOnClickListener(this);
        hairThumb4 = (ImageView) findViewById(R.id.hair_4);
        hairThumb4.setOnClickListener(this);
        hairThumb5 = (ImageView) findViewById(R.id.hair_5);
        hairThumb5.setOnClickListener(this);
        hairThumb6 = (ImageView) findViewById(R.id.hair_6);
        hairThumb6.setOnClickListener(this);
        hairThumb7 = (ImageView) findViewById(R.id.hair_7);
        hairThumb7.setOnClickListener(this);
        hairThumb8 = (ImageView) findViewById(R.id.hair_8);
        hairThumb8.setOnClickListener(this);
        hairThumb9 = (ImageView) findViewById(R.id.hair_9);
        hairThumb9.setOnClickListener(this);
        hairThumb10 = (ImageView) findViewById(R.id.hair_10);
        hairThumb10.setOnClickListener(this);
        hairThumb11 = (ImageView) findViewById(R.id.hair_11);
        hairThumb11.setOnClickListener(this);
        hairThumb12 = (ImageView) findViewById(R.id.hair_12);
        hairThumb12.setOnClickListener(this);
        hairThumb13 = (ImageView) findViewById(R.id.hair_13);
        hairThumb13.setOnClickListener(this);
        hairThumb14 = (ImageView) findViewById(R.id.hair_14);
        hairThumb14.setOnClickListener(this);
        hairThumb15 = (ImageView) findViewById(R.id.hair_15);
        hairThumb15.setOnClickListener(this);
        hairThumb16 = (ImageView) findViewById(R.id.hair_16);
        hairThumb16.setOnClickListener(this);
        hairThumb17 = (ImageView) findViewById(R.id.hair_17);
        hairThumb17.setOnClickListener(this);
        hairThumb18 = (ImageView) findViewById(R.id.hair_18);
        hairThumb18.setOnClickListener(this);

        // Twenty thumbnails; in onClick each brads_N shows drawable mustachi_N.
        beardThumb1 = (ImageView) findViewById(R.id.brads_1);
        beardThumb1.setOnClickListener(this);
        beardThumb2 = (ImageView) findViewById(R.id.brads_2);
        beardThumb2.setOnClickListener(this);
        beardThumb3 = (ImageView) findViewById(R.id.brads_3);
        beardThumb3.setOnClickListener(this);
        beardThumb4 = (ImageView) findViewById(R.id.brads_4);
        beardThumb4.setOnClickListener(this);
        beardThumb5 = (ImageView) findViewById(R.id.brads_5);
        beardThumb5.setOnClickListener(this);
        beardThumb6 = (ImageView) findViewById(R.id.brads_6);
        beardThumb6.setOnClickListener(this);
        beardThumb7 = (ImageView) findViewById(R.id.brads_7);
        beardThumb7.setOnClickListener(this);
        beardThumb8 = (ImageView) findViewById(R.id.brads_8);
        beardThumb8.setOnClickListener(this);
        beardThumb9 = (ImageView) findViewById(R.id.brads_9);
        beardThumb9.setOnClickListener(this);
        beardThumb10 = (ImageView) findViewById(R.id.brads_10);
        beardThumb10.setOnClickListener(this);
        beardThumb11 = (ImageView) findViewById(R.id.brads_11);
        beardThumb11.setOnClickListener(this);
        beardThumb12 = (ImageView) findViewById(R.id.brads_12);
        beardThumb12.setOnClickListener(this);
        beardThumb13 = (ImageView) findViewById(R.id.brads_13);
        beardThumb13.setOnClickListener(this);
        beardThumb14 = (ImageView) findViewById(R.id.brads_14);
        beardThumb14.setOnClickListener(this);
        beardThumb15 = (ImageView) findViewById(R.id.brads_15);
        beardThumb15.setOnClickListener(this);
        beardThumb16 = (ImageView) findViewById(R.id.brads_16);
        beardThumb16.setOnClickListener(this);
        beardThumb17 = (ImageView) findViewById(R.id.brads_17);
        beardThumb17.setOnClickListener(this);
        beardThumb18 = (ImageView) findViewById(R.id.brads_18);
        beardThumb18.setOnClickListener(this);
        beardThumb19 = (ImageView) findViewById(R.id.brads_19);
        beardThumb19.setOnClickListener(this);
        beardThumb20 = (ImageView) findViewById(R.id.brads_20);
        beardThumb20.setOnClickListener(this);

        // Eleven thumbnails; in onClick each glass_N shows drawable glass_N.
        glassThumb1 = (ImageView) findViewById(R.id.glass_1);
        glassThumb1.setOnClickListener(this);
        glassThumb2 = (ImageView) findViewById(R.id.glass_2);
        glassThumb2.setOnClickListener(this);
        glassThumb3 = (ImageView) findViewById(R.id.glass_3);
        glassThumb3.setOnClickListener(this);
        glassThumb4 = (ImageView) findViewById(R.id.glass_4);
        glassThumb4.setOnClickListener(this);
        glassThumb5 = (ImageView) findViewById(R.id.glass_5);
        glassThumb5.setOnClickListener(this);
        glassThumb6 = (ImageView) findViewById(R.id.glass_6);
        glassThumb6.setOnClickListener(this);
        glassThumb7 = (ImageView) findViewById(R.id.glass_7);
        glassThumb7.setOnClickListener(this);
        glassThumb8 = (ImageView) findViewById(R.id.glass_8);
        glassThumb8.setOnClickListener(this);
        glassThumb9 = (ImageView) findViewById(R.id.glass_9);
        glassThumb9.setOnClickListener(this);
        glassThumb10 = (ImageView) findViewById(R.id.glass_10);
        glassThumb10.setOnClickListener(this);
        glassThumb11 = (ImageView) findViewById(R.id.glass_11);
        glassThumb11.setOnClickListener(this);


        // Touch events on the overlay layer are handled by a MultiTouchListener rather than by
        // this activity's click handling.
        previewImage.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Finds the four scroll views and captureLayout; captureLayout has to be set before Done, Save
     * or any tab click, as all of them use it.
     */
    private void layoutInitial() {
        suitDressScroll = (HorizontalScrollView) findViewById(R.id.layout_suit_dress);
        hairScroll = (HorizontalScrollView) findViewById(R.id.layout_hair);
        beardScroll = (HorizontalScrollView) findViewById(R.id.layout_brads);
        glassScroll = (HorizontalScrollView) findViewById(R.id.layout_glass);

        captureLayout = (RelativeLayout) findViewById(R.id.ral1);
    }

    /**
     * Every overlay thumbnail case follows the same steps: show previewImage with the chosen
     * drawable, restart the done button's drop animation, make suitDressScroll visible and set
     * hasEdits to false so the next undo dismisses the preview first. Some cases call
     * showInterstitialAd before those steps.
     */
    @Override
    public void onClick(View v) {
        // Every view registered in initialization has a case here; an id matching no case falls
        // through the switch and nothing happens.
        switch (v.getId()) {
            // A new pick replaces whatever overlay was pending, because the same previewImage is
            // reused; nothing is added to bitmapHistory until Done is pressed.
            case R.id.hair_1:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_1);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_2:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_2);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_3:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_3);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_4:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_4);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_5:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_5);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_6:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_6);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_7:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_7);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_8:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_8);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_9:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_9);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_10:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_10);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_11:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_11);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_12:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_12);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_13:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_13);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_14:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_14);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_15:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_15);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_16:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_16);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_17:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_17);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.hair_18:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.img_18);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;

            // Only some suit thumbnails, such as 1, 3 and 7, try an ad first; showInterstitialAd
            // returns at once when no ad is loaded, so the overlay still appears either way.
            case R.id.suit_dress_1:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_1);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_2:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_2);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_3:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_3);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_4:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_4);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_5:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_5);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_6:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_6);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_7:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_7);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_8:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_8);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_9:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_9);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_10:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_10);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_11:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_11);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_12:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_12);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_13:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_13);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_14:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_14);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_15:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_15);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_16:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_16);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_17:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_17);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_18:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_18);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_19:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_19);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_20:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_20);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_21:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_21);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_22:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_22);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_23:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_23);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_24:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_24);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_25:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_25);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_26:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_26);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_27:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_27);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_28:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_28);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_29:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_29);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.suit_dress_30:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.photo_suit_30);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;

            // In this set, glass 5, 7 and 9 are the thumbnails that try an ad before showing the
            // overlay.
            case R.id.glass_1:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_1);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_2:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_2);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_3:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_3);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_4:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_4);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_5:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_5);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_6:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_6);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_7:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_7);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_8:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_8);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_9:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_9);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_10:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_10);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.glass_11:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.glass_11);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;

            // In this set the ad is tried on brads 1, 3, 6, 9, 13, 16 and 19 before the overlay is
            // shown.
            case R.id.brads_1:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_1);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_2:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_2);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_3:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_3);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_4:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_4);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_5:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_5);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_6:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_6);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_7:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_7);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_8:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_8);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_9:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_9);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_10:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_10);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_11:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_11);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_12:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_12);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_13:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_13);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_14:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_14);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_15:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_15);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_16:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_16);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_17:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_17);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_18:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_18);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_19:
                showInterstitialAd();
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_19);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;
            case R.id.brads_20:
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageResource(R.drawable.mustachi_20);
                doneButton.startAnimation(dropButtonAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                hasEdits = false;
                break;

            // Bakes the pending overlay in by snapshotting captureLayout. Example: with
            // bitmapHistory holding [A], picking an overlay and pressing Done adds snapshot B,
            // giving [A, B], and selectedImageView now shows B.
            case R.id.done:
                captureLayout.setDrawingCacheEnabled(true);
                captureLayout.buildDrawingCache(true);
                // The bitmap is made from the cache while the cache is still enabled; the cache is
                // switched off only after that step.
                Bitmap bitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
                selectedImageView.setImageBitmap(bitmap);
                captureLayout.setDrawingCacheEnabled(false);
                doneButton.clearAnimation();
                doneButton.setVisibility(View.GONE);
                // Hidden with INVISIBLE so the overlay is no longer drawn on its own and now only
                // exists inside the snapshot; the next thumbnail pick makes previewImage visible
                // again.
                previewImage.setVisibility(View.INVISIBLE);

                // The snapshot becomes the newest undo entry.
                bitmapHistory.add(bitmap);

                // No preview is pending now, so the next undo pops bitmapHistory instead of
                // dismissing a preview.
                hasEdits = true;
                break;
            // Two-stage undo: a pending preview is dismissed first, otherwise the newest snapshot
            // is dropped. Example: history [A, B, C] shows C; undo removes C and shows B; again
            // removes B and shows A; once more takes the else branch, shows the base photo and
            // empties the list.
            case R.id.change_back:
                if (hasEdits){
                    if (bitmapHistory.size() > 1){
                        bitmapHistory.remove(bitmapHistory.size() - 1);
                        currentBitmap = bitmapHistory.get(bitmapHistory.size() - 1);
                        selectedImageView.setImageBitmap(currentBitmap);
                    }
                    else {
                        // With one or zero entries left there is no earlier snapshot to return to,
                        // so the base photo from Man_Suit_Image is shown and the history emptied;
                        // further undos repeat this and leave the base photo showing.
                        currentBitmap = Man_Suit_Image.image;
                        selectedImageView.setImageBitmap(currentBitmap);
                        bitmapHistory.clear();
                    }
                }
                else {
                    // No Done since the last pick: the preview is hidden with GONE and nothing is
                    // popped; setting hasEdits means the following undo acts on bitmapHistory.
                    previewImage.setVisibility(View.GONE);
                    hasEdits = true;
                }
                break;
            case R.id.save:
                saveCount++;
                // The write happens only from the dialog's Yes button; No has no listener, so it
                // just closes the dialog and nothing is written.
                new AlertDialog.Builder(Men_Suit_Activity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Save")
                        .setMessage("Are you sure you want to save it?\nSDCard/Men In Suit Photo")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // takeScreenshot hands saveBitmap captureLayout's drawing cache;
                                // the ad is tried only after the write has finished or failed.
                                saveBitmap(takeScreenshot());
                                showInterstitialAd();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
                break;

            case R.id.share:
                // Sharing needs a file that has actually been written by saveBitmap
                if(saveCount >= 1 && savedFile != null) {
                    startActivity(createShareIntent());
                }else {
                    // Shown when no file has been written yet, including when the last save threw
                    // and saveBitmap cleared savedFile.
                    Toast.makeText(this, "First save picture then click to share !",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            // Each tab makes its own panel VISIBLE and the other three INVISIBLE, so hidden panels
            // keep their space in the layout; each tab also turns on captureLayout's drawing
            // cache.
            case R.id.image_1:
                framesLayout.setVisibility(View.VISIBLE);
                hairFramesLayout.setVisibility(View.INVISIBLE);
                beardFramesLayout.setVisibility(View.INVISIBLE);
                glassFramesLayout.setVisibility(View.INVISIBLE);
                captureLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_2:
                framesLayout.setVisibility(View.INVISIBLE);
                hairFramesLayout.setVisibility(View.VISIBLE);
                beardFramesLayout.setVisibility(View.INVISIBLE);
                glassFramesLayout.setVisibility(View.INVISIBLE);
                captureLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_3:
                framesLayout.setVisibility(View.INVISIBLE);
                hairFramesLayout.setVisibility(View.INVISIBLE);
                beardFramesLayout.setVisibility(View.VISIBLE);
                glassFramesLayout.setVisibility(View.INVISIBLE);
                captureLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_4:
                framesLayout.setVisibility(View.INVISIBLE);
                hairFramesLayout.setVisibility(View.INVISIBLE);
                beardFramesLayout.setVisibility(View.INVISIBLE);
                glassFramesLayout.setVisibility(View.VISIBLE);
                captureLayout.setDrawingCacheEnabled(true);
                break;

        }

    }
    /**
     * Replaces the default back behaviour with a confirmation dialog: super is not called, so the
     * activity closes only through finish on Yes, and No just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Men In Suit Photo?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            finish();
                        }
                    })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Requests an ad into whatever object interstitialAd holds at the time of the call, so which
     * object gets loaded depends on where showInterstitialAd is in its swap.
     */
    private void loadInterstitialAd() {
        AdRequest ar = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(ar);
    }

    /**
     * Does nothing unless the current ad has finished loading, so callers can call it on any click
     * without checking first.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd .show();
            // This load targets the object that was just shown, because the field still points to
            // it until the next line replaces it.
            loadInterstitialAd();
            // The replacement is not loaded here; it gets its load when the shown ad's onAdClosed
            // calls loadInterstitialAd.
            interstitialAd = createInterstitialAd();
        }
    }

    /**
     * Writes the bitmap as a PNG into a fixed folder at the root of external storage, creating the
     * folder when absent. Example: if System.currentTimeMillis returns 123456, the file is
     * IMG_123456.png in that folder. The success toast appears only when compress, flush and close
     * all complete without throwing.
     */
    public void saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory().toString()
                + "/Men In Suit Photo/");
        // If the folder cannot be made, opening the stream below throws and the catch block clears
        // savedFile.
        if (!file.exists())
            file.mkdirs();
        // savedFile is assigned before the write and cleared if the write below throws.
        savedFile = new File(file, "IMG_" + System.currentTimeMillis() + ".png");

        try {
            FileOutputStream fs = new FileOutputStream(savedFile);
            // PNG is lossless, so compress ignores the quality value 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs);

            // Flushing and closing complete the file before the toast reports success.
            fs.flush();
            fs.close();
            Toast.makeText(this, "saved successfully",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception lands here, including a null bitmap from takeScreenshot reaching
            // compress; no toast is shown and sharing stays blocked because savedFile is null.
            e.printStackTrace();
            savedFile = null;
        }
    }

    /**
     * Enables the drawing cache and returns it as it is; getDrawingCache can return null when the
     * view cannot be drawn into a cache, and saveBitmap's catch block then takes the failure.
     */
    public Bitmap takeScreenshot() {
        captureLayout.setDrawingCacheEnabled(true);
        return captureLayout.getDrawingCache();
    }

    /**
     * Builds an ACTION_SEND intent carrying savedFile as a content URI, plus a subject and a text
     * line. savedFile must be non-null here, which the share case checks before calling.
     */
    private Intent createShareIntent() {

        // The FileProvider authority is the package name with ".provider" appended, e.g. package
        // a.b gives authority a.b.provider; getUriForFile throws IllegalArgumentException if the
        // file lies outside the paths that provider is set up to serve.
        Uri photoURI = FileProvider.getUriForFile(Men_Suit_Activity.this,
                getApplicationContext().getPackageName() + ".provider",
                savedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        final String appName = "Men In Suit Photo";
        // The text is the app name, a recommendation line and a store-page address ending in this
        // app's package name.
        final String shareContent = appName + " \nLet me recommend you this application\n" +
                "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Men Photo editor");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        return shareIntent;
    }

}
