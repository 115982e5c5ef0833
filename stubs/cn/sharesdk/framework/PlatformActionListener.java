/* Stand-in for ShareSDK (a share and sign-in service, not served by any registry): no platform can be reached, so a share reports an error to its listener. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
