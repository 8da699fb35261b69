/*
 * Tests the main screen with Robolectric: its background animation and entries, binding and
 * starting GlobalBgService on resume, and the music button and notification toggle working through
 * that service. Each test clears the MusicPlayer and GlobalBgConnection singletons and serves a
 * ciphered track from TrackServer, so playback downloads the track anew. Tests that need the
 * service first make Robolectric hand the created service's binder to bindService, and start then
 * waits until the animation view has its composition.
 */
package com.ralretix.clock;

import static com.ralretix.clock.TrackServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralretix.clock.bluetooth.BlueToothActivity;
import com.ralretix.clock.guest.GuestMessageActivity;
import com.ralretix.clock.service.GlobalBgService;
import com.ralretix.clock.setting.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.download.MusicPlayer;
import app.notification.GlobalBgConnection;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private TrackServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Both singletons outlive a test. Without clearing them, a connection or player left from
        // an earlier test would be reused.
        MusicPlayer.instance = null;
        GlobalBgConnection.instance = null;
        app = RuntimeEnvironment.getApplication();
        server = new TrackServer(TrackServer.cipher(TrackServer.plainTrack(12000)));
    }

    @After
    public void tearDown() {
        // controller is set only by start, so every test must call start or this line fails on a
        // null.
        controller.destroy();
        server.close();
    }

    private MainActivity start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // start waits for the composition because the play tests check the animation view's
        // running state.
        await(() -> activity.animationView.getComposition() != null);
        return activity;
    }

    /**
     * The system's part: binding GlobalBgService hands on the binder of a created service.
     */
    private void serviceAvailable() {
        GlobalBgService service = Robolectric.buildService(GlobalBgService.class).create().get();
        // Registering the binder under GlobalBgService's component name lets bindService deliver
        // it to the connection once the looper runs, as the system would after creating the
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GlobalBgService.class), service.onBind(null));
    }

    private static int imageOf(MainActivity activity) {
        // Drawables are compared by the resource id they were created from, since the button's
        // image switches between play and stop.
        return shadowOf(activity.musicControlButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsBackgroundAnimationAndEntries() throws Exception {
        MainActivity activity = start();
        await(() -> activity.backgroundImageView.getDrawable() instanceof GifDrawable);
        activity.bluetoothEntry.performClick();
        assertEquals(BlueToothActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.guestMessageEntry.performClick();
        assertEquals(GuestMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.aboutEntry.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        // Back moves the task to the background instead of finishing, so the activity keeps
        // running.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resumeBindsAndStartsTheService() throws Exception {
        start();
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(GlobalBgConnection.getInstance()));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GlobalBgService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void musicButtonPlaysAndPausesThroughTheService() throws Exception {
        serviceAvailable();
        MainActivity activity = start();
        // Running the looper delivers the binding to the connection, which sets its service field.
        ShadowLooper.idleMainLooper();
        assertNotNull(GlobalBgConnection.getInstance().service);
        activity.musicControlButton.performClick();
        // checked before the looper runs: Robolectric's ValueAnimator repeats an infinite animation once only
        assertTrue(activity.animationView.isAnimating());
        await(() -> MusicPlayer.instance != null && MusicPlayer.instance.mediaPlayer.isPlaying());
        assertEquals(R.drawable.stop, imageOf(activity));
        assertEquals(View.VISIBLE, activity.animationView.getVisibility());
        // The second click must pause through the service: the player is marked stopped, the
        // button shows play, and the animation is hidden and no longer running.
        activity.musicControlButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MusicPlayer.instance.stopped);
        assertFalse(MusicPlayer.instance.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, imageOf(activity));
        assertEquals(View.GONE, activity.animationView.getVisibility());
        assertFalse(activity.animationView.isAnimating());
    }

    @Test
    public void playStateEventFromTheNotificationKeepsTheScreenInStep() throws Exception {
        serviceAvailable();
        MainActivity activity = start();
        // An action_toggle broadcast toggles playback the way the notification does. The screen
        // must follow each change without any button click.
        app.sendBroadcast(new Intent("action_toggle"));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.stop, imageOf(activity));
        assertEquals(View.VISIBLE, activity.animationView.getVisibility());
        app.sendBroadcast(new Intent("action_toggle"));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.play, imageOf(activity));
        assertEquals(View.GONE, activity.animationView.getVisibility());
    }
}
