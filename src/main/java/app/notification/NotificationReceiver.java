/*
 * Builds the foreground-service notification and reacts to taps on its play button.
 * startForegroundNotification picks between a music notification with a play button (id 2) and a
 * plain one (id 1) according to AppState. The button broadcasts action_toggle; onReceive starts or
 * pauses MusicPlayer. Then, when music notifications are enabled, it re-posts notification 2 with
 * the matching icon and posts a PlayStateEvent.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.ralretix.clock.MainActivity;
import com.ralretix.clock.R;

import app.download.MusicPlayer;
import app.model.PlayStateEvent;
import app.state.AppState;
import org.greenrobot.eventbus.EventBus;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * playImgRes is the button's drawable; callers pass notification_play while paused and
     * notification_stop while playing.
     */
    public final Notification buildNotification(final Context pCtx, @DrawableRes final int playImgRes) {
        RemoteViews remoteViews = new RemoteViews(pCtx.getPackageName(), R.layout.notification_layout);

        // 音乐按钮图标
        remoteViews.setImageViewResource(R.id.music_play_btn, playImgRes);

        // 播放停止
        Intent playItt = new Intent("action_toggle");
        // Request code 1 keeps this PendingIntent separate from the content intent, which uses 0.
        PendingIntent playIntent = PendingIntent.getBroadcast(pCtx, 1, playItt, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.music_play_btn, playIntent);

        NotificationManager notificationManager = (NotificationManager) pCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        // 兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the id given to the builder below; on versions before O channels do not
            // exist and the id is ignored.
            String channelId = "resident_notification_channel_id";
            String channelName = "常驻通知";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(pCtx, "resident_notification_channel_id")
                .setSmallIcon(R.drawable.ic_launcher)

                // 使用自定义view
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                // 设置通知铃声只在第一次通知时有效
                .setOnlyAlertOnce(true)

                // 设置通知不可删除
                .setOngoing(true)

                // 设置通知时间
                .setWhen(System.currentTimeMillis());

        // 设置点击事件
        Intent backToMainItt = new Intent(pCtx, MainActivity.class);
        // NEW_TASK is required because the activity is launched from outside an activity context.
        backToMainItt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent mainIntent = PendingIntent.getActivity(pCtx, 0, backToMainItt, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(mainIntent);
        return mBuilder.build();
    }

    /**
     * 启动Notification
     *
     * @param context Service
     */
    public void startForegroundNotification(Service context) {
        Context applicationContext = context.getApplicationContext();

        Notification notification;
        int notificationId;

        // The music notification uses id 2, which is also the id onReceive re-posts, so updates
        // replace it instead of adding another.
        if (AppState.instance().isMusicNotificationEnabled()) {
            notification = buildNotification(applicationContext, R.drawable.notification_play);
            notificationId = 2;
        } else {
            String channelName = applicationContext.getString(R.string.app_name);
            NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // 兼容8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The plain notification gets its own channel, named after the app, at default
                // importance.
                String channelId = "empty_notification_channel_id";
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(applicationContext, "empty_notification_channel_id")
                    .setSmallIcon(R.drawable.ic_launcher);

            Intent backToMainItt = new Intent(applicationContext, MainActivity.class);
            backToMainItt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent mainIntent = PendingIntent.getActivity(applicationContext, 0, backToMainItt, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(mainIntent);

            notification = mBuilder.build();
            notificationId = 1;
        }
        // Must be called on the Service itself; the application context is only used to build the
        // notification.
        context.startForeground(notificationId, notification);
    }


    @Override
    public void onReceive(Context context, Intent it) {
        Context applicationContext = context.getApplicationContext();
        String action = it.getAction();

        int playImgRes;
        // Stays true unless a play branch runs, and is sent in the PlayStateEvent.
        boolean stopped = true;

        // 执行更新操作
        if ("action_play".equals(action)) {
            MusicPlayer.getInstance().play(applicationContext);
            stopped = false;
            playImgRes = R.drawable.notification_stop;
        } else if ("action_stop".equals(action)) {
            MusicPlayer player = MusicPlayer.getInstance();
            player.stopped = true;
            // Pausing rather than stopping keeps the playback position for the next play call.
            player.mediaPlayer.pause();
            playImgRes = R.drawable.notification_play;
        } else if (MusicPlayer.getInstance().stopped) {
            MusicPlayer.getInstance().play(applicationContext);
            stopped = false;
            playImgRes = R.drawable.notification_stop;
        } else {
            MusicPlayer player = MusicPlayer.getInstance();
            player.stopped = true;
            player.mediaPlayer.pause();
            playImgRes = R.drawable.notification_play;
        }

        // With music notifications off, playback still toggles but no notification is updated and
        // no event is posted.
        if (AppState.instance().isMusicNotificationEnabled()) {
            // 更新通知
            Notification notification = buildNotification(applicationContext, playImgRes);
            // 重复notify
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);

            // stopped matches the icon: true goes with notification_play, false with
            // notification_stop.
            EventBus.getDefault().post(new PlayStateEvent(stopped));
        }
    }
}
