package fennotec.lls.util;

import java.nio.charset.Charset;

/**
 * Decrypts values the server sends 3DES-encrypted (verification codes), with ThreeDESUtil's key.
 */
public class SecretUtils {

    public static byte[] decryptMode(String encrypted) {
        String plain = ThreeDESUtil.decryptAndroidRequest(encrypted);
        return plain == null ? new byte[0] : plain.getBytes(Charset.forName("UTF-8"));
    }
}
