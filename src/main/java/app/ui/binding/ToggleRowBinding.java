/*
 * View binding for a LinearLayout row exposing only its root and ToggleButton. The icon, title and
 * description views and the ConstraintLayout it receives are thrown away.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToggleRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ToggleButton toggleButton;

    public ToggleRowBinding(@NonNull LinearLayout rootView,
                            @NonNull ImageView ivIcon,
                            @NonNull ToggleButton toggleButton,
                            @NonNull TextView tvTitle,
                            @NonNull TextView tvDesc,
                            @NonNull ConstraintLayout toggleLayout) {
        this.rootView = rootView;
        this.toggleButton = toggleButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout given to the constructor, which callers attach or set as
        // content.
        return rootView;
    }

}
