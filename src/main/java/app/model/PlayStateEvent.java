package app.model;

/**
 * 播放状态事件
 */
public class PlayStateEvent {

    /**
     * NotificationReceiver posts its stopped flag here, so true means playback was just paused.
     */
    public boolean enabled;

    public PlayStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
