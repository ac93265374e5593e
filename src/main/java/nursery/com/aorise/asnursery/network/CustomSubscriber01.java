package nursery.com.aorise.asnursery.network;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

/**
 * Silent subscriber for background requests: no dialog, errors are only logged.
 */
public class CustomSubscriber01<T> extends Subscriber<T> {

    public CustomSubscriber01(Context context) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CustomSubscriber01", "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
