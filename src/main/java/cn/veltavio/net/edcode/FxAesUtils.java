/*
 * Encrypts and decrypts with AES/CBC/PKCS5Padding, using a key and an IV built from the class
 * constants. createKey and createIv turn any string into exactly 16 characters; encrypt and
 * decrypt run the cipher on bytes. encryptHex and decryptHex wrap them with uppercase hex output
 * and hex input parsing. encrypt, decrypt and decryptHex log errors and return null instead of
 * throwing.
 */
package cn.veltavio.net.edcode;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FxAesUtils {
    public static final int BLOCK_SIZE = 16;
    public static final String IV_STRING = "9mZxL9nwpFmqHl84";
    public static final String KEY_STRING = "YOUR_AES_KEY_16B";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Null counts as empty. The text is padded with '0' or cut to 16 characters, so "abc" becomes
     * "abc0000000000000". Length is counted in chars before UTF-8 encoding, so the key is 16 bytes
     * only for ASCII text.
     */
    public static SecretKeySpec createKey(String keyStr) {
        if (keyStr == null) {
            keyStr = "";
        }
        StringBuffer stringbuffer = new StringBuffer(16);
        stringbuffer.append(keyStr);
        while (stringbuffer.length() < 16) {
            stringbuffer.append("0");
        }
        if (stringbuffer.length() > 16) {
            stringbuffer.setLength(16);
        }
        byte[] rawKey = stringbuffer.toString().getBytes(StandardCharsets.UTF_8);
        return new SecretKeySpec(rawKey, "AES");
    }

    /**
     * Masking with 255 keeps negative bytes in 0..255, and single digits get a leading 0; {0x0A,
     * (byte)0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuffer stringbuffer = new StringBuffer(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            String s = Integer.toHexString(bArr[i] & 255);
            if (s.length() == 1) {
                stringbuffer.append("0");
            }
            stringbuffer.append(s);
        }
        return stringbuffer.toString().toUpperCase();
    }

    /**
     * Uses the same pad-or-cut rule as createKey, because CBC needs a 16-byte IV; a null iv
     * becomes sixteen '0' characters.
     */
    public static IvParameterSpec createIv(String iv) {
        if (iv == null) {
            iv = "";
        }
        StringBuffer sb = new StringBuffer(BLOCK_SIZE);
        sb.append(iv);
        while (sb.length() < BLOCK_SIZE) {
            sb.append("0");
        }
        if (sb.length() > BLOCK_SIZE) {
            sb.setLength(BLOCK_SIZE);
        }
        return new IvParameterSpec(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The input must be a whole number of 16-byte blocks with valid PKCS5 padding under this key
     * and IV; otherwise doFinal throws, and the method logs the error and returns null.
     */
    public static byte[] decrypt(byte[] encrypted) {
        try {
            SecretKeySpec skeySpec = createKey(KEY_STRING);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = createIv(IV_STRING);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A non-hex pair makes hexToBytes throw NumberFormatException, which is caught here and also
     * gives null.
     */
    public static String decryptHex(String src) {
        byte[] decryptedBytes = null;
        try {
            byte[] encryptedBytes = hexToBytes(src);
            decryptedBytes = decrypt(encryptedBytes);
            if (decryptedBytes == null) {
                return null;
            }
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Input shorter than 2 characters gives an empty array, and a trailing odd character is
     * dropped; "0aFf" gives {0x0A, (byte)0xFF}.
     */
    public static byte[] hexToBytes(String str) {
        if (str == null || str.length() < 2) {
            return new byte[0];
        }
        String lowerHex = str.toLowerCase();
        int len = lowerHex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (Integer.parseInt(lowerHex.substring(i * 2, (i * 2) + 2), 16) & 255);
        }
        return bytes;
    }

    /**
     * PKCS5 always adds padding, so output length is the input rounded up to the next multiple of
     * 16: 5 bytes give 16, and 16 bytes give 32.
     */
    public static byte[] encrypt(byte[] src) {
        try {
            SecretKeySpec skeySpec = createKey(KEY_STRING);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = createIv(IV_STRING);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each cipher byte becomes two uppercase hex characters, so a 5-character ASCII string yields
     * 16 bytes and 32 hex characters.
     */
    public static String encryptHex(String src) {
        byte[] encryptedBytes = null;
        try {
            byte[] plainBytes = src.getBytes(StandardCharsets.UTF_8);
            encryptedBytes = encrypt(plainBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesToHex(encryptedBytes);
    }
}
