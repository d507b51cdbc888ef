package com.brasanix.android.reader.umd;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A UMD e-book file read into memory: its chapter titles and the text of each chapter.
 *
 * The file is the magic 89 9B 9A DE followed by segments. A segment is '#', a 2-byte type, a flag
 * byte and a length byte (the whole segment, header included) and its data. A segment of type
 * 0x81 to 0x87 is followed by one data block: '$', a 4-byte check, a 4-byte length (the whole
 * block) and its data. Numbers are little-endian and text is UTF-16LE. Type 0x83's block holds the
 * chapters' byte offsets into the text, type 0x84's block the titles (a length byte and the title
 * each). The '$' blocks that no segment claims are the text itself, zlib-compressed in pieces.
 */
public final class Book {
    /**
     * These are the magic bytes 89 9B 9A DE, as readInt gives them after the little-endian swap.
     */
    private static final int MAGIC = 0xde9a9b89;
    private static final int TYPE_CHAPTER_OFFSETS = 0x83;
    private static final int TYPE_CHAPTER_TITLES = 0x84;

    private final List<String> chapterTitles = new ArrayList<String>();
    private int[] chapterOffsets = new int[0];
    private byte[] content = new byte[0];

    /**
     * Reads the file. A file that cannot be read as UMD is logged and gives a book without
     * chapters, or with those read before the fault.
     */
    public Book(File file) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            if (readInt(in) != MAGIC) {
                throw new IOException("not a UMD file");
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            int lastType = 0;
            // True between a segment of type 0x81 to 0x87 and its '$' block. That one block
            // belongs to the segment, not to the text.
            boolean blockPending = false;
            int mark;
            while ((mark = in.read()) != -1) {
                if (mark == '#') {
                    lastType = readShort(in);
                    in.readUnsignedByte();
                    int length = in.readUnsignedByte();
                    // The length covers the 5 header bytes already read: '#', 2 type bytes, the
                    // flag and the length byte. For example, length 9 leaves 4 bytes to skip.
                    in.readFully(new byte[length - 5]);
                    blockPending = lastType >= 0x81 && lastType <= 0x87;
                } else if (mark == '$') {
                    readInt(in);
                    // The block length includes its 9-byte header of '$', the check and the
                    // length. For example, 25 leaves 16 data bytes.
                    byte[] data = new byte[readInt(in) - 9];
                    in.readFully(data);
                    if (!blockPending) {
                        // Unclaimed blocks are compressed text pieces. They are inflated one by
                        // one and appended in file order.
                        text.write(inflate(data));
                    } else if (lastType == TYPE_CHAPTER_OFFSETS) {
                        // The offsets are 4-byte little-endian ints. A trailing remainder shorter
                        // than 4 is dropped, so 10 bytes give 2 offsets.
                        chapterOffsets = new int[data.length / 4];
                        for (int i = 0; i < chapterOffsets.length; i++) {
                            chapterOffsets[i] = (data[i * 4] & 0xff) | (data[i * 4 + 1] & 0xff) << 8
                                    | (data[i * 4 + 2] & 0xff) << 16 | (data[i * 4 + 3] & 0xff) << 24;
                        }
                    } else if (lastType == TYPE_CHAPTER_TITLES) {
                        for (int i = 0; i < data.length; ) {
                            // The length byte counts bytes, not characters. For example, 04
                            // followed by 4 bytes is a 2-character UTF-16LE title.
                            int length = data[i] & 0xff;
                            chapterTitles.add(new String(data, i + 1, length, StandardCharsets.UTF_16LE));
                            i += length + 1;
                        }
                    }
                    // A segment claims at most one block. Any further '$' blocks go to the text.
                    blockPending = false;
                } else {
                    throw new IOException("bad UMD segment mark " + mark);
                }
            }
            // Reached only on a clean end of file. After a fault the content stays empty, while
            // titles and offsets already read stay.
            content = text.toByteArray();
        } catch (IOException e) {
            Log.e(Book.class.getName(), "UMD read error: " + e.getMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public final int getChapterCount() {
        // Titles and offsets come from different blocks, and the smaller count keeps both lookups
        // in range.
        return Math.min(chapterTitles.size(), chapterOffsets.length);
    }

    public final String getChapterTitle(int index) {
        return chapterTitles.get(index);
    }

    /**
     * The chapter's text, from its offset to the next chapter's (or the end), with the UMD
     * paragraph separator turned into a newline.
     */
    public final String getChapterText(int index) {
        // Offsets are byte positions in the inflated text. Clamping keeps an offset past the end
        // from throwing.
        int start = Math.min(chapterOffsets[index], content.length);
        int end = index + 1 < chapterOffsets.length ? Math.min(chapterOffsets[index + 1], content.length) : content.length;
        // A chapter whose next offset is not larger, or that lies past the text, gives an empty
        // string.
        if (end <= start) {
            return "";
        }
        return new String(content, start, end - start, StandardCharsets.UTF_16LE).replace('\u2029', '\n');
    }

    private static int readInt(DataInputStream in) throws IOException {
        // DataInputStream reads big-endian, and swapping gives the file's little-endian value.
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShort(DataInputStream in) throws IOException {
        // The mask keeps the type in 0 to 0xFFFF, so it is never negative.
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Four times the input is only a first size. The stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // No output and no way to get more means the block ended early or wants a
                // dictionary. Without this check the loop would never end.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new EOFException("truncated UMD text block");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            // Wrapped as an IOException so the constructor's one catch logs it.
            throw new IOException(e.getMessage());
        } finally {
            // Frees the native zlib memory on every path.
            inflater.end();
        }
        return out.toByteArray();
    }
}
