/*
 * Drives Men_Suit_Activity as a user would, after AppStart opens it on a 200 by 400 photo of one
 * colour. Taps go through performClick and then idle the main looper, dialogs are answered through
 * their buttons, and touches are built as raw MotionEvents. Results are read from the views, from
 * the editor's exposed fields (bitmapHistory, dropButtonAnimation, interstitialAd) and from files
 * under external storage. Each test gets a fresh editor and a fresh temporary folder.
 */
package men.photo.editor.collections.stylish.suits.hair.style;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each editor job as the app joins it: started through the launcher on a picked photo. */
@RunWith(RobolectricTestRunner.class)
public class MenSuitActivityTest {

    /**
     * Differs from the suit colour, so one pixel read tells photo from overlay.
     */
    private static final int PHOTO_COLOR = Color.rgb(200, 150, 100);
    /**
     * Expected at the middle of the suit overlay once it is drawn onto the photo.
     */
    private static final int SUIT_COLOR = Color.rgb(0x1A, 0x23, 0x7E);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Men_Suit_Activity editor;

    @Before
    public void openEditor() throws Exception {
        File photo = AppStart.makePhoto(folder.newFile("photo.png"), 200, 400, PHOTO_COLOR);
        editor = (Men_Suit_Activity) AppStart.openEditor(photo);
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    /** A tap, then the frame that a person sees before the next one. */
    private void tap(int id) {
        assertTrue(view(id).performClick());
        // Idling runs work the click posted to the main thread, such as the stub ad's onAdClosed,
        // before any check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerLatestDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap shownBitmap() {
        return ((BitmapDrawable) ((ImageView) view(R.id.selected_image)).getDrawable()).getBitmap();
    }

    private int previewResource() {
        // Names the drawable resource the preview was set from, so overlays are compared by id
        // rather than by pixels.
        return shadowOf(((ImageView) view(R.id.setimagemalitry)).getDrawable()).getCreatedFromResId();
    }

    private File saveFolder() {
        // The folder that save writes into and share reads from.
        return new File(Environment.getExternalStorageDirectory(), "Men In Suit Photo");
    }

    /** Sends one touch event with a finger at each x, y pair. */
    private static void touch(View target, int action, float... xy) {
        // Pointer i gets id i at xy[2i], xy[2i+1]; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device and flags are zero and precisions are 1; only the
        // action, the pointers and the touchscreen source matter here.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        target.dispatchTouchEvent(event);
        // Dispatch has finished by this point, so the event can go back to the pool.
        event.recycle();
    }

    @Test
    public void eachTabShowsOnlyItsOwnPanel() {
        // Tabs and panels are paired by index.
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] panels = {R.id.frames, R.id.frames_hair, R.id.frames_brads, R.id.frames_glass};
        for (int t = 0; t < tabs.length; t++) {
            tap(tabs[t]);
            for (int p = 0; p < panels.length; p++) {
                // Panels other than the tapped tab's are INVISIBLE, not GONE.
                assertEquals(p == t ? View.VISIBLE : View.INVISIBLE, view(panels[p]).getVisibility());
            }
        }
    }

    @Test
    public void eachKindOfThumbnailPreviewsItsOverlayUncommitted() {
        // Each row pairs a thumbnail from one panel with the overlay drawable it should preview.
        int[][] picks = {{R.id.suit_dress_2, R.drawable.photo_suit_2}, {R.id.hair_5, R.drawable.img_5},
                {R.id.brads_4, R.drawable.mustachi_4}, {R.id.glass_3, R.drawable.glass_3}};
        Bitmap photo = shownBitmap();
        for (int[] pick : picks) {
            // Clearing first means the animation checked below was started by this pick, not left
            // over from the previous one.
            view(R.id.done).clearAnimation();
            tap(pick[0]);
            assertEquals(View.VISIBLE, view(R.id.setimagemalitry).getVisibility());
            assertEquals(pick[1], previewResource());
            assertSame(editor.dropButtonAnimation, view(R.id.done).getAnimation());
            // The same bitmap object is still shown, so a pick alone does not change the photo.
            assertSame(photo, shownBitmap());
        }
    }

