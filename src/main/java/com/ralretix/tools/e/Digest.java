package com.ralretix.tools.e;

/**
 * Cipher of the music download. Each 10298-byte block is XORed with a fixed key that restarts
 * at the block's first byte, so a block keeps its length and the same call ciphers and deciphers.
 */
public class Digest {

    public static final byte[] KEY = "ralretix.clock.music".getBytes();

    public static byte[] decrypt(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) (bytes[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
