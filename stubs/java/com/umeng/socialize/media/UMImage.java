// Stand-in for the Umeng share SDK (com.umeng.socialize): only what this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** An image from a drawable resource. */
public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
