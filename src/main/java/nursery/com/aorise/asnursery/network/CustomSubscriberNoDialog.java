package nursery.com.aorise.asnursery.network;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

/**
 * CustomSubscriber without the loading dialog; errors are only logged.
 */
public class CustomSubscriberNoDialog<T> extends Subscriber<T> {

    public CustomSubscriberNoDialog(Context context) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CustomSubscriberNoDialog", "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
