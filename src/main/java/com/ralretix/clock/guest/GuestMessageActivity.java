/*
 * Shows a feedback screen whose sent messages are kept in one SharedPreferences string, joined by
 * the separator "vvv", loaded into GuestMessageAdapter on create and scrolled to the bottom. A
 * single click handler serves the back, action and send buttons by view id. Sending clears the
 * input, reports the text through CrashReport.postCatchedException, appends it to the stored list,
 * rewrites the preference, refreshes the adapter, scrolls down, shows a toast and hides the
 * keyboard.
 */
package com.ralretix.clock.guest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralretix.clock.R;

import app.guest.GuestMessageAdapter;
import app.guest.MessageListener;
import app.guest.ScrollToBottomTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuestMessageActivity extends Activity implements View.OnClickListener {
    public View backButton;
    public View actionButton;
    public View sendButton;

    public EditText inputEdit;

    public RecyclerView recyclerView;
    public GuestMessageAdapter messageAdapter;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // If onBackPressed throws, finish is called instead, so the back button still leaves
            // the screen.
            try {
                onBackPressed();
            } catch (Exception e) {
                finish();
            }
        } else if (id == R.id.iv_action) {
            // Opens a deep link with a fixed key; startActivity throws when no installed app can
            // handle it, the flag then stays false, and a toast is shown instead.
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + "YOUR_QQ_GROUP_KEY"));
            boolean valid = false;
            try {
                startActivity(intent);
                valid = true;
            } catch (Exception e) {
            }
            if (!valid) {
                Toast.makeText(this, "您未安装QQ，安装后可以加入反馈群", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.bt_send) {
            Editable text = inputEdit.getText();
            // Empty input returns before anything is cleared, stored or reported.
            if (TextUtils.isEmpty(text)) {
                return;
            }

            inputEdit.setText("");
            // The text is sent to the crash reporter wrapped in a Throwable with a "feedback---"
            // prefix; this is the only way the message is reported.
            CrashReport.postCatchedException(new Throwable("feedback---" + text.toString()));


            SharedPreferences sharedPreferences = getSharedPreferences("GuestMessage", MODE_PRIVATE);
            String data = sharedPreferences.getString("data", "");
            List<String> strings;
            // Same parsing as onCreate: the stored string is split on "vvv", and an empty
            // preference means there are no earlier messages.
            if (!TextUtils.isEmpty(data)) {
                String[] split = data.split("vvv");
                strings = new ArrayList<>(Arrays.asList(split));
            } else {
                strings = new ArrayList<>();
            }

            strings.add(text.toString());
            // Every entry gets a trailing "vvv" and the last three characters are then removed;
            // since the new message is always appended, the length is at least 3. For example,
            // stored "hivvvok" plus "thanks" becomes "hivvvokvvvthanks".
            StringBuilder stringBuilder = new StringBuilder();
            for (String string : strings) {
                stringBuilder.append(string).append("vvv");
            }
            int length = stringBuilder.length();
            stringBuilder.delete(length - 3, length);
            sharedPreferences.edit().putString("data", stringBuilder.toString()).apply();


            // The adapter's list is replaced with the full parsed list, so it matches what was
            // just stored.
            messageAdapter.messages.clear();
            messageAdapter.messages.addAll(strings);
            messageAdapter.notifyDataSetChanged();
            // Scrolling waits 100 ms for the RecyclerView to lay out the new items; scrollBy with
            // Integer.MAX_VALUE goes as far down as the content allows.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollBy(0, Integer.MAX_VALUE);
                }
            }, 100);

            Toast.makeText(this, "您的留言已收到，感谢您的支持！", Toast.LENGTH_SHORT).show();
            hideKeyboard(inputEdit);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guest_message);

        backButton = findViewById(R.id.iv_back);
        actionButton = findViewById(R.id.iv_action);
        recyclerView = findViewById(R.id.recyclerview);
        messageAdapter = new GuestMessageAdapter();
        inputEdit = findViewById(R.id.et_input);
        sendButton = findViewById(R.id.bt_send);

        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        messageAdapter.listener = new MessageListener(this);

        SharedPreferences sharedPreferences = getSharedPreferences("GuestMessage", MODE_PRIVATE);
        String data = sharedPreferences.getString("data", "");
        // When nothing is stored, the adapter's list is left as it was created.
        if (!TextUtils.isEmpty(data)) {
            String[] split = data.split("vvv");
            ArrayList<String> strings = new ArrayList<>(Arrays.asList(split));
            messageAdapter.messages.clear();
            messageAdapter.messages.addAll(strings);
        }

        recyclerView.setAdapter(messageAdapter);
        // ScrollToBottomTask, built with this activity, runs after 100 ms, once the adapter has
        // been attached above.
        recyclerView.postDelayed(new ScrollToBottomTask(this), 100);
    }

    /**
     * Uses the application context's input method service, and the passed view's window token
     * selects the window whose keyboard is hidden.
     */
    public final void hideKeyboard(@NonNull View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
