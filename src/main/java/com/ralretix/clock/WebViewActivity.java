/*
 * Shows a web page whose URL and title come from the launching intent's extras. onCreate binds the
 * layout's views by hand into a WebLayoutBinding, then wires the back button, web clients and
 * title before loading the URL. The hardware back key walks back through the page history, while
 * the title bar's back button goes straight to onBackPressed.
 */
package com.ralretix.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.ProgressWebChromeClient;
import app.download.UrlWebViewClient;
import app.ui.binding.WebLayoutBinding;

public class WebViewActivity extends Activity implements View.OnClickListener {

    public String url;
    public String title;
    public WebLayoutBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        // bind the layout's views; the first missing one is reported below
        int missingId = R.id.iv_back;
        ImageView backView = root.findViewById(R.id.iv_back);
        if (backView != null) {
            missingId = R.id.tv_title;
            TextView titleView = root.findViewById(R.id.tv_title);
            if (titleView != null) {
                missingId = R.id.v_title_bar;
                ConstraintLayout titleBar = root.findViewById(R.id.v_title_bar);
                if (titleBar != null) {
                    missingId = R.id.webview;
                    WebView webView = root.findViewById(R.id.webview);
                    if (webView != null) {
                        // The root view must be a LinearLayout for this cast to succeed.
                        LinearLayout rootLayout = (LinearLayout) root;
                        binding = new WebLayoutBinding(rootLayout, backView, titleView, titleBar, webView);
                        setContentView(rootLayout);
                        Intent extras = getIntent();
                        // Either extra may be absent, in which case url or title stays null.
                        if (extras != null) {
                            url = extras.getStringExtra("extra_data_url");
                            title = extras.getStringExtra("extra_data_title");
                        }
                        binding.ivBack.setOnClickListener(this);
                        binding.webView.setWebViewClient(new UrlWebViewClient(this));
                        binding.webView.setWebChromeClient(new ProgressWebChromeClient(this));
                        binding.tvTitle.setText(title);
                        binding.webView.loadUrl(url);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            try {
                // Any exception from the default back handling falls back to finishing the
                // activity directly.
                onBackPressed();
            } catch (Exception error) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is only consumed when the WebView has history to go back to; otherwise it passes
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
