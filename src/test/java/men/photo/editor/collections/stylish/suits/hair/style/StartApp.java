package men.photo.editor.collections.stylish.suits.hair.style;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (not part of the test run):
 * mvn -B -q test -Dtest=StartApp -Dphoto=PHOTO -Dscreen=PICTURE.png
 * The launcher's photo request is answered with PHOTO, and what the opened screen shows is
 * written to PICTURE.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The photo has no default. Without -Dphoto the File constructor is given null and throws.
        File photo = new File(System.getProperty("photo")).getAbsoluteFile();
        // A relative name resolves against the working directory, which the output line then shows
        // in full.
        File screen = new File(System.getProperty("screen", "screen.png")).getAbsoluteFile();

        Activity opened = AppStart.openEditor(photo);
        View window = opened.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view captures the whole window as laid out by setup.
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(screen)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + opened.getClass().getSimpleName() + " on " + photo);
        System.out.println("Picture of it: " + screen);
    }
}
