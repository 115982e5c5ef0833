/* Stand-in for BlurredView's R class (the library is not served by any registry): like a library's R in an app build, it holds the app's ids for the names the app reads from it. */
package com.qiushui.blurredview;

public final class R {
    public static final class string {
        public static final int app_name = com.dalvebex.handtrafficbible.R.string.app_name;
    }
}
