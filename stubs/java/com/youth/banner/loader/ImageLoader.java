// Stand-in for the Banner library (com.youth.banner): only what this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (path as given to Banner.setImages) into its ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
