/* Stand-in for the WeChat API (not served by any registry): the WeChat app can not be reached from here, so nothing is registered or sent and a payment stays unpaid. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        /** Whether the WeChat app is on this device. */
        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
