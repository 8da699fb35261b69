/*
 * Typed view-binding access to a layout whose root is a LinearLayout. The icon and five
 * RelativeLayout sections are stored. The constructor also takes appTitle and titleLayout but
 * drops them, so those views cannot be reached through this binding. getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout panelLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Five arguments share the RelativeLayout type, so a swapped pair still compiles but binds the
     * wrong section; order must follow the parameter names.
     */
    public MainLayoutBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageView iconView,
                             @NonNull RelativeLayout contentLayout,
                             @NonNull RelativeLayout footerLayout,
                             @NonNull RelativeLayout headerLayout,
                             @NonNull RelativeLayout panelLayout,
                             @NonNull RelativeLayout bottomLayout,
                             @NonNull TextView appTitle,
                             @NonNull ConstraintLayout titleLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.panelLayout = panelLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
