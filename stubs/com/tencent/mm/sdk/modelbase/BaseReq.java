/* Stand-in for the WeChat API (not served by any registry): the WeChat app can not be reached from here, so nothing is registered or sent and a payment stays unpaid. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
