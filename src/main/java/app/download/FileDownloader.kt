/*
 * Downloads a URL on its own thread, writing the raw response body to the file while passing each
 * fixed-size block through Digest.decrypt into an in-memory buffer. After every block, the
 * listener (cast to DownloadDataSource) receives all output buffered so far, then gets it once
 * more flagged final after the loop ends. close only sets a flag that the read loop checks between
 * blocks.
 */
package app.download

import com.ralretix.tools.e.Digest
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

open class FileDownloader(@JvmField var url: String?,
                          checksum: String,
                          @JvmField var file: File,
                          @JvmField var listener: Listener) : Thread(), Closeable {

    companion object {
        private const val READ_BLOCK = 10298
    }

    @JvmField
    @Volatile
    var cancelled = false

    override fun run() {
        super.run()

        val client = OkHttpClient()
        // url must be non-null when run starts, otherwise the non-null assertion throws before any
        // request is made.
        val request = Request.Builder().url(url!!).build()

        val responseBodyStream: InputStream? = try {
            val response: Response = client.newCall(request).execute()
            // Only 2xx responses yield a body stream; other responses are closed, and the thread
            // returns without touching the file, as it does when the call throws.
            if (response.code in 200..299) {
                response.body?.byteStream()
            } else {
                response.close()
                null
            }
        } catch (e: Exception) {
            null
        }

        if (responseBodyStream == null)
            return

        var writer: FileOutputStream? = null
        var writer2: ByteArrayOutputStream? = null
        try {
            writer2 = ByteArrayOutputStream()
            writer = FileOutputStream(file)
            var read: Int
            val bytes = ByteArray(READ_BLOCK)
            while (true) {
                read = responseBodyStream.read(bytes)
                if (read <= 0)
                    break
                // Cancelling breaks here and drops the block just read, yet control still reaches
                // the flush and the final publish below.
                if (cancelled)
                    break

                // Fill the whole block before decrypting it, unless the stream ends first
                while (read < READ_BLOCK) {
                    val r = responseBodyStream.read(bytes, read, READ_BLOCK - read)
                    if (r <= 0)
                        break
                    read += r
                }

                // Only the last block can be short, e.g. a 25000-byte body gives blocks of 10298,
                // 10298 and 4404, and the copy keeps stale bytes from the previous block out.
                if (read < READ_BLOCK) {
                    val bytes2 = bytes.copyOf(read)
                    writer.write(bytes2)
                    writer2.write(Digest.decrypt(bytes2))
                } else {
                    writer.write(bytes)
                    writer2.write(Digest.decrypt(bytes))
                }

                (listener as DownloadDataSource).publishData(writer2.toByteArray(), false)
            }
            writer.flush()
            (listener as DownloadDataSource).publishData(writer2.toByteArray(), true)
        } catch (e: Exception) {

        } finally {
            try {
                responseBodyStream.close()
            } catch (e: Exception) {
            }
            try {
                writer2?.close()
            } catch (e: Exception) {
            }
            try {
                writer?.close()
            } catch (e: Exception) {
            }
        }
    }

    override fun close() {
        cancelled = true
    }

    interface Listener
}
