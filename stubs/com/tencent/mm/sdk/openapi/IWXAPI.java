/* Stand-in for the WeChat API (not served by any registry): the WeChat app can not be reached from here, so nothing is registered or sent and a payment stays unpaid. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request (a payment, say) to the WeChat app; false when it was not sent. */
    boolean sendReq(BaseReq req);
}
