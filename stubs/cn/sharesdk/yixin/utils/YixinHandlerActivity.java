/* Stand-in for ShareSDK (a share and sign-in service, not served by any registry): no platform can be reached, so a share reports an error to its listener. */
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

/** Receives the Yixin app's callbacks. The Yixin app is not reachable here, so none carries a message: the screen closes. */
public class YixinHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onReceiveMessageFromYX(YXMessage message) {
    }
}
