/*
 * Drives the splash screen from ad SDK callbacks for one SplashFragment. A loaded ad is shown in
 * the fragment's view. Both a failed load and a dismissed ad end the splash by calling
 * SplashActivity.initCrashAndStartMain.
 */
package app.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.ralretix.clock.SplashActivity;

public class SplashListenerWrapper extends SplashListenerBase {
    public final SplashFragment fragment;

    public SplashListenerWrapper(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.e("hgd", "SplashADListenerWrapper---onADLoaded---" + expireTimestamp);
        SplashAD splashAd = fragment.splashAd;
        final View view = fragment.getView();
        // The ad is shown only when the fragment's view is a container that is attached and
        // visible; otherwise this callback does not show the loaded ad.
        if (view instanceof ViewGroup && view.isAttachedToWindow() && view.isShown()) {
            splashAd.showAd((ViewGroup) view);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e("hgd", "SplashADListenerWrapper---onNoAD---" + error.getErrorCode() + "---" + error.getErrorMsg());
        // 广告展示失败也要打开主页面
        Activity activity = fragment.getActivity();
        // The instanceof check also skips the hand-off when the fragment is detached and
        // getActivity returns null.
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).initCrashAndStartMain();
        }
    }

    @Override
    public void onADDismissed() {
        Log.e("hgd", "SplashADListenerWrapper---onADDismissed---");
        Activity activity = fragment.getActivity();
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).initCrashAndStartMain();
        }
    }
}
