// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A marker or info-window image: a ready bitmap, or a drawable resource drawn when first needed. */
public class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0) {
            Drawable d = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
