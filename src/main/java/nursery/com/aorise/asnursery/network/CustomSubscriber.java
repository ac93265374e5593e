package nursery.com.aorise.asnursery.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Subscriber that shows its own loading dialog from onStart until onCompleted, onError or unsubscribe.
 * Errors are only logged; callers toast what they need. Members are private so that the
 * callers' unqualified calls (getContext, showToast, ...) reach the enclosing screen.
 */
public class CustomSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "CustomSubscriber";
    private final Context mContext;
    private ProgressDialog mDialog;

    public CustomSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            // A screen that drops the request unsubscribes; the dialog goes with it.
            add(Subscriptions.create(this::dismissDialog));
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
