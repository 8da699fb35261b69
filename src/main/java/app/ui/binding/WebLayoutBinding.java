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
 * Binding for a web page layout with a message tip. The tip's warning icon and text are exposed
 * next to the WebView.
 */
public final class WebLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivWarning;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final WebView webView;

    /**
     * llMsgTip is accepted but not stored. Only the tip's icon and text can be changed through
     * this binding.
     */
    public WebLayoutBinding(@NonNull LinearLayout rootView,
                            @NonNull ImageView ivWarning,
                            @NonNull TextView tvMsg,
                            @NonNull ConstraintLayout llMsgTip,
                            @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivWarning = ivWarning;
        this.tvMsg = tvMsg;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
