/*
 * Shows the about screen and routes its three taps: the back icon closes it, and the two entries
 * each open their own page activity. onCreate registers the activity itself as click listener for
 * all three views, so onClick tells them apart by view id, and a view with any other id does
 * nothing.
 */
package com.ralretix.clock.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralretix.clock.R;

/**
 * About screen: the entries to the privacy policy and the service agreement.
 */
public class AboutActivity extends Activity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.privacy_entry) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (id == R.id.service_entry) {
            startActivity(new Intent(this, ServiceActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.privacy_entry).setOnClickListener(this);
        findViewById(R.id.service_entry).setOnClickListener(this);
    }
}
