// Stand-in for the Getui push SDK (com.igexin.sdk): only what this app calls.
package com.igexin.sdk;

import android.content.Context;

/** Keeps the push switch, alias and tags the app sets; no messages are delivered. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean pushOn;
    private String alias;
    private Tag[] tags = new Tag[0];

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        return true;
    }

    /** Returns 0, the success code. */
    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
        return 0;
    }

    public boolean isPushOn() {
        return pushOn;
    }

    public String getAlias() {
        return alias;
    }

    public Tag[] getTags() {
        return tags;
    }
}
