/*
 * Tests MusicPlayer's download and playback with Robolectric against a TrackServer that serves a
 * ciphered 25000-byte track. Each test resets the player singleton, calls play, and polls with
 * await, which idles the main looper until downloading, block-by-block decryption and media
 * preparation are done. The cases are a stale cache that is fetched again, a matching cache read
 * without a request, the stop flag and a repeated play around preparation, a failed answer, and
 * readAt's bounds.
 */
package app.download;

import static com.ralretix.clock.TrackServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

import com.ralretix.clock.TrackServer;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /** Three blocks: 10298, 10298 and a short one of 4404 bytes. */
    private static final byte[] PLAIN = TrackServer.plainTrack(25000);

    private Context context;
    private TrackServer server;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        // the host's part: the media codec knows the track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The singleton survives between tests in the same JVM. Clearing it makes getInstance
        // build a new player with a new data source.
        MusicPlayer.instance = null;
        context = RuntimeEnvironment.getApplication();
        server = new TrackServer(TrackServer.cipher(PLAIN));
        player = MusicPlayer.getInstance();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private File cacheFile() {
        // The cache file is named after the data source's checksum and sits in the app's external
        // Downloads folder. The MD5 test changes that checksum, so this path follows the change.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), player.dataSource.checksum);
    }

    @Test
    public void playDownloadsDecryptsBlockByBlockAndStarts() throws Exception {
        // a stale cache, whose MD5 does not match, is downloaded again
        cacheFile().getParentFile().mkdirs();
        Files.write(cacheFile().toPath(), new byte[]{1, 2, 3});
        player.play(context);
        assertNotNull(player.dataSource.downloader);
        assertNull(player.dataSource.reader);
        await(() -> player.dataSource.complete.get() && player.mediaPlayer.isPlaying());
        // Because TrackServer sets itself as the HTTP proxy, the request line carries the full
        // URL, so lastUrl shows exactly what MusicPlayer asked for.
        assertEquals("http://www.app-server.example/clock/2b81cbec23d42d264a3d4371978242ca.png", server.lastUrl);
        assertArrayEquals(PLAIN, player.dataSource.bytes.get());
        assertArrayEquals(server.body, Files.readAllBytes(cacheFile().toPath()));
    }

    @Test
    public void secondPlayRestartsTheLoadedTrack() throws Exception {
        player.play(context);
        await(() -> player.dataSource.complete.get() && player.mediaPlayer.isPlaying());
        // Setting stopped and pausing mirrors the service's stop. The second play must then
        // restart the prepared track instead of downloading it again, which is why only one
        // request is expected.
        player.stopped = true;
        player.mediaPlayer.pause();
        player.play(context);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(1, server.requests.get());
    }

    @Test
    public void cacheWithMatchingMd5IsDecryptedFromDisk() throws Exception {
        byte[] cached = TrackServer.cipher(PLAIN);
        // %032x pads the hex digest to 32 digits, so an MD5 with leading zero bytes still matches
        // a hex-formatted checksum.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cached)));
        // the track's checksum is fixed in MusicPlayer: this test's track takes its place
        java.lang.reflect.Field checksum = DownloadDataSource.class.getField("checksum");
        checksum.setAccessible(true);
        checksum.set(player.dataSource, md5);
        cacheFile().getParentFile().mkdirs();
        Files.write(cacheFile().toPath(), cached);
        player.play(context);
        assertNotNull(player.dataSource.reader);
        assertNull(player.dataSource.downloader);
        await(() -> player.dataSource.complete.get() && player.mediaPlayer.isPlaying());
        assertArrayEquals(PLAIN, player.dataSource.bytes.get());
        assertEquals(0, server.requests.get());
    }

    @Test
    public void stopBeforePrepareDoesNotStart() throws Exception {
        player.play(context);
        player.stopped = true;
        await(() -> shadowOf(player.mediaPlayer).getState() == ShadowMediaPlayer.State.PREPARED);
        assertFalse(player.mediaPlayer.isPlaying());
    }

    @Test
    public void playAgainWhilePreparingStartsOncePrepared() throws Exception {
        ShadowMediaPlayer media = shadowOf(player.mediaPlayer);
        media.getMediaInfo().setPreparationDelay(500);
        // ASSERT makes any call that the media player's current state does not allow fail the
        // test. The second play, made while the player is PREPARING, must therefore not call start
        // or prepare again.
        media.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        player.play(context);
        await(() -> media.getState() == ShadowMediaPlayer.State.PREPARING);
        player.play(context);
        // Advancing the looper by the 500 ms preparation delay fires the prepared callback, which
        // must then start playback.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void non2xxAnswerPublishesNothing() throws Exception {
        server.status = 404;
        player.play(context);
        // join waits up to 10 s for the download thread to end, because a failed download leaves
        // no looper condition to await.
        player.dataSource.downloader.join(10000);
        assertNull(player.dataSource.bytes.get());
        assertFalse(player.dataSource.complete.get());
        assertFalse(cacheFile().exists());
    }

    @Test
    public void readAtClampsToTheDataAndAnswersItsEnd() {
        DownloadDataSource source = new DownloadDataSource("url", "checksum");
        byte[] buffer = new byte[200];
        assertEquals(-1, source.readAt(0, buffer, 0, 200));
        byte[] data = TrackServer.plainTrack(1000);
        source.publishData(data, false);
        // With 1000 bytes published as incomplete, a 200-byte read at offset 900 is clamped to the
        // 100 bytes that remain, the last of them being byte 999.
        assertEquals(100, source.readAt(900, buffer, 0, 200));
        assertEquals(data[999], buffer[99]);
        assertEquals(-1, source.readAt(1001, buffer, 0, 200));
        source.publishData(data, true);
        assertEquals(200, source.readAt(0, buffer, 0, 200));
        assertEquals(-1, source.readAt(1001, buffer, 0, 200));
    }
}
