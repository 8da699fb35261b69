/*
 * Reads a cached file in 10298-byte blocks, passes each block to Digest.decrypt and appends the
 * result to a growing plaintext buffer. After every block it publishes a copy of the whole buffer
 * to the DownloadDataSource as incomplete, and after the loop it publishes once more marked
 * complete. Setting cancelled, directly or through close, ends the loop at the next block.
 */
package app.download;

import androidx.annotation.NonNull;

import com.ralretix.tools.e.Digest;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Decrypts a cached file chunk by chunk and publishes the growing plaintext.
 */
public class FileDecryptThread extends Thread implements Closeable {

    public File file;
    public ReaderListener listener;
    /**
     * Volatile because close runs on another thread while run polls the flag between blocks.
     */
    public volatile boolean cancelled = false;

    public FileDecryptThread(@NonNull File file, @NonNull ReaderListener listener) {
        this.file = file;
        this.listener = listener;
        this.cancelled = false;
    }

    @Override
    public void close() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        super.run();
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[10298];
            int len;
            while ((len = in.read(buffer)) > 0) {
                if (cancelled) {
                    break;
                }
                // A short read is copied into an array of exactly len bytes so decrypt gets only
                // the bytes read, e.g. a 500-byte read yields a 500-byte array instead of the full
                // buffer.
                if (len < buffer.length) {
                    byte[] cache = new byte[len];
                    System.arraycopy(buffer, 0, cache, 0, cache.length);
                    byte[] decoded = Digest.decrypt(cache);
                    out.write(decoded);
                } else {
                    byte[] decrypt = Digest.decrypt(buffer);
                    out.write(decrypt);
                }
                // toByteArray returns a new copy, so a published snapshot is not changed by later
                // writes.
                byte[] bytes = out.toByteArray();
                ((DownloadDataSource) listener).publishData(bytes, false);
            }
            // Reached at end of file or after cancellation, so a cancelled run still publishes
            // what it has as complete; an exception skips this and leaves complete false.
            byte[] bytes = out.toByteArray();
            ((DownloadDataSource) listener).publishData(bytes, true);

        } catch (Exception ignore) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignore) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    public interface ReaderListener {

    }
}
