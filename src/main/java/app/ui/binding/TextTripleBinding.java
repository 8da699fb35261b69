package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a ConstraintLayout. The title, description and hint texts are exposed as
 * fields.
 */
public final class TextTripleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHint;

    /**
     * tvTag, ivRightIcon and viewSpace are accepted but not stored. viewSpace is typed as a
     * TextView even though it is not kept.
     */
    public TextTripleBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView tvTag,
                             @NonNull TextView tvTitle,
                             @NonNull TextView tvDesc,
                             @NonNull ImageView ivRightIcon,
                             @NonNull TextView tvHint,
                             @NonNull TextView viewSpace) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
