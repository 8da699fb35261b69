package app.state;

import android.content.Context;

import com.ralretix.tools.AppDelegate;

/**
 * App-wide settings, stored in the "app_state" preferences.
 */
public class AppState {

    public static volatile AppState instance;

    public static AppState instance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }
        return instance;
    }

    /**
     * True unless false is stored: the music notification with its play button is the default.
     */
    public boolean isMusicNotificationEnabled() {
        return AppDelegate.getAppContext().getSharedPreferences("app_state", Context.MODE_PRIVATE)
                .getBoolean("music_notification_enabled", true);
    }
}
