// Stand-in for the Tencent ad SDK, which no registry here serves. There is no ad network here:
// fetchAdOnly reports onNoAD on the main thread a moment later, as a request's answer would come,
// and showAd reports onADDismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final long FETCH_MILLIS = 500;
    public final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setRewardListener(ADRewardListener rewardListener) {
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(-1, "no ad network"));
            }
        }, FETCH_MILLIS);
    }

    public void showAd(ViewGroup container) {
        listener.onADDismissed();
    }
}
