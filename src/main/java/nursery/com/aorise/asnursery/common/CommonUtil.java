package nursery.com.aorise.asnursery.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonUtil {

    /**
     * Loads an image with Glide; a resource id of 0 means no placeholder or error image.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, int error) {
        GlideManager.getInstance().load(context, imageView, url, placeholder, error);
    }

    /**
     * One form part named "file" per file, for ApiService.commonUpload.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }

    /**
     * Focuses the field and raises the soft keyboard.
     */
    public static void upWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Writes the bitmap as a JPEG into the cache directory; null when it cannot be written.
     */
    public static File bmToFile(Bitmap bitmap, String fileName, Context context) {
        File file = new File(context.getCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
