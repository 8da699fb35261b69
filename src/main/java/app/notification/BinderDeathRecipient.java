/*
 * Runs when the background service's binder dies: it unlinks itself from the dead controller's
 * binder, then rebinds GlobalBgService through the shared GlobalBgConnection and also starts it as
 * a foreground service so it is recreated.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import androidx.core.content.ContextCompat;

import com.ralretix.clock.service.GlobalBgService;
import com.ralretix.tools.AppDelegate;

public class BinderDeathRecipient implements IBinder.DeathRecipient {

    @Override
    public void binderDied() {
        IInterface service = GlobalBgConnection.getInstance().service;
        if (service != null) {
            // Unlinking a dead binder can throw, so failures are swallowed and reconnection always
            // goes ahead.
            try {
                // 取消Binder死亡监听
                service.asBinder().unlinkToDeath(this, 0);
            } catch (Throwable ignore) {
            }
        }

        // 重新建立连接
        GlobalBgConnection instance = GlobalBgConnection.getInstance();
        Context ctx = AppDelegate.getAppContext();

        Intent intent = new Intent(ctx, GlobalBgService.class);
        ctx.bindService(intent, instance, Context.BIND_AUTO_CREATE);
        ContextCompat.startForegroundService(ctx, intent);
    }
}
