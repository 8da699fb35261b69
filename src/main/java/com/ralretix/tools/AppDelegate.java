package com.ralretix.tools;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own.
 */
public class AppDelegate {

    public static Context appContext;

    /**
     * Called from MyApplication.attachBaseContext; the theme is set on the application.
     */
    public static void initContext(Application application, int theme) {
        application.setTheme(theme);
        appContext = application;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
