package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for VasDolly's channel reader (com.tencent.vasdolly.helper): reads the channel written
 * into the APK Signing Block under VasDolly's id; null when the APK carries none.
 */
public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final long APK_SIG_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_MAGIC_HI = 0x3234206b636f6c42L;

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        try {
            String path = context.getApplicationInfo().sourceDir;
            return path == null || !new File(path).isFile() ? null : readChannel(new File(path));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of central directory: signature 0x06054b50, no comment assumed first, then searched back.
            for (long eocd = length - 22; eocd >= Math.max(0, length - 22 - 0xffff); eocd--) {
                file.seek(eocd);
                if (Integer.reverseBytes(file.readInt()) != 0x06054b50) continue;
                file.seek(eocd + 16);
                long centralDir = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
                if (centralDir < 32) return null;
                ByteBuffer footer = read(file, centralDir - 24, 24);
                long blockSize = footer.getLong();
                if (footer.getLong() != APK_SIG_MAGIC_LO || footer.getLong() != APK_SIG_MAGIC_HI) return null;
                long start = centralDir - blockSize - 8;
                if (start < 0 || blockSize > Integer.MAX_VALUE) return null;
                ByteBuffer pairs = read(file, start + 8, (int) (blockSize - 24));
                while (pairs.remaining() >= 12) {
                    long pairLength = pairs.getLong();
                    int id = pairs.getInt();
                    int valueLength = (int) (pairLength - 4);
                    if (valueLength < 0 || valueLength > pairs.remaining()) return null;
                    if (id == CHANNEL_BLOCK_ID) {
                        byte[] value = new byte[valueLength];
                        pairs.get(value);
                        return new String(value, StandardCharsets.UTF_8);
                    }
                    pairs.position(pairs.position() + valueLength);
                }
                return null;
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
