package fennotec.lls.util;

/**
 * Decryption of server-sent secrets under the name the older screens use (see SecretUtils).
 */
public class CryptoUtil {

    public static byte[] decrypt(String encrypted) {
        return SecretUtils.decryptMode(encrypted);
    }
}
