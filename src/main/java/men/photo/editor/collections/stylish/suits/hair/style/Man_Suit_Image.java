package men.photo.editor.collections.stylish.suits.hair.style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

/**
 * Launcher: asks the system for a photo, keeps it for the editor, and opens Men_Suit_Activity on
 * it.
 */
public class Man_Suit_Image extends Activity {

    /**
     * The request code lets onActivityResult ignore results it did not ask for.
     */
    private static final int PICK_IMAGE = 1;

    /** The picked photo, which undo returns to. */
    public static Bitmap image;
    /** The picked photo's Uri, which the editor first shows. */
    public static Uri imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's Back closes the app, so the launcher does not stay behind it.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                imgUri = data.getData();
                // If the stream is not an image the decoder gives null, and image stays null.
                image = BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri));
                startActivity(new Intent(this, Men_Suit_Activity.class));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The launcher finishes on every result, including a cancel or an unreadable file, so it
        // never stays open with nothing on it.
        finish();
    }
}
