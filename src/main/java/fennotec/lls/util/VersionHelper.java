package fennotec.lls.util;

import android.content.Context;

/**
 * The app's version: {versionCode, versionName}.
 */
public class VersionHelper {

    private final Context context;

    public VersionHelper(Context context) {
        this.context = context;
    }

    public String[] getVersionInfo() throws Exception {
        return SDKTools.getVersionMsg(context);
    }
}
