// Stand-in for the PictureSelector library (com.luck.picture.lib): only what this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
