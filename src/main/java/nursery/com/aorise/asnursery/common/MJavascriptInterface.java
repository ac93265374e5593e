package nursery.com.aorise.asnursery.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;

/**
 * Added to a WebView as "imagelistener"; MyWebViewClient makes each image call openImage.
 */
public class MJavascriptInterface {

    private final Context context;

    /**
     * imageUrls is not needed: the clicked image's url arrives in openImage.
     */
    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String url) {
        Intent intent = new Intent(context, CommonOpenPictureActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
