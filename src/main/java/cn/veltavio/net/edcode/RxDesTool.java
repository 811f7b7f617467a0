/*
 * Encrypts and decrypts strings with single DES in ECB mode without padding, using a key taken
 * from the bytes of a key string. Both directions go through hexToBytes, which zero-fills to a
 * multiple of 8 bytes, so plaintext is padded with zero bytes that decryptDes later strips with
 * trim. Encryption returns lowercase hex, and decryption accepts hex in either case. Errors are
 * logged and returned as null. getInstance lazily creates one instance under the class lock.
 */
package cn.veltavio.net.edcode;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class RxDesTool {
    public static RxDesTool instance = null;

    /**
     * Only 0-9 and uppercase A-F are found; any other char gives -1, which is why hexToBytes
     * uppercases its input first.
     */
    public static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String bytesToHexUpper(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            String sTmp = Integer.toHexString(bArr[i] & 255);
            if (sTmp.length() == 1) {
                sb.append("0");
            }
            sb.append(sTmp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Null or empty input gives null; otherwise each byte becomes two lowercase hex digits.
     */
    public static String bytesToHexOrNull(byte[] src) {
        StringBuilder builder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 255;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();
    }

    /**
     * key must be non-null, since it is converted before the try. Its default-charset bytes are
     * zero-filled to a multiple of 8, and DESKeySpec uses the first 8, so "abc" becomes 61 62 63
     * 00 00 00 00 00 and longer keys are cut at 8 bytes.
     */
    public static String decryptDes(String valueStr, String key) {
        byte[] bKey = hexToBytes(stringToHex(key));
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(bKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            // NoPadding needs a multiple of 8 bytes, which hexToBytes supplies by zero-filling.
            // trim then removes those zero bytes along with any leading or trailing whitespace in
            // the real plaintext.
            byte[] encryptedBytes = hexStringToBytes(valueStr);
            byte[] plainBytes = cipher.doFinal(encryptedBytes);
            return new String(plainBytes, "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes hex into a zero-filled array whose length is rounded up to a multiple of 8 (the DES block size)
    public static byte[] hexToBytes(String src) {
        // Null or empty input returns null, so DESKeySpec or doFinal fails in the callers and they
        // return null.
        if (src == null || src.equals("")) {
            return null;
        }
        String strHexString = src.toUpperCase();
        int intTotalByte = strHexString.length() / 2;
        int byteArrayLength = intTotalByte;
        // Example: "616263" holds 3 bytes, which are rounded up to 8, so bytes 3 to 7 stay 0.
        while (byteArrayLength % 8 != 0) {
            byteArrayLength++;
        }
        char[] hexChars = strHexString.toCharArray();
        byte[] bytes = new byte[byteArrayLength];
        // Length was halved with integer division, so a trailing odd hex character is ignored.
        for (int i = 0; i < intTotalByte; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
        }
        return bytes;
    }

    /**
     * A pair that fails to parse is logged and left as 0. The bytes are then decoded as UTF-8, and
     * if that fails the input string is returned unchanged.
     */
    public static String hexToString(String str) {
        int intMsgTotalLen = str.length() / 2;
        byte[] bs = new byte[intMsgTotalLen];
        for (int i = 0; i < intMsgTotalLen; i++) {
            int pos = i * 2;
            int pos2 = pos + 2;
            try {
                bs[i] = (byte) (Integer.parseInt(str.substring(pos, pos2), 16) & 255);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return new String(bs, "utf-8");
        } catch (Exception e2) {
            e2.printStackTrace();
            return str;
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RxDesTool getInstance() {
        if (instance == null) {
            instance = new RxDesTool();
        }
        return instance;
    }

    public static String encryptDes(String valueStr, String key) {
        try {
            byte[] bKey = hexToBytes(stringToHex(key));
            // The plaintext's bytes are zero-filled to a multiple of 8, so "hello" (5 bytes) is
            // encrypted as 8 bytes and gives 16 hex characters. An empty valueStr gives a null
            // array, and doFinal then fails, so the method returns null.
            byte[] bytes = hexToBytes(stringToHex(valueStr));
            try {
                SecureRandom sr = new SecureRandom();
                DESKeySpec dks = new DESKeySpec(bKey);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey securekey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
                byte[] cipherByte = cipher.doFinal(bytes);
                return bytesToHexOrNull(cipherByte);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes each default-charset byte as two uppercase hex digits, high nibble first: "ab" gives
     * "6162".
     */
    public static String stringToHex(String str) {
        char[] arr = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        for (int i = 0; i < bs.length; i++) {
            int high = (bs[i] & 240) >> 4;
            sb.append(arr[high]);
            int low = bs[i] & 15;
            sb.append(arr[low]);
        }
        return sb.toString();
    }

    private RxDesTool() {
    }

    /**
     * Delegates to hexToBytes, so the result is zero-filled to a multiple of 8 bytes, and empty
     * input gives null.
     */
    public static byte[] hexStringToBytes(String src) {
        return hexToBytes(src);
    }
}
