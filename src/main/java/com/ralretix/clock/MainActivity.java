/*
 * Main screen that toggles background music through a bound media service and opens the Bluetooth,
 * guest message and about screens. On each resume it binds to and starts GlobalBgService through
 * the shared GlobalBgConnection, whose service field onClick reads to play or stop. The play
 * button's tag records which UI is shown, and setPausedUi and setPlayingUi keep tag, icon and
 * animation in step. Play state events from EventBus, registered in onCreate and unregistered in
 * onDestroy, call the same two methods so the screen follows changes made elsewhere.
 */
package com.ralretix.clock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ralretix.clock.bluetooth.BlueToothActivity;
import com.ralretix.clock.guest.GuestMessageActivity;
import com.ralretix.clock.service.GlobalBgService;
import com.ralretix.clock.setting.AboutActivity;
import com.ralretix.tools.AppDelegate;

import app.download.BaseActivity;
import app.model.PlayStateEvent;
import app.notification.GlobalBgConnection;
import service.MediaController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds a Boolean tag: true after setPausedUi, false after setPlayingUi, and no tag until
     * either has run.
     */
    public ImageView musicControlButton;

    public ImageView bluetoothEntry;
    public ImageView guestMessageEntry;
    public ImageView aboutEntry;
    public ImageView backgroundImageView;
    public LottieAnimationView animationView;

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // A false tag means music is shown as playing, so the tap stops it; a true or absent tag,
        // as on the first tap after onCreate, falls through to play.
        if (vid == R.id.music_controll_btn) {
            Object tag = view.getTag();
            if (tag instanceof Boolean) {
                boolean b = (boolean) tag;
                if (!b) {
                    // The service is null until the binding made in onResume connects; the UI
                    // still switches in that case, and any error from the call is swallowed.
                    MediaController service = GlobalBgConnection.getInstance().service;
                    if (service != null) {
                        try {
                            service.stop();
                        } catch (Throwable e) {
                        }
                    }
                    setPausedUi();
                    return;
                }
            }
            MediaController service = GlobalBgConnection.getInstance().service;
            if (service != null) {
                try {
                    service.play();
                } catch (Throwable e) {
                }
            }
            setPlayingUi();
            return;
        }
        // Each remaining button opens its own screen; any other id leaves intent null and nothing
        // starts.
        Intent intent = null;
        if (vid == R.id.bluetooth_entry) {
            intent = new Intent(view.getContext(), BlueToothActivity.class);
        } else if (vid == R.id.guest_message_entry) {
            intent = new Intent(view.getContext(), GuestMessageActivity.class);
        } else if (vid == R.id.about_entry) {
            intent = new Intent(view.getContext(), AboutActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        backgroundImageView = findViewById(R.id.background_image_view);
        musicControlButton = findViewById(R.id.music_controll_btn);
        bluetoothEntry = findViewById(R.id.bluetooth_entry);
        guestMessageEntry = findViewById(R.id.guest_message_entry);
        aboutEntry = findViewById(R.id.about_entry);
        animationView = findViewById(R.id.animation_view);

        // The note animation loops forever at a quarter of normal speed, but only runs once
        // setPlayingUi starts it.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setAnimation("lottie_json_music.json");
        animationView.setSpeed(0.25f);

        musicControlButton.setOnClickListener(this);
        bluetoothEntry.setOnClickListener(this);
        guestMessageEntry.setOnClickListener(this);
        aboutEntry.setOnClickListener(this);

        // The background is an animated GIF, centre-cropped to fill the view.
        Glide.with(this).asGif().load(R.drawable.main_background).centerCrop().into(backgroundImageView);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application context is used for both binding and starting, and the explicit start
        // makes it a started service as well as a bound one.
        Context context = AppDelegate.getAppContext();
        GlobalBgConnection conn = GlobalBgConnection.getInstance();
        Intent intent = new Intent(context, GlobalBgService.class);
        context.bindService(intent, conn, BIND_AUTO_CREATE);
        ContextCompat.startForegroundService(context,intent);
    }

    public final void setPausedUi() {
        animationView.cancelAnimation();
        animationView.setVisibility(View.GONE);
        musicControlButton.setTag(true);
        musicControlButton.setImageResource(R.drawable.play);
    }

    public final void setPlayingUi() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        musicControlButton.setTag(false);
        musicControlButton.setImageResource(R.drawable.stop);
    }

    @Override
    public void onBackPressed() {
        // With no fragments on the back stack, back sends the whole task to the background instead
        // of finishing the activity.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChange(PlayStateEvent playStateEvent) {
        // A true value for stopped maps to the paused UI; false maps to the playing UI.
        if (playStateEvent.stopped) {
            setPausedUi();
        } else {
            setPlayingUi();
        }
    }
}
