package fennotec.lls.imagecache;

/**
 * Signature of a payment address: the MD5 digest of the text it is made from.
 */
public class UrlEncryptor {

    public static String encrypt(String source) {
        return CryptTool.md5Digest(source);
    }
}
