/*
 * Turns a Base64 ciphertext back into UTF-8 text, deriving the key and IV afresh on each call from
 * the key string and time; no state is kept between calls.
 */
package ellanix;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reverses the server's encryption of upload replies: AES/CBC/PKCS5Padding, with the AES key the
 * first 16 bytes and the IV the next 16 bytes of SHA-256(key + time), the data in Base64.
 */
public class CryptoUtil {

    public static String decrypt(String key, long time, String data) throws Exception {
        // The long is appended as decimal text, so key "k" with time 42 hashes the string "k42".
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((key + time).getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