    @Test
    public void previewMovesWithOneFingerAndScalesWithTwo() {
        tap(R.id.suit_dress_2);
        View preview = view(R.id.setimagemalitry);

        touch(preview, MotionEvent.ACTION_DOWN, 10, 10);
        touch(preview, MotionEvent.ACTION_MOVE, 40, 30);
        touch(preview, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(30f, preview.getTranslationX(), 0.01f);
        // Moving from (10, 10) to (40, 30) adds the raw movement (30, 20) to the translation.
        assertEquals(20f, preview.getTranslationY(), 0.01f);

        touch(preview, MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index bits carry 1, so the second finger lands at (100, 0), a gap of 100
        // from the first.
        touch(preview, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        // The gap grows to 200, so the scale doubles from 1 to 2.
        touch(preview, MotionEvent.ACTION_MOVE, 0, 0, 200, 0);
        assertEquals(2f, preview.getScaleX(), 0.01f);
        assertEquals(2f, preview.getScaleY(), 0.01f);
        // Pinch moves only scale, so the earlier drag's translation is unchanged.
        assertEquals(30f, preview.getTranslationX(), 0.01f);
    }

    @Test
    public void doneShowsAndKeepsThePhotoWithTheOverlay() {
        tap(R.id.suit_dress_2);
        tap(R.id.done);

        Bitmap shown = shownBitmap();
        View captured = view(R.id.ral1);
        // The committed picture has the size of the ral1 container, not the 200 by 400 photo.
        assertEquals(captured.getWidth(), shown.getWidth());
        assertEquals(captured.getHeight(), shown.getHeight());
        // The top middle still shows the photo, while 35 pixels above centre shows the suit drawn
        // over it.
        assertEquals(PHOTO_COLOR, shown.getPixel(shown.getWidth() / 2, 5));
        assertEquals(SUIT_COLOR, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2 - 35));
        // History holds exactly the one committed picture.
        assertEquals(Collections.singletonList(shown), editor.bitmapHistory);
        assertEquals(View.INVISIBLE, view(R.id.setimagemalitry).getVisibility());
        assertEquals(View.GONE, view(R.id.done).getVisibility());
        // Done is hidden and its animation is removed.
        assertNull(view(R.id.done).getAnimation());
    }

    @Test
    public void undoHidesAnUncommittedPickThenStepsBackToTheOriginalPhoto() {
        tap(R.id.suit_dress_2);
        tap(R.id.done);
        Bitmap first = shownBitmap();

        tap(R.id.hair_1);
        tap(R.id.change_back);
        // Undoing an uncommitted pick hides the preview (GONE, where Done leaves it INVISIBLE) and
        // leaves the shown picture and history as they were.
        assertEquals(View.GONE, view(R.id.setimagemalitry).getVisibility());
        assertSame(first, shownBitmap());
        assertEquals(1, editor.bitmapHistory.size());

        tap(R.id.hair_1);
        tap(R.id.done);
        assertNotSame(first, shownBitmap());
        tap(R.id.change_back);
        // Undoing a second Done returns to the first picture and leaves history at one entry.
        assertSame(first, shownBitmap());
        assertEquals(1, editor.bitmapHistory.size());

        tap(R.id.change_back);
        // With history empty, undo falls back to the launcher's static photo.
        assertSame(Man_Suit_Image.image, shownBitmap());
        assertTrue(editor.bitmapHistory.isEmpty());
    }

    @Test
    public void saveWritesTheCapturedPictureOnlyWhenAnsweredYes() {
        tap(R.id.save);
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        // Answering no writes nothing and does not create the folder.
        assertFalse(saveFolder().exists());

        tap(R.id.save);
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        File[] written = saveFolder().listFiles();
        assertEquals(1, written.length);
        // Expected file name: IMG_ followed by digits, ending .png.
        assertTrue(written[0].getName().matches("IMG_\\d+\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(written[0].getPath());
        // The saved picture has the size of the ral1 container, like the shown one.
        assertEquals(view(R.id.ral1).getWidth(), picture.getWidth());
        assertEquals(view(R.id.ral1).getHeight(), picture.getHeight());
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedFileOnlyAfterASave() throws Exception {
        String firstSave = "First save picture then click to share !";
        tap(R.id.share);
        assertEquals(firstSave, ShadowToast.getTextOfLatestToast());
        tap(R.id.save);
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        // Clearing toasts makes the next check see a new toast, not the first one.
        ShadowToast.reset();
        tap(R.id.share);
        assertEquals(firstSave, ShadowToast.getTextOfLatestToast());
        // Without a saved file, no send intent is started.
        assertNull(shadowOf(editor).getNextStartedActivity());

        tap(R.id.save);
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        tap(R.id.share);
        Intent send = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("Men Photo editor", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + editor.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file reaches the receiving app as a content Uri under the package name plus
        // ".provider".
        assertEquals(editor.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            // The Uri must open to exactly the bytes of the file just saved.
            assertArrayEquals(Files.readAllBytes(saveFolder().listFiles()[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void backClosesTheEditorOnlyWhenAnsweredYes() {
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // A full press, down then up, makes the editor show its exit dialog.
            editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            answerLatestDialog(button);
            // No comes first so the editor is still running for the second round; only yes
            // finishes it.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, editor.isFinishing());
        }
    }

    @Test
    public void aShownAdIsReplacedByOneThatLoadsWhenItCloses() {
        InterstitialAd opened = editor.interstitialAd;
        // The stub ad loads at once, so it is ready as soon as the editor starts.
        assertTrue(opened.isLoaded());
        tap(R.id.suit_dress_2);
        // A pick of suit 2 keeps the same ad.
        assertSame(opened, editor.interstitialAd);

        // Clicking without idling keeps the stub's posted onAdClosed pending, so the replacement
        // can be seen before it loads.
        assertTrue(view(R.id.suit_dress_1).performClick());
        InterstitialAd replacement = editor.interstitialAd;
        assertNotSame(opened, replacement);
        assertFalse(replacement.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        // The replacement loads only once onAdClosed has run on the main looper.
        assertTrue(replacement.isLoaded());
    }

    @Test
    public void hairElevenBringsDoneBackAfterADone() {
        tap(R.id.suit_dress_2);
        tap(R.id.done);
        tap(R.id.hair_11);
        // Hair 11 restarts Done's drop animation after Done has hidden it.
        assertSame(editor.dropButtonAnimation, view(R.id.done).getAnimation());
    }

    @Test
    public void suitsTwentyFiveToThirtyPreviewTheirOwnOverlay() {
        String packageName = editor.getPackageName();
        for (int i = 25; i <= 30; i++) {
            // Ids and drawables are looked up by name, so suit N must preview photo_suit_N.
            tap(editor.getResources().getIdentifier("suit_dress_" + i, "id", packageName));
            assertEquals(editor.getResources().getIdentifier("photo_suit_" + i, "drawable", packageName),
                    previewResource());
        }
    }
}
