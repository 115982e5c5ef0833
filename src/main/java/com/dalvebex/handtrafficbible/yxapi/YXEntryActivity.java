/*
 * Entry activity that receives messages from the Yixin client through ShareSDK; the callback is
 * empty, so they are ignored.
 */
package com.dalvebex.handtrafficbible.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {

	@Override
	public void onReceiveMessageFromYX(YXMessage paramYXMessage) {
	}
}
