/*
 * View-binding access to a ConstraintLayout screen, where callers attach click handling to the
 * close and ready buttons and the service-and-privacy text through the stored fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a ConstraintLayout. The two buttons and the service and privacy text are
 * fields.
 */
public final class TextTripleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Close and ready are both TextViews, so only the constructor's argument order decides which
     * view each field holds.
     */
    @NonNull
    public final TextView btnFirstPermissionClose;

    @NonNull
    public final TextView btnFirstPermissionReady;

    @NonNull
    public final TextView tvServiceAndPrivacy;

    /**
     * appName, ivLogo and tvWelcomeUse are accepted but not stored.
     */
    public TextTripleBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView appName,
                             @NonNull TextView btnFirstPermissionClose,
                             @NonNull TextView btnFirstPermissionReady,
                             @NonNull ImageView ivLogo,
                             @NonNull TextView tvServiceAndPrivacy,
                             @NonNull TextView tvWelcomeUse) {
        this.rootView = rootView;
        this.btnFirstPermissionClose = btnFirstPermissionClose;
        this.btnFirstPermissionReady = btnFirstPermissionReady;
        this.tvServiceAndPrivacy = tvServiceAndPrivacy;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout passed in, for use as the screen's content view.
        return rootView;
    }

}
