/*
 * Runs on the main thread after the first data snapshot, setting StartOnPreparedListener on the
 * owning MusicPlayer's player and calling prepareAsync; any exception from prepareAsync is
 * dropped.
 */
package app.download;

public class PrepareRunnable implements Runnable {

    public final DownloadDataSource owner;

    public PrepareRunnable(DownloadDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadDataSource.DataSourceListener listener = owner.listener;
        if (listener == null) {
            return;
        }
        MusicPlayer musicPlayer = (MusicPlayer) listener;
        musicPlayer.mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(musicPlayer));
        try {
            musicPlayer.mediaPlayer.prepareAsync();
        } catch (Exception ignore) {

        }
    }
}
