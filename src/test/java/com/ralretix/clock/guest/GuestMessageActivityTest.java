/*
 * Runs GuestMessageActivity under Robolectric against the "GuestMessage" shared preferences, where
 * every message is kept in one string under the key "data". open() optionally seeds that string,
 * builds the activity and shows the soft keyboard, so each test can then check whether an action
 * hides it. The tests cover loading stored messages into the list, ignoring empty input, storing
 * and appending on send, the thanks toast, the action button's two outcomes and the back button.
 */
package com.ralretix.clock.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralretix.clock.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuestMessageActivityTest {

    private Application app;
    private SharedPreferences store;
    private InputMethodManager inputMethods;
    private ShadowInputMethodManager keyboard;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same file and key the tests read back after a send. Robolectric gives each test a
        // new application, so this store starts empty every time.
        store = app.getSharedPreferences("GuestMessage", Context.MODE_PRIVATE);
        inputMethods = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard = shadowOf(inputMethods);
    }

    private GuestMessageActivity open(String stored) {
        if (stored != null) {
            store.edit().putString("data", stored).commit();
        }
        GuestMessageActivity activity = Robolectric.buildActivity(GuestMessageActivity.class).setup().get();
        // The keyboard is shown and confirmed visible first; otherwise the later "hidden"
        // assertions would pass without the activity doing anything.
        inputMethods.showSoftInput(activity.inputEdit, 0);
        assertTrue(keyboard.isSoftInputVisible());
        return activity;
    }

    private static void send(GuestMessageActivity activity, String text) {
        activity.inputEdit.setText(text);
        activity.sendButton.performClick();
    }

    private static View row(GuestMessageActivity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsStoredMessagesWithTheEmptySeatUnderTheLast() {
        // The stored string is split on "vvv": "avvvbvvvc" gives a, b and c. Only the last row,
        // position 2, shows the empty-seat view.
        GuestMessageActivity activity = open("avvvbvvvc");
        assertEquals(Arrays.asList("a", "b", "c"), activity.messageAdapter.messages);
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.empty_seat).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.empty_seat).getVisibility());
    }

    @Test
    public void emptyMessageIsIgnored() {
        GuestMessageActivity activity = open(null);
        // An empty send neither creates the "data" key nor shows any toast.
        send(activity, "");
        assertFalse(store.contains("data"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sendStoresShowsThanksAndHidesKeyboard() {
        GuestMessageActivity activity = open("a");
        send(activity, "b");
        assertEquals("", activity.inputEdit.getText().toString());
        // Sending "b" after "a" stores "avvvb", with the separator between the existing data and
        // the new message.
        assertEquals("avvvb", store.getString("data", null));
        assertEquals(Arrays.asList("a", "b"), activity.messageAdapter.messages);
        assertEquals("您的留言已收到，感谢您的支持！", ShadowToast.getTextOfLatestToast());
        assertFalse(keyboard.isSoftInputVisible());
    }

    @Test
    public void firstMessageOnAnEmptyStoreIsStoredAloneThenJoined() {
        send(open(null), "x");
        assertEquals("x", store.getString("data", null));
        send(open(null), "y");
        assertEquals(Arrays.asList("x", "y"), open(null).messageAdapter.messages);
    }

    @Test
    public void qqButtonOpensQqOrSaysItIsMissing() {
        // With checkActivities on, starting an intent that no registered activity handles fails,
        // so the first click reaches the not-installed toast. After a component with a VIEW filter
        // for that scheme is registered, the same click starts it.
        shadowOf(app).checkActivities(true);
        GuestMessageActivity activity = open(null);
        activity.actionButton.performClick();
        assertEquals("您未安装QQ，安装后可以加入反馈群", ShadowToast.getTextOfLatestToast());
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.JumpActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, filter);
        activity.actionButton.performClick();
        assertEquals("mqqopensdkapi", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void tappingAMessageHidesKeyboardAndBackCloses() {
        GuestMessageActivity activity = open("a");
        // Tapping a message's content view is expected to hide the keyboard.
        row(activity, 0).findViewById(R.id.tv_content).performClick();
        assertFalse(keyboard.isSoftInputVisible());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
