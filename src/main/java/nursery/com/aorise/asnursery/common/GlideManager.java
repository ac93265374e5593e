/*
 * Single shared entry point for loading a URL into an ImageView with Glide. It adds placeholder
 * and error images only when their resource ids are non-zero.
 */
package nursery.com.aorise.asnursery.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideManager {

    private static final GlideManager instance = new GlideManager();

    private GlideManager() {
    }

    public static GlideManager getInstance() {
        return instance;
    }

    /**
     * Loads url into the view; a resource id of 0 means no placeholder or error image.
     */
    public void load(Context context, ImageView imageView, String url, int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            // RequestOptions methods return the options to use, so each result is assigned back
            // before apply.
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
