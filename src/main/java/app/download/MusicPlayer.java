/*
 * Plays one fixed looping track through a MediaPlayer backed by a DownloadDataSource, held as a
 * lazily created singleton. play returns early if data is already loaded or a worker is still
 * running. Otherwise it resets the source, hashes any cached copy in the app's external downloads
 * directory, and starts a FileDecryptThread on a matching cache or a FileDownloader otherwise. The
 * first published data triggers PrepareRunnable, and StartOnPreparedListener then starts playback
 * unless stopped is set.
 */
package app.download;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MusicPlayer implements DownloadDataSource.DataSourceListener {

    public static volatile MusicPlayer instance;
    public final MediaPlayer mediaPlayer;
    public final DownloadDataSource dataSource;

    /**
     * True after construction and set false by play; StartOnPreparedListener starts playback only
     * while it is false.
     */
    public boolean stopped;
    /**
     * Set by StartOnPreparedListener once the player is prepared; start() is valid only then.
     */
    public boolean prepared;

    public void play(@NonNull Context context) {
        this.stopped = false;
        final byte[] bs = dataSource.bytes.get();
        // Data already present means an earlier play loaded it, so the player is started again
        // rather than reloaded. While it is still preparing, StartOnPreparedListener starts it.
        final boolean ready = bs != null;
        if (ready) {
            if (prepared) {
                mediaPlayer.start();
            }
            return;
        }
        // A worker still loading the track goes on with it; a second one would write the same file.
        if (dataSource.downloader != null && dataSource.downloader.isAlive()
                || dataSource.reader != null && dataSource.reader.isAlive()) {
            return;
        }
        // Resetting the source makes publishData treat the next snapshot as the first, so a new
        // prepare is scheduled.
        dataSource.listener = this;
        dataSource.bytes.set(null);
        dataSource.complete.set(false);
        dataSource.needsPrepare = true;

        final String checksum = dataSource.checksum;
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!downloads.exists()) {
            downloads.mkdirs();
        }
        // The cache file is named after the expected checksum.
        File downloadFile = new File(downloads, checksum);
        String downloadedChecksum = null;
        // Lowercase hex digits, so the computed string can be compared directly with the lowercase
        // expected checksum.
        char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        // MD5 of the cached file; it is reused only if it matches the expected checksum
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(downloadFile);
            byte[] bytes = new byte[8192];
            int byteCount;
            while ((byteCount = in.read(bytes)) != -1) {
                digest.update(bytes, 0, byteCount);
            }
            bytes = digest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Each byte becomes two digits, high nibble first: 0x3a gives '3' then 'a', so the
                // 16-byte MD5 becomes 32 characters.
                char c0 = hexChar[(bytes[i] & 0xf0) >> 4];
                char c1 = hexChar[bytes[i] & 0xf];
                sb.append(c0).append(c1);
            }
            downloadedChecksum = sb.toString();
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        Thread t;
        // A missing or unreadable file leaves downloadedChecksum null, which equals no string, so
        // it takes the download branch like any mismatch.
        if (checksum.equals(downloadedChecksum)) {
            FileDecryptThread reader = new FileDecryptThread(downloadFile, dataSource);
            // Recorded on the source so that close can cancel the worker and a repeated play can
            // see it is alive.
            dataSource.reader = reader;
            t = reader;
        } else {
            FileDownloader downloader = new FileDownloader(dataSource.url, dataSource.checksum, downloadFile, dataSource);
            dataSource.downloader = downloader;
            t = downloader;
        }
        t.start();
    }

    public MusicPlayer() {
        this.mediaPlayer = new MediaPlayer();
        this.dataSource = new DownloadDataSource("http://www.app-server.example/clock/2b81cbec23d42d264a3d4371978242ca.png",
                "885fd34226b8bfeaa8e837cdb9f2955c");
        // No prepare happens here; it waits for PrepareRunnable after the first published
        // snapshot.
        this.mediaPlayer.setDataSource(dataSource);
        this.mediaPlayer.setLooping(true);
        this.stopped = true;
    }

    public static MusicPlayer getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }
        return instance;
    }

}
