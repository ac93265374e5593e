package nursery.com.aorise.asnursery.network;

import android.content.Context;

/**
 * CustomSubscriber without the loading dialog; errors are only logged.
 */
public class CustomSubscriberNoDialog<T> extends CustomSubscriber01<T> {

    public CustomSubscriberNoDialog(Context context) {
        super(context);
    }
}
