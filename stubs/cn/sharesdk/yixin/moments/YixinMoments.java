/* Stand-in for ShareSDK (a share and sign-in service, not served by any registry): no platform can be reached, so a share reports an error to its listener. */
package cn.sharesdk.yixin.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class YixinMoments extends Platform {
    public static final String NAME = "YixinMoments";

    public YixinMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
