package fennotec.lls.imagecache;

/**
 * Signature of a payment address (see UrlEncryptor).
 */
public class UrlSigner {

    public String sign(String source) {
        return UrlEncryptor.encrypt(source);
    }
}
