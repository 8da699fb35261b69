/*
 * Clickable span for the privacy-policy link in the splash consent text. A click starts
 * WebViewActivity through the owning fragment, passing a page title and address as extras, and the
 * span draws with the color and underline given to ColorLinkSpan.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralretix.clock.WebViewActivity;

public class PrivacyLinkSpan extends SplashPermissionFragment.ColorLinkSpan {

    public final SplashPermissionFragment fragment;

    public PrivacyLinkSpan(SplashPermissionFragment fragment, Integer color, boolean underline) {
        super(color, underline);
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
        intent.putExtra("extra_data_title", "昼夜App隐私政策");
        intent.putExtra("extra_data_url", "http://www.app-server.example/clock/yinsi.html");
        fragment.startActivity(intent);
    }
}
