/*
 * Checks the launcher's two outcomes through AppStart, which starts the manifest's launcher
 * activity and answers its photo request. A picked photo must open Men_Suit_Activity showing that
 * photo, and no pick must end the launcher without opening anything.
 */
package men.photo.editor.collections.stylish.suits.hair.style;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManSuitImageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedPhotoOpensEditorShowingIt() throws Exception {
        // A 40 by 60 all-red photo: the size checks show it is displayed at its own size, and the
        // pixel at its centre (20, 30) shows its content.
        File photo = AppStart.makePhoto(folder.newFile("photo.png"), 40, 60, Color.RED);

        Activity editor = AppStart.openEditor(photo);

        assertTrue(editor instanceof Men_Suit_Activity);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.selected_image))
                .getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(20, 30));
        // The launcher's static copy, which the editor's undo falls back to, must hold the same
        // picture.
        assertEquals(Color.RED, Man_Suit_Image.image.getPixel(20, 30));
    }

    @Test
    public void nothingPickedFinishesLauncher() throws Exception {
        Activity launcher = AppStart.launch(null);

        assertTrue(launcher.isFinishing());
        // A cancelled pick still reaches finish(), and no editor start is queued.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
