/*
 * Tests GlobalBgService's foreground notification and the receiver it registers for playback
 * control, using EventBus to watch play-state events. setUp makes every media source report 1000
 * ms with no preparation delay, clears the MusicPlayer singleton, starts a TrackServer that
 * tearDown closes, and registers the test as a subscriber. create() writes the
 * music_notification_enabled flag before building the service. The tests show that with the flag
 * on, notification id 2 carries the play button; with it off, id 1 has no custom view. toggle()
 * sends the control broadcast from the app and idles the looper so it is delivered.
 */
package com.ralretix.clock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralretix.clock.R;
import com.ralretix.clock.TrackServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.download.MusicPlayer;
import app.model.PlayStateEvent;
import app.notification.GlobalBgConnection;

@RunWith(RobolectricTestRunner.class)
public class GlobalBgServiceTest {

    private Application app;
    private TrackServer server;
    private ServiceController<GlobalBgService> controller;
    /**
     * The stopped flag of each PlayStateEvent, in the order they arrive; an empty list means no
     * event was posted.
     */
    public final List<Boolean> events = new ArrayList<>();

    /**
     * EventBus calls this for every PlayStateEvent posted between register in setUp and unregister
     * in tearDown.
     */
    @Subscribe
    public void onPlayState(PlayStateEvent event) {
        events.add(event.stopped);
    }

    @Before
    public void setUp() throws Exception {
        // MediaInfo(1000, 0) sets a duration of 1000 ms and a preparation delay of 0, so prepare
        // finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Cleared so each test gets a new, stopped player instead of one left by an earlier test.
        MusicPlayer.instance = null;
        app = RuntimeEnvironment.getApplication();
        server = new TrackServer(TrackServer.cipher(TrackServer.plainTrack(12000)));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.close();
    }

    private GlobalBgService create(boolean musicNotification) {
        // Committed before create(), so the service already sees the flag when it builds its first
        // notification.
        app.getSharedPreferences("app_state", Context.MODE_PRIVATE).edit()
                .putBoolean("music_notification_enabled", musicNotification).commit();
        controller = Robolectric.buildService(GlobalBgService.class).create();
        return controller.get();
    }

    /**
     * Inflates the notification's RemoteViews into a throwaway parent and returns the drawable
     * resource id the play button was set from, so icon state can be compared by id.
     */
    private int playIcon(Notification notification) {
        ImageView button = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.music_play_btn);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private Notification posted(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private void toggle() {
        app.sendBroadcast(new Intent("action_toggle"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createRegistersReceiverAndShowsMusicNotificationUntilDestroy() {
        GlobalBgService service = create(true);
        ShadowApplication.Wrapper registered = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Picks out the service's own receiver by identity among all the app's registrations.
            if (wrapper.broadcastReceiver == service.controlReceiver) {
                registered = wrapper;
            }
        }
        IntentFilter filter = registered.intentFilter;
        assertTrue(filter.hasAction("action_toggle") && filter.hasAction("action_play") && filter.hasAction("action_stop"));
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(R.drawable.notification_play, playIcon(shadowOf(service).getLastForegroundNotification()));
        // Destroy is expected to leave the foreground state and unregister the receiver, so no
        // receiver is left for the toggle action.
        controller.destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("action_toggle")));
    }

    @Test
    public void plainNotificationWhenMusicNotificationIsOff() {
        GlobalBgService service = create(false);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertNull(shadowOf(service).getLastForegroundNotification().contentView);
    }

    @Test
    public void notificationToggleSwitchesPlaybackIconAndState() {
        create(true);
        toggle();
        assertFalse(MusicPlayer.getInstance().stopped);
        assertEquals(R.drawable.notification_stop, playIcon(posted(2)));
        toggle();
        assertTrue(MusicPlayer.getInstance().stopped);
        assertEquals(R.drawable.notification_play, playIcon(posted(2)));
        assertEquals(List.of(false, true), events);
    }

    @Test
    public void anotherAppCannotControlPlayback() throws Exception {
        create(true);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        // The broadcast is sent from the other package's context rather than the app's. The test
        // expects it to change nothing: the player stays stopped and no event is posted.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("action_toggle"));
        ShadowLooper.idleMainLooper();
        assertTrue(MusicPlayer.getInstance().stopped);
        assertTrue(events.isEmpty());
    }

    @Test
    public void withMusicNotificationOffOnlyPlaybackChanges() {
        create(false);
        toggle();
        assertFalse(MusicPlayer.getInstance().stopped);
        // With the flag off, the toggle still starts playback, but no notification with id 2 is
        // posted and no event is sent.
        assertNull(posted(2));
        assertTrue(events.isEmpty());
    }

    @Test
    public void binderDeathBindsAndStartsTheServiceAgain() {
        GlobalBgConnection.getInstance().deathRecipient.binderDied();
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(GlobalBgConnection.getInstance()));
        assertEquals(GlobalBgService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
