package fennotec.lls.imagecache;


/**
 * MD5 of a text as 32 lower-case hex digits (names the cache files).
 */
public class MD5 {

    public String getMD5(String text) {
        return CryptTool.md5Digest(text);
    }
}
