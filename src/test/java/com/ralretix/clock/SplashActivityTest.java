package com.ralretix.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.download.SplashPermissionFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallShowsConsent() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("tag_splash_permission_fragment");
        assertTrue(fragment instanceof SplashPermissionFragment);
        SplashPermissionFragment consent = (SplashPermissionFragment) fragment;
        assertEquals(activity.getString(R.string.first_permission_content), consent.binding.tvHint.getText().toString());
    }
}
