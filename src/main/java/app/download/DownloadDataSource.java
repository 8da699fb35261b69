/*
 * Feeds a MediaPlayer from a byte array that is swapped for each longer snapshot of the track, so
 * playback can begin before loading ends. FileDecryptThread calls publishData with every snapshot,
 * and the first call after needsPrepare is set posts a PrepareRunnable to the main thread. readAt
 * and getSize read whichever snapshot is current, and close only raises the cancelled flags of the
 * workers.
 */
package app.download;

import android.media.MediaDataSource;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Media data source backed by an in-memory buffer that grows while the file is downloaded or decrypted.
 */
public class DownloadDataSource extends MediaDataSource implements FileDecryptThread.ReaderListener, FileDownloader.Listener {

    /**
     * Set by MusicPlayer.play; PrepareRunnable casts it to MusicPlayer and does nothing while it
     * is null.
     */
    public DataSourceListener listener;
    /**
     * Latest published snapshot; null until the first publish, which makes getSize and readAt
     * return -1.
     */
    public final AtomicReference<byte[]> bytes = new AtomicReference<>();
    public final AtomicBoolean complete = new AtomicBoolean(false);
    public FileDownloader downloader;
    public FileDecryptThread reader;
    public final String url;
    public final String checksum;

    /**
     * Reset to true by play so that prepareAsync is scheduled once per load rather than once per
     * chunk.
     */
    public boolean needsPrepare = true;

    public DownloadDataSource(@NonNull String url, @NonNull String checksum) {
        this.url = url;
        this.checksum = checksum;
    }

    @Override
    public long getSize() {
        final byte[] bs = bytes.get();
        return bs == null ? -1 : bs.length;
    }

    @Override
    public void close() {
        if (reader != null) {
            reader.cancelled = true;
        }
        if (downloader != null) {
            downloader.cancelled = true;
        }
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        final byte[] bs = bytes.get();
        if (bs == null) {
            return -1;
        }
        // Past the end of the current snapshot: while loading is unfinished, the 300 ms sleep
        // slows the player's retries before -1 is returned.
        if (position > bs.length) {
            try {
                if (!complete.get()) {
                    Thread.sleep(300);
                }
                return -1;
            } catch (Exception ignore) {
                return -1;
            }
        }
        // Clamps the copy to the bytes present, e.g. with 1000 bytes, position 900 and size 200,
        // 100 bytes are copied and 100 is returned.
        if (size + position >= bs.length) {
            size = bs.length - (int) position;
        }
        System.arraycopy(bs, (int) position, buffer, offset, size);
        return size;
    }

    @WorkerThread
    public void publishData(@NonNull byte[] bytes, boolean complete) {
        this.bytes.set(bytes);
        this.complete.set(complete);
        if (needsPrepare) {
            needsPrepare = false;
            // Posted to the main looper because this method runs on the worker thread.
            new Handler(Looper.getMainLooper()).post(new PrepareRunnable(this));
        }
    }

    public interface DataSourceListener {

    }
}
