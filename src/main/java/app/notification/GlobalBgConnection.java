/*
 * Process-wide ServiceConnection singleton holding the current MediaController for the background
 * service. On connect it registers BinderDeathRecipient, then stores either the in-process
 * implementation or an IPC proxy; on disconnect it clears the controller. Both writes take the
 * class lock, and readers must expect service to be null before the first connection and after a
 * disconnect.
 */
package app.notification;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import service.MediaController;

public class GlobalBgConnection implements ServiceConnection {

    public static volatile GlobalBgConnection instance;

    /**
     * Double-checked locking; the volatile field makes the new instance visible to other threads.
     */
    public static GlobalBgConnection getInstance() {
        if (instance == null) {
            synchronized (GlobalBgConnection.class) {
                if (instance == null) {
                    instance = new GlobalBgConnection();
                }
            }
        }
        return instance;
    }

    public MediaController service;

    public final IBinder.DeathRecipient deathRecipient = new BinderDeathRecipient();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // A failed link is ignored and the controller is still stored, so death of that binder
            // then goes unnoticed.
            service.linkToDeath(deathRecipient, 0);
        } catch (Throwable ignore) {
        }
        synchronized (GlobalBgConnection.class) {
            MediaController controller;
            if (service == null) {
                controller = null;
            } else {
                // 同进程时直接使用本地实现，否则通过代理访问
                IInterface localInterface = service.queryLocalInterface("service.IGlobalBgInterface");
                controller = localInterface instanceof MediaController
                        ? (MediaController) localInterface
                        : new MediaController.Stub.Proxy(service);
            }
            this.service = controller;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (GlobalBgConnection.class) {
            this.service = null;
        }
    }
}
