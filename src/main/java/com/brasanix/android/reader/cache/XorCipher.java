package com.brasanix.android.reader.cache;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The XOR pass of the downloaded chapter files (".mrt").
 *
 * Format: every byte of a chapter file is XORed with the byte of KEY at the same position modulo
 * the key length, counted from the start of that file: out[i] = in[i] ^ KEY[i % KEY.length],
 * with KEY the ASCII bytes of "BrasaNixMrt". Each part file ("chapterId-part.mrt") starts again at
 * position 0. The pass is its own inverse, so the same call encodes and decodes; the decoded text
 * is UTF-8. The server stand-in encodes the chapter files it serves with this same pass.
 */
public final class XorCipher {
    /**
     * Eleven bytes, so the key repeats every 11 positions. Any change to it leaves existing .mrt
     * files undecodable.
     */
    private static final byte[] KEY = { 'B', 'r', 'a', 's', 'a', 'N', 'i', 'x', 'M', 'r', 't' };

    /**
     * Writes the XOR pass of the file at srcPath to dstPath, replacing any file there.
     */
    public static void xorFile(String srcPath, String dstPath) throws IOException {
        InputStream in = new FileInputStream(srcPath);
        OutputStream out = null;
        try {
            // dstPath must differ from srcPath, because opening it truncates that file.
            out = new FileOutputStream(dstPath);
            byte[] buffer = new byte[4096];
            // The position carries over between reads, so the key lines up however read splits the
            // file.
            long position = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                for (int i = 0; i < count; i++) {
                    // Byte 12 of the file uses KEY[12 % 11], which is KEY[1].
                    buffer[i] = (byte) (buffer[i] ^ KEY[(int) ((position + i) % KEY.length)]);
                }
                out.write(buffer, 0, count);
                position += count;
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
