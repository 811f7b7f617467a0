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

    public static IvParameterSpec createIv(String iv) {
        if (iv == null) {
            iv = "";
        }
        StringBuffer sb = new StringBuffer(16);
        sb.append(iv);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }
        return new IvParameterSpec(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decrypt(byte[] key) {
        try {
            SecretKeySpec skeySpec = createKey(KEY_STRING);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = createIv(IV_STRING);
            cipher.init(2, skeySpec, iv);
            return cipher.doFinal(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptHex(String src) {
        byte[] decryptKey = null;
        try {
            byte[] decryptResult = hexToBytes(src);
            decryptKey = decrypt(decryptResult);
            if (decryptKey == null) {
                return null;
            }
            return new String(decryptKey, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] hexToBytes(String str) {
        if (str == null || str.length() < 2) {
            return new byte[0];
        }
        String str2 = str.toLowerCase();
        int len = str2.length() / 2;
        byte[] bTobytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bTobytes[i] = (byte) (Integer.parseInt(str2.substring(i * 2, (i * 2) + 2), 16) & 255);
        }
        return bTobytes;
    }

    public static byte[] encrypt(byte[] src) {
        try {
            SecretKeySpec skeySpec = createKey(KEY_STRING);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = createIv(IV_STRING);
            cipher.init(1, skeySpec, iv);
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptHex(String src) {
        byte[] bLoginHex = null;
        try {
            byte[] encryptResult = src.getBytes(StandardCharsets.UTF_8);
            bLoginHex = encrypt(encryptResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesToHex(bLoginHex);
    }
}
