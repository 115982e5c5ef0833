/* Stand-in for ShareSDK (a share and sign-in service, not served by any registry): no platform can be reached, so a share reports an error to its listener. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;

public class ShareSDK {
    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The platform of that name, or null for a name that no platform has. */
    public static Platform getPlatform(Context context, String name) {
        if (appContext == null) {
            initSDK(context);
        }
        if (Wechat.NAME.equals(name)) return new Wechat(appContext);
        if (WechatMoments.NAME.equals(name)) return new WechatMoments(appContext);
        if (QQ.NAME.equals(name)) return new QQ(appContext);
        if (QZone.NAME.equals(name)) return new QZone(appContext);
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(appContext);
        if (TencentWeibo.NAME.equals(name)) return new TencentWeibo(appContext);
        if (Yixin.NAME.equals(name)) return new Yixin(appContext);
        if (YixinMoments.NAME.equals(name)) return new YixinMoments(appContext);
        if (ShortMessage.NAME.equals(name)) return new ShortMessage(appContext);
        return null;
    }
}
