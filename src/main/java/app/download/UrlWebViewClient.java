/*
 * WebView client whose shouldOverrideUrlLoading returns false, so every link loads inside the
 * WebView; the activity argument is not stored.
 */
package app.download;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralretix.clock.WebViewActivity;

public class UrlWebViewClient extends WebViewClient {

    public UrlWebViewClient(WebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
