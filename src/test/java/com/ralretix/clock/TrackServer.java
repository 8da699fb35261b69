package com.ralretix.clock;

import com.ralretix.tools.e.Digest;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The app server's part in tests: answers every request on a loopback port with one status and
 * body, and points the JVM's proxy at itself, so that MusicPlayer's URL stays as it is.
 */
public class TrackServer implements Closeable {
    public final HttpServer server;
    public final AtomicInteger requests = new AtomicInteger();
    public volatile String lastUrl;
    public int status = 200;
    public byte[] body;

    public TrackServer(byte[] body) throws Exception {
        this.body = body;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            lastUrl = exchange.getRequestURI().toString();
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * A plain track of the given length, made of seeded random bytes.
     */
    public static byte[] plainTrack(int length) {
        byte[] plain = new byte[length];
        new Random(length).nextBytes(plain);
        return plain;
    }

    /**
     * The download format: each 10298-byte block ciphered on its own.
     */
    public static byte[] cipher(byte[] plain) {
        byte[] out = new byte[plain.length];
        for (int off = 0; off < plain.length; off += 10298) {
            byte[] block = Digest.decrypt(Arrays.copyOfRange(plain, off, Math.min(plain.length, off + 10298)));
            System.arraycopy(block, 0, out, off, block.length);
        }
        return out;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
