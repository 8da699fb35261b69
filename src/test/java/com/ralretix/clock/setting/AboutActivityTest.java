/*
 * Checks that AboutActivity's two entries open the privacy and service pages and that its back
 * button finishes it. Then, for each of those pages, checks that a title sits above scrolling text
 * that ends with a known line.
 */
package com.ralretix.clock.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralretix.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void entriesOpenThePoliciesAndBackCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.privacy_entry).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.service_entry).performClick();
        assertEquals(ServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesShowTheirTitlesAboveScrollingTexts() {
        check(PrivacyActivity.class, "昼夜App隐私政策", "本隐私政策于2021年12月19日更新并于发布当日生效。");
        check(ServiceActivity.class, "昼夜App服务协议", "生效时间：2021 年 12 月 19 日");
    }

    /**
     * Walks the layout by position: the content root's first child must be a ScrollView, its first
     * child a column, whose child 0 is the title and child 1 the body. Any reordering of that
     * layout breaks the casts or the text checks.
     */
    private static void check(Class<? extends Activity> page, String title, String end) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        ScrollView scroller = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup column = (ViewGroup) scroller.getChildAt(0);
        assertEquals(title, ((TextView) column.getChildAt(0)).getText().toString());
        assertTrue(((TextView) column.getChildAt(1)).getText().toString().endsWith(end));
    }
}
