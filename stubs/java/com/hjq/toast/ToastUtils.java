// Stand-in for the ToastUtils library (com.hjq.toast): only what this app calls.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/** Short toasts from anywhere; init(Application) must run once before the first show. */
public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
