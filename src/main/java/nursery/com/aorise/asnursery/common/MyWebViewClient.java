/*
 * After each page load, runs a script that gives every img element present at that moment a click
 * handler. The handler passes the image's src to window.imagelistener.openImage. Images added to
 * the page later get no handler.
 */
package nursery.com.aorise.asnursery.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When a page has loaded, each image opens through window.imagelistener (MJavascriptInterface).
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){"
                + "imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
                + "}})()");
    }
}
