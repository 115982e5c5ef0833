/* Stand-in for Baidu push (not served by any registry): there is no push server here, so no message, bind or unbind result ever arrives. */
package com.baidu.frontia.api;

import com.baidu.android.pushservice.PushMessageReceiver;

public abstract class FrontiaPushMessageReceiver extends PushMessageReceiver {
}
