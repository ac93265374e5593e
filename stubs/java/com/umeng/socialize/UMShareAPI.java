// Stand-in for the Umeng share SDK (com.umeng.socialize): only what this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Nothing to hand back from other apps here: the share panel reports its result itself. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
