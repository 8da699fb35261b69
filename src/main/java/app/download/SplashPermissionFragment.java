/*
 * Shows the first-launch consent screen: it inflates the layout, binds six views, styles the
 * consent text with two bold ranges and two clickable links, and wires the agree and close
 * buttons. Agreeing requests the INTERNET permission. When no result comes back denied, the
 * fragment records agreement in SplashActivity's preferences and asks that activity to continue
 * startup; otherwise it shows a failure toast. Closing finishes the host activity.
 */
package app.download;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.TextTripleBinding;

import com.ralretix.clock.R;
import com.ralretix.clock.SplashActivity;

public class SplashPermissionFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned only when every view is found; otherwise onCreateView throws first.
     */
    public TextTripleBinding binding;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_splash_permission, container, false);
        // Id of the first required view that is missing, for the error message
        int missingId = R.id.app_name;
        TextView appName = root.findViewById(R.id.app_name);
        if (appName != null) {
            // Each step records the next id before looking it up, so when the chain stops the
            // thrown message names the first absent view; e.g. a missing logo leaves iv_logo.
            missingId = R.id.btn_first_permission_close;
            TextView closeButton = root.findViewById(R.id.btn_first_permission_close);
            if (closeButton != null) {
                missingId = R.id.btn_first_permission_ready;
                TextView readyButton = root.findViewById(R.id.btn_first_permission_ready);
                if (readyButton != null) {
                    missingId = R.id.iv_logo;
                    ImageView logo = root.findViewById(R.id.iv_logo);
                    if (logo != null) {
                        missingId = R.id.tv_service_and_privacy;
                        TextView serviceAndPrivacy = root.findViewById(R.id.tv_service_and_privacy);
                        if (serviceAndPrivacy != null) {
                            missingId = R.id.tv_welcome_use;
                            TextView welcomeUse = root.findViewById(R.id.tv_welcome_use);
                            if (welcomeUse != null) {
                                // The root is cast to ConstraintLayout, so the layout's root
                                // element has to be one.
                                binding = new TextTripleBinding((ConstraintLayout) root, appName, closeButton,
                                        readyButton, logo, serviceAndPrivacy, welcomeUse);

                                // The span offsets below are fixed character positions in this
                                // string, so changing its text or translation moves the bold and
                                // link ranges, and a string shorter than 141 characters makes
                                // setSpan throw.
                                String content = getResources().getString(R.string.first_permission_content);
                                SpannableStringBuilder spStrBuilder = new SpannableStringBuilder(content);
                                spStrBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.first_permission_bold), 26, 80, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spStrBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.first_permission_bold), 128, 141, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // Both link ranges, 36–42 and 43–49, fall inside the bold range
                                // 26–80, so those characters get the bold appearance and the link
                                // color 0xff4294ea without underline.
                                spStrBuilder.setSpan(new PrivacyLinkSpan(this, 0xff4294ea, false), 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spStrBuilder.setSpan(new ServiceLinkSpan(this, 0xff4294ea, false), 43, 49, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // LinkMovementMethod makes the ClickableSpans respond to taps;
                                // without it the links are drawn but cannot be clicked.
                                binding.tvServiceAndPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
                                binding.tvServiceAndPrivacy.setText(spStrBuilder);
                                binding.btnFirstPermissionReady.setOnClickListener(this);
                                binding.btnFirstPermissionClose.setOnClickListener(this);
                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name used in the error message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array skips the loop and leaves this true, so it is handled as
        // granted.
        boolean isPermissionSuc = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                isPermissionSuc = false;
                break;
            }
        }
        if (isPermissionSuc) {
            Activity activity = getActivity();
            // Only a SplashActivity host is handled; with any other host a granted result does
            // nothing.
            if (activity instanceof SplashActivity) {
                SplashActivity splashActivity = (SplashActivity) activity;
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                splashActivity.preferences.edit().putBoolean("has_agree_privacy", true).apply();
                splashActivity.initCrashAndStartMain();
            }
        } else {
            Toast.makeText(getContext(), "获取权限失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_first_permission_ready:
                // The request code 101 is not checked in onRequestPermissionsResult, so every
                // permission result goes through the same handling.
                requestPermissions(new String[]{Manifest.permission.INTERNET}, 101);
                break;
            case R.id.btn_first_permission_close:
                // Closing without agreeing finishes the host without storing has_agree_privacy.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clickable span drawn in a fixed color, or the link color when none is given.
     */
    public static abstract class ColorLinkSpan extends ClickableSpan {
        public final Integer color;
        public final boolean underline;

        public ColorLinkSpan(Integer color, boolean underline) {
            this.color = color;
            this.underline = underline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Runs each time the span is drawn, so the chosen color and underline replace the
            // theme's link style.
            ds.setColor(color == null ? ds.linkColor : color);
            ds.setUnderlineText(underline);
        }
    }
}
