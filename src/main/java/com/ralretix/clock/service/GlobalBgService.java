/*
 * Runs as a bound background service: onCreate registers NotificationReceiver for the toggle, play
 * and stop actions and asks it to show a foreground notification. Clients bound through onBind get
 * a MediaController stub whose play and stop calls only broadcast the matching action, which the
 * registered receiver can then pick up. onDestroy removes the notification and unregisters the
 * receiver.
 */
package com.ralretix.clock.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.notification.NotificationReceiver;

import service.MediaController;

public class GlobalBgService extends Service {
    /**
     * Each binder call becomes a broadcast instead of acting directly, so it goes through the same
     * receiver as any other broadcast of these actions.
     */
    public final IBinder binder = new MediaController.Stub() {
        @Override
        public void stop() {
            Intent intent = new Intent("action_stop");
            sendBroadcast(intent);
        }

        @Override
        public void play() {
            Intent intent = new Intent("action_play");
            sendBroadcast(intent);
        }
    };

    public NotificationReceiver controlReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        if (controlReceiver == null) {
            controlReceiver = new NotificationReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_toggle");
        filter.addAction("action_play");
        filter.addAction("action_stop");
        // Only senders holding the app's signature permission reach it, so other apps can't
        // control playback.
        registerReceiver(controlReceiver, filter, "com.ralretix.clock.permission.PLAYBACK_CONTROL", null);
        controlReceiver.startForegroundNotification(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the foreground notification, before the receiver that posted
        // it is unregistered.
        stopForeground(true);

        if(controlReceiver != null) {
            unregisterReceiver(controlReceiver);
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs again on every start request and re-posts the foreground notification;
        // controlReceiver is set, because onCreate always runs before onStartCommand.
        controlReceiver.startForegroundNotification(this);

        return super.onStartCommand(intent, flags, startId);
    }
}
