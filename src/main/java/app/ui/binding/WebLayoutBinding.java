package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a web page layout with a title bar. The bar's back icon and title are exposed
 * next to the WebView.
 */
public final class WebLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    /**
     * vTitleBar is accepted but not stored. Only the bar's icon and title can be changed through
     * this binding.
     */
    public WebLayoutBinding(@NonNull LinearLayout rootView,
                            @NonNull ImageView ivBack,
                            @NonNull TextView tvTitle,
                            @NonNull ConstraintLayout vTitleBar,
                            @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
