/*
 * Tests the page screen that shows a titled URL in a WebView: the title and URL come from the
 * extras, the back icon finishes the screen, and the back key first steps back through the page's
 * history and finishes only when there is none left.
 */
package com.ralretix.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "http://www.app-server.example/clock/yinsi.html";

    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("extra_data_title", "昼夜App隐私政策")
                .putExtra("extra_data_url", URL);
        // setup drives create, start and resume, so the URL is already loaded when the test checks
        // it.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static void pressBack(WebViewActivity activity) {
        // Both DOWN and UP are sent so the key reaches the activity as a full back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsTitleAndLoadsUrl() {
        WebViewActivity activity = open();
        assertEquals("昼夜App隐私政策", activity.binding.tvTitle.getText().toString());
        assertEquals(URL, shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void backIconCloses() {
        WebViewActivity activity = open();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWalksPageHistoryFirst() {
        WebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.binding.webView);
        // the page's part: a link followed
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory("http://www.app-server.example/clock/fuwu.html");
        pressBack(activity);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After one goBack only one history entry is left, so the second press must finish the
        // activity instead of calling goBack again.
        pressBack(activity);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
