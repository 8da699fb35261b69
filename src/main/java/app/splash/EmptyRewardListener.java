/*
 * A reward listener that ignores the fragment it is given and every reward callback.
 */
package app.splash;

import com.qq.e.comm.listeners.ADRewardListener;

import java.util.Map;

public class EmptyRewardListener implements ADRewardListener {
    public EmptyRewardListener(SplashFragment fragment) {

    }

    @Override
    public void onReward(Map<String, Object> map) {

    }
}
