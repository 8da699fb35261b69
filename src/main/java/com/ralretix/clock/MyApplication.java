/*
 * Application subclass with multidex support that initialises AppDelegate with itself and a theme.
 */
package com.ralretix.clock;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.ralretix.tools.AppDelegate;

/**自定义application
 */
public class MyApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so AppDelegate gets the context as early as possible.
        AppDelegate.initContext(this, R.style.STheme);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
