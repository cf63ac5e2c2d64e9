package men.photo.editor.collections.stylish.suits.hair.style;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the launcher that the manifest names, its photo request
 * answered by the system picker's part (a photo file, or nothing), then the activity it opens.
 */
final class AppStart {

    private AppStart() {
    }

    /** Starts the launcher and answers its photo request with the file, or with nothing. */
    static Activity launch(File photo) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher comes from the manifest, so the tests follow whichever activity it
        // declares.
        ResolveInfo launcherInfo = app.getPackageManager().resolveActivity(main, 0);
        Activity launcher = start(launcherInfo.activityInfo.name, main);

        // The first started activity is the photo request from onCreate. Answering that same
        // intent lets the request code match.
        Intent request = shadowOf(launcher).getNextStartedActivity();
        if (photo == null) {
            // A cancel carries no data, as when the picker is closed without a choice.
            shadowOf(launcher).receiveResult(request, Activity.RESULT_CANCELED, null);
        } else {
            shadowOf(launcher).receiveResult(request, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        }
        return launcher;
    }

    /** Starts the app on the photo and returns the activity that the launcher opened. */
    static Activity openEditor(File photo) throws ClassNotFoundException {
        // After the answer, the launcher's next started activity is the one it opened on the
        // photo.
        Intent opened = shadowOf(launch(photo)).getNextStartedActivity();
        return start(opened.getComponent().getClassName(), opened);
    }

    /** Writes a plain photo of one colour, as a camera would leave one on the device. */
    static File makePhoto(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel reads back as the colour written, and the quality
            // value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(className).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the window visible, so the views are laid out
        // before the tests measure them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
