// Stand-in for the Umeng share SDK (com.umeng.socialize): only what this app calls.
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {
    private String title;

    public UMWeb(String url) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
