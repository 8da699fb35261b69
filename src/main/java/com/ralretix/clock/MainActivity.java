package com.ralretix.clock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ralretix.clock.bluetooth.BlueToothActivity;
import com.ralretix.clock.guest.GuestMessageActivity;
import com.ralretix.clock.service.GlobalBgService;
import com.ralretix.clock.setting.AboutActivity;
import com.ralretix.tools.AppDelegate;

import app.download.BaseActivity;
import app.model.PlayStateEvent;
import app.notification.GlobalBgConnection;
import media.MediaController;

import d.a.a.w;
import d.c.a.b;
import d.c.a.h_2;
import d.c.a.i_2;
import d.c.a.m.m;
import d.c.a.m.w.c.l;
import d.c.a.m.w.c.q;
import d.c.a.q.f_2;
import d.c.a.r.d_2;
import d.c.a.s.j;

import h.a.a.c_2;
import h.a.a.e_2;
import h.a.a.n;
import h.a.a.o;
import h.a.a.p;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. It registers itself for play-state events on creation, unregisters on destroy, and
 * rebinds the background playback service on every resume.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public ImageView musicControlButton;

    public ImageView bluetoothEntry;
    public ImageView guestMessageEntry;
    public ImageView aboutEntry;
    public ImageView backgroundImageView;
    public LottieAnimationView animationView;

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.music_controll_btn) {
            // The tag is false only after setPlayingUi, so false means "playing, pause on click".
            // A true tag or no tag yet (first click) falls through to play.
            Object tag = view.getTag();
            if (tag instanceof Boolean) {
                boolean b = (boolean) tag;
                if (!b) {
                    MediaController service = GlobalBgConnection.getInstance().service;
                    // The service is null until the binding from onResume connects. The UI still
                    // switches, and errors from the service are ignored.
                    if (service != null) {
                        try {
                            service.pause();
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
        c_2 c = c_2.b();
        // Registration fails fast here if the Android component class is missing, rather than
        // later during event delivery.
        if (w.w()) {
            boolean componentsAvailable = false;
            try {
                Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                componentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            if (!componentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class<?> jClass = getClass();
        o finder = c.i;
        // Subscriber methods are cached per class, so the hierarchy is only walked on the first
        // registration of MainActivity.
        List<n> subscriberMethods = o.a_4.get(jClass);
        if (subscriberMethods == null) {
            // walk the class hierarchy collecting subscriber methods, from the index or by reflection
            o.a findState = finder.c();
            findState.e = jClass;
            findState.f = false;
            findState.g = null;
            while (findState.e != null) {
                h.a.a.r.a info;
                if (findState.g != null && findState.g.c() != null) {
                    info = findState.g.c();
                    // Index info is used only when it describes the class currently being walked;
                    // otherwise the methods are found by reflection.
                    if (findState.e != info.b()) {
                        info = null;
                    }
                } else {
                    info = null;
                }
                findState.g = info;
                if (info != null) {
                    for (n method : info.a()) {
                        if (findState.a(method.a, method.c)) {
                            findState.a.add(method);
                        }
                    }
                } else {
                    finder.a(findState);
                }
                findState.c();
            }
            subscriberMethods = finder.b(findState);
            // An empty result throws, so this class must keep at least one annotated public method
            // (onPlayStateChange).
            if (subscriberMethods.isEmpty()) {
                throw new e_2("Subscriber " + jClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            o.a_4.put(jClass, subscriberMethods);
        }
        // Each method is registered while holding the lock that onDestroy also takes, so the two
        // never interleave.
        synchronized (c) {
            Iterator iterator = subscriberMethods.iterator();

            while(iterator.hasNext()) {
                n subscriberMethod = (n)iterator.next();
                c.j(this, subscriberMethod);
            }

        }
        backgroundImageView = findViewById(R.id.background_image_view);
        musicControlButton = findViewById(R.id.music_controll_btn);
        bluetoothEntry = findViewById(R.id.bluetooth_entry);
        guestMessageEntry = findViewById(R.id.guest_message_entry);
        aboutEntry = findViewById(R.id.about_entry);
        animationView = findViewById(R.id.animation_view);

        // The animation loops until setPausedUi stops it; 0.25f plays it at a quarter of normal
        // speed.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setAnimation("lottie_json_music.json");
        animationView.setSpeed(0.25f);

        musicControlButton.setOnClickListener(this);
        bluetoothEntry.setOnClickListener(this);
        guestMessageEntry.setOnClickListener(this);
        aboutEntry.setOnClickListener(this);

        i_2 requestManager = b.b(this).f.b(this);
        h_2 gifRequest = new h_2(requestManager.a, requestManager, d.c.a.m.w.g.c_2.class, requestManager.b).a(i_2.l);
        h_2 resourceRequest = gifRequest.w(R.drawable.main_background);
        Context context = gifRequest.A;
        int signatureConstant = d.c.a.r.a.d_4;
        ConcurrentMap<String, m> versionKeys = d.c.a.r.b.a;
        String packageName = context.getPackageName();
        // signature keyed by app version, cached per package
        m versionKey = versionKeys.get(packageName);
        // Only one key per package survives. If two threads race, putIfAbsent keeps the first and
        // the loser adopts it.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info a random UUID is used, so cached images never match across
            // process restarts.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new d_2(version);
            m existingKey = versionKeys.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // These are the night-mode bits of uiMode, so switching between day and night produces a
        // different signature.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        d.c.a.r.a resourceSignature = new d.c.a.r.a(nightMode, versionKey);
        d.c.a.q.a signedRequest = resourceRequest.a((f_2) new f_2().k(resourceSignature));
        l centerStrategy = l.c;
        h_2 request = (h_2) signedRequest.n(centerStrategy, new d.c.a.m.w.c.i_2());
        ImageView target = backgroundImageView;
        j.a();
        Objects.requireNonNull(target, "Argument must not be null");
        // apply an optional transform matching the view's scale type
        d.c.a.q.a options = request;
        if (!d.c.a.q.a.e(request.a_4, 2048) && request.n && target.getScaleType() != null) {
            switch (target.getScaleType()) {
                case CENTER_CROP:
                    // The transforms are applied to a clone, so the request built above keeps its
                    // own options.
                    options = request.clone().f(centerStrategy, new d.c.a.m.w.c.i_2());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = request.clone().f(l.b, new d.c.a.m.w.c.j());
                    options.y = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().f(l.a, new q());
                    options.y = true;
                    break;
                default:
                    break;
            }
        }
        Class<?> transcodeClass = request.C;
        d.c.a.q.j.e_2 viewTarget;
        // Only Bitmap and Drawable targets are supported; any other transcode class throws.
        if (Bitmap.class.equals(transcodeClass)) {
            viewTarget = new d.c.a.q.j.b(target);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new d.c.a.q.j.d_2(target);
        }
        request.v(viewTarget, null, options, d.c.a.s.e_2.a);
    }

    @Override
    public void onDestroy() {
        // Unregisters from every event type recorded for this activity; it locks the same object
        // that onCreate registered under.
        synchronized (c_2.b()) {
            List<Class<?>> typesBySubscriber = c_2.b().b.get(this);
            if (typesBySubscriber != null) {
                Iterator iterator = typesBySubscriber.iterator();

                while(iterator.hasNext()) {
                    Class<?> eventType = (Class)iterator.next();
                    List<p> subscriptions = c_2.b().a_4.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();

                        for(int i = 0; i < size; ++i) {
                            p subscription = (p)subscriptions.get(i);
                            if (subscription.a == this) {
                                // The subscription is marked inactive before removal, so an event
                                // already being delivered can see the change.
                                subscription.c = false;
                                subscriptions.remove(i);
                                // Stepping i and size back after removal keeps the loop from
                                // skipping the element that shifted into slot i.
                                --i;
                                --size;
                            }
                        }
                    }
                }

                c_2.b().b.remove(this);
            } else {
                // A second or unmatched unregister only logs a warning; it does not throw.
                c_2.b().p.a(Level.WARNING, "Subscriber to unregister was not registered before: " + this.getClass());
            }

        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = AppDelegate.getAppContext();
        GlobalBgConnection conn = GlobalBgConnection.getInstance();
        Intent intent = new Intent(context, GlobalBgService.class);
        // Both calls use the application context, so the binding is not tied to this activity.
        // They repeat on every resume.
        context.bindService(intent, conn, BIND_AUTO_CREATE);
        // Under the platform rule, the service must call startForeground shortly after this call.
        ContextCompat.startForegroundService(context,intent);
    }

    public final void setPausedUi() {
        animationView.a();
        animationView.setVisibility(View.GONE);
        // A true tag makes the next click play.
        musicControlButton.setTag(true);
        musicControlButton.setImageResource(R.drawable.play);
    }

    public final void setPlayingUi() {
        animationView.setVisibility(View.VISIBLE);
        animationView.f();
        // A false tag makes the next click pause.
        musicControlButton.setTag(false);
        musicControlButton.setImageResource(R.drawable.stop);
    }

    @Override
    public void onBackPressed() {
        // With no fragments stacked, the task goes to the background instead of finishing, which
        // keeps this activity alive.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @h.a.a.l(threadMode = ThreadMode.MAIN)
    public void onPlayStateChange(PlayStateEvent playStateEvent) {
        // A true value for enabled maps to the paused UI; false maps to the playing UI.
        if (playStateEvent.enabled) {
            setPausedUi();
        } else {
            setPlayingUi();
        }
    }
}
