/*
 * Writes a bitmap as a full-quality JPEG into the shared pictures directory and reports the
 * outcome to SaveResultCallback on the calling thread. The media scanner is asked to index the
 * file only after a successful write, so a failed save never reaches the gallery.
 */
package nursery.com.aorise.asnursery.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public interface SaveResultCallback {
        void onSavedSuccess();

        void onSavedFailed();
    }

    /**
     * Saves the bitmap as a JPEG in the public pictures directory and tells the media scanner.
     */
    public static void savePhoto(Context context, Bitmap bitmap, SaveResultCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Set in both branches below: compress returning false and an IOException from opening,
        // writing or closing the stream both lead to onSavedFailed.
        boolean saved;
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            saved = false;
        }
        if (!saved) {
            callback.onSavedFailed();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        callback.onSavedSuccess();
    }
}
