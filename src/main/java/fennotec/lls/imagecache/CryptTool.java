package fennotec.lls.imagecache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Digests for request signatures and cache names.
 */
public class CryptTool {

    /** MD5 of the UTF-8 text as 32 lower-case hex digits; null gives "". */
    public static String md5Digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
