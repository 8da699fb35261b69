/*
 * Tells EventBus subscribers whether playback ended up stopped after a notification tap.
 */
package app.model;

/**
 * 播放状态事件
 */
public class PlayStateEvent {

    public boolean stopped;

    public PlayStateEvent(boolean stopped) {
        this.stopped = stopped;
    }
}
