// Stand-in for the Tencent ad SDK, which no registry here serves. There is no ad network here:
// fetchAdOnly reports onNoAD on the main thread, and showAd reports onADDismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setRewardListener(ADRewardListener rewardListener) {
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(-1, "no ad network"));
            }
        });
    }

    public void showAd(ViewGroup container) {
        listener.onADDismissed();
    }
}
