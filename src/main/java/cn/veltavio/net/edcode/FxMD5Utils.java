/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as lowercase hex.
 * md5Bytes and md5File share one MessageDigest from a static field. Both are synchronized on the
 * class, so one caller's updates and final digest() are not mixed with another's, and digest()
 * resets the shared instance for the next use. md5Utf8 creates its own digest instead. The verify
 * methods compare a computed digest with a given hex string, ignoring case.
 */
package cn.veltavio.net.edcode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FxMD5Utils {
    /**
     * Filled once by the static initializer below. If MD5 were unavailable the error would only be
     * logged and this would stay null.
     */
    public static MessageDigest digest = null;
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public FxMD5Utils() {
    }

    /**
     * Negative bytes are shifted into 0..255 before splitting into digits: (byte)0xF3 is -13, plus
     * 256 is 243, 243/16 = 15 gives 'f' and 243%16 = 3 gives '3', so the result is "f3".
     */
    public static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * Gives the same result as byteToHex by masking instead: -13 & 240 = 240, shifted right by 4
     * gives 15, and -13 & 15 = 3.
     */
    public static String byteToHexPair(byte b) {
        String[] strArr = HEX_DIGITS;
        int hi = (b & 240) >> 4;
        int lo = b & 15;
        return strArr[hi] + strArr[lo];
    }

    public static String bytesToHex(byte[] md) {
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < md.length; i++) {
            strbuf.append(byteToHex(md[i]));
        }
        return strbuf.toString();
    }

    public static String toHex(byte[] data) {
        return bytesToHexRange(data, 0, data.length);
    }

    /**
     * Uses a fresh MessageDigest, so it needs no lock, and it encodes the input as UTF-8
     * explicitly, while md5 uses the platform default charset.
     */
    public static String md5Utf8(String input) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] md5 = md.digest(input.getBytes("UTF-8"));
        return bytesToHex(md5);
    }

    /**
     * offset + length must stay within data, otherwise indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String bytesToHexRange(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            sb.append(byteToHexPair(data[i]));
        }
        return sb.toString();
    }

    /**
     * digest() both finishes the hash and resets the shared instance; the lock stops another
     * thread from adding bytes between update and digest.
     */
    public static synchronized String md5Bytes(byte[] data) {
        digest.update(data);
        byte[] md5 = digest.digest();
        return toHex(md5);
    }

    /**
     * getBytes() uses the platform default charset, so non-ASCII text hashes to whatever bytes
     * that charset produces.
     */
    public static String md5(String data) {
        return md5Bytes(data.getBytes());
    }

    public static boolean verifyMd5(String data, String check) {
        return md5(data).equalsIgnoreCase(check);
    }

    public static boolean verifyMd5Chars(char[] data, String check) {
        return verifyMd5(new String(data), check);
    }

    public static boolean verifyMd5FilePath(String path, String check) {
        return verifyFileMd5(new File(path), check);
    }

    public static boolean verifyFileMd5(File file, String check) {
        return md5File(file).equalsIgnoreCase(check);
    }

    /**
     * Maps the whole file read-only and feeds it to the shared digest. On IOException it closes
     * whatever was opened and returns an empty string instead of a digest.
     */
    public static synchronized String md5File(File file) {
        MappedByteBuffer byteBuffer;
        FileInputStream in = null;
        FileChannel ch = null;
        try {
            try {
                in = new FileInputStream(file);
                ch = in.getChannel();
                // The map size is file.length(), so an empty file maps an empty buffer and hashes
                // as zero bytes.
                byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
                digest.update(byteBuffer);
            } catch (IOException e) {
                e.printStackTrace();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                if (ch != null) {
                    try {
                        ch.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                return "";
            }
            byte[] md5 = digest.digest();
            String md5Str = toHex(md5);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return md5Str;
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static String md5FilePath(String path) {
        return md5File(new File(path));
    }
}
