/*
 * Creates an empty full-screen RelativeLayout as the splash view and starts fetching a splash ad
 * without showing it. SplashListenerWrapper shows the ad in this view once it loads, and moves to
 * the main screen when no ad arrives or the ad is dismissed.
 */
package app.splash;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;

public class SplashFragment extends Fragment {
    public SplashAD splashAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without a container there is no context for the layout, so no view is built and no ad is
        // requested.
        if (container == null) {
            return null;
        }
        Context context = container.getContext();
        final RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Context applicationContext = getActivity().getApplicationContext();
        GDTAdSdk.init(applicationContext, "YOUR_APP_ID");
        // splashAd is assigned before fetchAdOnly so the load callback can read it from the
        // fragment.
        splashAd = new SplashAD(applicationContext, "YOUR_SPLASH_POS_ID", new SplashListenerWrapper(this));
        // 在回调方法onADLoaded中调用splashAd.showAd() 传入广告容器，展示开屏广告
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().build();
        splashAd.setServerSideVerificationOptions(options);
        splashAd.setRewardListener(new EmptyRewardListener(this));
        splashAd.fetchAdOnly();
        return layout;
    }

}
