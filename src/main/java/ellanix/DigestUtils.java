/*
 * Computes MD5 digests of bytes, or of a string's UTF-8 encoding, and renders them as lowercase
 * hex with two characters per byte. Each method returns null if the algorithm or the encoding is
 * unavailable.
 */
package ellanix;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    private static final char[] HEX_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * 将字节数组转换为16进制小写表示的字符串.
     *
     * @param data 字节数组
     * @return 转换二进制为字符串, 每个字节用两个16进制字符表示.
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);

        for (int i = 0; i < data.length; i++) {
            // Masking before the unsigned shift keeps the index within 0 to 15 even for negative
            // bytes; for example, byte 0xA7 yields 'a' and then '7'.
            sb.append(HEX_CHARS[(data[i] & 0xf0) >>> 4]);
            sb.append(HEX_CHARS[(data[i] & 0x0f)]);
        }

        return sb.toString();
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);

            // An MD5 digest is 16 bytes, so the result is 32 hex characters.
            return bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            CommonLogger.logWarning("DigestEncodingUtils", "Should never happen!", e);
            return null;
        }
    }

    public static String md5String(final String text) {
        try {
            final byte[] bytes = text.getBytes("UTF-8");
            return md5Bytes(bytes);
        } catch (UnsupportedEncodingException e) {
            CommonLogger.logWarning("DigestEncodingUtils", "should never happen!", e);
            return null;
        }
    }
}
