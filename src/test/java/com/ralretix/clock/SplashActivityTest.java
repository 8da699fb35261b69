/*
 * Tests the splash screen's two paths with Robolectric. On a fresh install, the consent fragment
 * shows the terms text with bold ranges and links to the policy pages, and its ready button asks
 * for the INTERNET permission with request code 101. Granting stores has_agree_privacy,
 * initializes crash reporting and opens MainActivity, while denying or closing stores nothing.
 * Once agreement is stored, launch shows the splash ad fragment instead, which opens MainActivity
 * either after the ad fetch time passes or when an ad loads.
 */
package com.ralretix.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.qq.e.ads.splash.SplashAD;
import com.ralretix.tools.AppDelegate;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.download.PrivacyLinkSpan;
import app.download.ServiceLinkSpan;
import app.download.SplashPermissionFragment;
import app.splash.SplashFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private SplashPermissionFragment consent(SplashActivity activity) {
        // The consent screen is a framework fragment found by its tag, so the test can reach its
        // view and binding directly.
        return (SplashPermissionFragment) activity.getFragmentManager().findFragmentByTag("tag_splash_permission_fragment");
    }

    private void agreeStored() {
        // commit writes synchronously, so the flag is already stored when the activity reads it
        // during launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("SplashActivity", Context.MODE_PRIVATE)
                .edit().putBoolean("has_agree_privacy", true).commit();
    }

    @Test
    public void freshInstallStartsTheApplicationAndShowsConsent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // MyApplication must have passed itself to AppDelegate during startup, before any activity
        // is created.
        assertSame(RuntimeEnvironment.getApplication(), AppDelegate.getAppContext());
        SplashActivity activity = launch();
        SplashPermissionFragment fragment = consent(activity);
        assertTrue(fragment.getView().isShown());
        assertEquals(activity.getString(R.string.first_permission_content), fragment.binding.tvServiceAndPrivacy.getText().toString());
    }

    @Test
    public void termsTextCarriesBoldRangesAndLinks() {
        Spanned text = (Spanned) consent(launch()).binding.tvServiceAndPrivacy.getText();
        TextAppearanceSpan[] bold = text.getSpans(0, text.length(), TextAppearanceSpan.class);
        assertEquals(2, bold.length);
        // These offsets are char indices into first_permission_content, so they move whenever that
        // string resource changes.
        assertEquals(26, text.getSpanStart(bold[0]));
        assertEquals(80, text.getSpanEnd(bold[0]));
        assertEquals(128, text.getSpanStart(bold[1]));
        assertEquals(141, text.getSpanEnd(bold[1]));
        assertEquals(Typeface.BOLD, bold[0].getTextStyle());
        PrivacyLinkSpan privacy = text.getSpans(0, text.length(), PrivacyLinkSpan.class)[0];
        ServiceLinkSpan service = text.getSpans(0, text.length(), ServiceLinkSpan.class)[0];
        // Each link span covers exactly its bracketed title, brackets included.
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(privacy), text.getSpanEnd(privacy)).toString());
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(service), text.getSpanEnd(service)).toString());
    }

    @Test
    public void linksOpenThePolicyPages() {
        SplashActivity activity = launch();
        SplashPermissionFragment fragment = consent(activity);
        Spanned text = (Spanned) fragment.binding.tvServiceAndPrivacy.getText();
        text.getSpans(0, text.length(), PrivacyLinkSpan.class)[0].onClick(fragment.binding.tvServiceAndPrivacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("昼夜App隐私政策", privacy.getStringExtra("extra_data_title"));
        // Each link passes WebViewActivity a title and a URL as the extra_data_title and
        // extra_data_url extras, the same keys that WebViewActivityTest sends.
        assertEquals("http://www.app-server.example/clock/yinsi.html", privacy.getStringExtra("extra_data_url"));
        text.getSpans(0, text.length(), ServiceLinkSpan.class)[0].onClick(fragment.binding.tvServiceAndPrivacy);
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("昼夜App服务协议", service.getStringExtra("extra_data_title"));
        assertEquals("http://www.app-server.example/clock/fuwu.html", service.getStringExtra("extra_data_url"));
    }

    /**
     * Taps the ready button and answers the permission dialog, as Android would.
     */
    private void agree(SplashActivity activity, int grant) {
        consent(activity).getView().findViewById(R.id.btn_first_permission_ready).performClick();
        // Under Robolectric, requestPermissions is recorded as an activity started for result that
        // carries the permission names.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The same request also lands in the plain started-activity queue. Taking it off here
        // keeps the later MainActivity checks from seeing it.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(101, request.requestCode);
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.INTERNET}, asked);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant});
        // receiveResult hands back the asked names with the given grant result, as the permission
        // dialog would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void agreeGrantedStoresAgreementAndOpensMain() {
        SplashActivity activity = launch();
        agree(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(activity.preferences.getBoolean("has_agree_privacy", false));
        // Granting also initializes crash reporting with the app id that the application
        // configures.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeDeniedStoresNothing() {
        SplashActivity activity = launch();
        agree(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.preferences.contains("has_agree_privacy"));
        // Denial shows a toast and leaves the user on the consent screen, so agreeing can be tried
        // again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeFinishesWithoutStoring() {
        SplashActivity activity = launch();
        consent(activity).getView().findViewById(R.id.btn_first_permission_close).performClick();
        assertTrue(activity.isFinishing());
        // The close button finishes without agreeing, so a later launch shows consent again.
        assertFalse(activity.preferences.contains("has_agree_privacy"));
    }

    @Test
    public void backWorksOnTheConsentScreen() {
        SplashActivity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchWithoutAdOpensMain() {
        agreeStored();
        SplashActivity activity = launch();
        assertTrue(activity.getFragmentManager().findFragmentByTag("tag_splash_ad_fragment") instanceof SplashFragment);
        // On the ad screen back is ignored, so the user cannot leave before the ad path ends.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Advancing the looper by the ad's fetch time, with no ad loaded, must open MainActivity
        // by itself.
        ShadowLooper.idleMainLooper(SplashAD.FETCH_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchShowsLoadedAdAndOpensMainOnDismissal() {
        agreeStored();
        SplashActivity activity = launch();
        SplashFragment fragment = (SplashFragment) activity.getFragmentManager().findFragmentByTag("tag_splash_ad_fragment");
        // the ad network's part: an ad loaded
        fragment.splashAd.listener.onADLoaded(0);
        // The test expects MainActivity to be started and the splash to finish as soon as
        // onADLoaded is called.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
