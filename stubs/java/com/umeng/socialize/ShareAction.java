// Stand-in for the Umeng share SDK (com.umeng.socialize): only what this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * The share panel: a list of the platforms to pick from. A pick reports onStart and onResult for
 * that platform; dismissing the list reports onCancel with no platform.
 */
public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        CharSequence[] labels = new CharSequence[displayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = displayList[i].toString();
        }
        new AlertDialog.Builder(activity).setTitle(web == null ? null : web.getTitle())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onStart(displayList[which]);
                            callback.onResult(displayList[which]);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(null);
                        }
                    }
                })
                .show();
    }
}
