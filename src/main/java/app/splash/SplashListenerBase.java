/*
 * Empty bodies for the exposure, present, click and tick callbacks, leaving subclasses to handle
 * load, no-ad and dismissal.
 */
package app.splash;

import com.qq.e.ads.splash.SplashADListener;

public abstract class SplashListenerBase implements SplashADListener {
    @Override
    public void onADExposure() {
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long l) {
    }
}
