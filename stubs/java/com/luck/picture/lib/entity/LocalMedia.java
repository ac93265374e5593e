// Stand-in for the PictureSelector library (com.luck.picture.lib): only what this app calls.
package com.luck.picture.lib.entity;

/** One picked file. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
