package fennotec.lls.util;

import android.util.Base64;

/**
 * Base64 编码，按 76 字符分行（上传头像用）
 */
public class Base64Coder {

    public static String encodeLines(byte[] in) {
        return Base64.encodeToString(in, Base64.DEFAULT);
    }
}
