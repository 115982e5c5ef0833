package fennotec.lls.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES encryption of request fields (accounts, passwords, codes) and decryption of the fields the
 * server sends encrypted. DESede/ECB/PKCS5Padding; the key is ConstantsUtil.DES_KEY in UTF-8,
 * padded with zero bytes (or cut) to 24 bytes; the cipher text travels as Base64 without line
 * breaks.
 */
public class ThreeDESUtil {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SecretKey key() throws Exception {
        byte[] raw = new byte[24];
        byte[] k = ConstantsUtil.DES_KEY.getBytes(UTF8);
        System.arraycopy(k, 0, raw, 0, Math.min(k.length, raw.length));
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(raw));
    }

    /** Encrypts a request value; null stays null and "" stays "". */
    public static String encryptAndroidRequest(String plain) {
        if (plain == null || plain.length() == 0) {
            return plain;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decrypts a value the server sent encrypted; null stays null and "" stays "". A value that is
     * not valid cipher text is returned as it came.
     */
    public static String decryptAndroidRequest(String encrypted) {
        if (encrypted == null || encrypted.length() == 0) {
            return encrypted;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            return encrypted;
        }
    }
}
