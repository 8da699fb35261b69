/*
 * Marks the owning MusicPlayer prepared once MediaPlayer finishes preparing, and starts playback
 * then unless stopped was set meanwhile.
 */
package app.download;

import android.media.MediaPlayer;

public class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicPlayer owner;

    public StartOnPreparedListener(MusicPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.prepared = true;
        if (!owner.stopped) {
            mp.start();
        }
    }
}
