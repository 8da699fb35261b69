/*
 * Chrome client for WebViewActivity that keeps default progress handling; the activity argument is
 * not stored, and onProgressChanged only calls the base method.
 */
package app.download;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralretix.clock.WebViewActivity;

public class ProgressWebChromeClient extends WebChromeClient {

    public ProgressWebChromeClient(WebViewActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
