/*
 * Clickable span for the service-agreement link in the splash consent text, built like
 * PrivacyLinkSpan: a click starts WebViewActivity through the owning fragment with a page title
 * and address as extras.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralretix.clock.WebViewActivity;

public class ServiceLinkSpan extends SplashPermissionFragment.ColorLinkSpan {

    public final SplashPermissionFragment fragment;

    public ServiceLinkSpan(SplashPermissionFragment fragment, Integer color, boolean underline) {
        super(color, underline);
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
        intent.putExtra("extra_data_title", "昼夜App服务协议");
        intent.putExtra("extra_data_url", "http://www.app-server.example/clock/fuwu.html");
        fragment.startActivity(intent);
    }
}
