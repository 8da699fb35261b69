/*
 * First screen, which shows either a splash fragment or a privacy permission fragment depending on
 * a stored agreement flag. initCrashAndStartMain then sets up crash reporting, opens MainActivity
 * and finishes this activity. While the splash fragment is present the back key is ignored.
 */
package com.ralretix.clock;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;

import app.download.BaseActivity;
import app.download.SplashPermissionFragment;
import app.splash.SplashFragment;

public class SplashActivity extends BaseActivity {

    public SharedPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPreferences is private to this activity, so the flag is read from this activity's own
        // store; it defaults to false, which selects the permission fragment.
        preferences = getPreferences(Context.MODE_PRIVATE);
        boolean agree = preferences.getBoolean("has_agree_privacy", false);
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment;
        String tag;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (agree) {
            fragment = new SplashFragment();
            tag = "tag_splash_ad_fragment";
        } else {
            fragment = new SplashPermissionFragment();
            tag = "tag_splash_permission_fragment";
        }
        fragmentTransaction.replace(android.R.id.content, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
        // Running the transaction at once attaches the fragment before onCreate returns, so
        // findFragmentByTag in onBackPressed can already find it.
        fragmentManager.executePendingTransactions();
    }

    public final void initCrashAndStartMain() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        // Finishing keeps the splash out of the back stack once MainActivity opens.
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment fragmentByTag = getFragmentManager().findFragmentByTag("tag_splash_ad_fragment");
        if (!(fragmentByTag instanceof SplashFragment)) {
            super.onBackPressed();
        }
    }
}
