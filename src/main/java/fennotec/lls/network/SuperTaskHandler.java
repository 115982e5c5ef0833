/*
 * Base Handler that defines the message codes the request callbacks and JsonTaskHandler exchange:
 * SUCCESS is 0, ERROR is -999 and EMPTY is 1.
 */
package fennotec.lls.network;

import android.os.Handler;

/**
 * 基础TaskHandler
 * 需要处理服务器返回JSON时使用JsonTaskHandler(继承该Handler)
 *
 */

public class SuperTaskHandler extends Handler {
    public final static int SUCCESS = 0;

    public final static int ERROR = -999;
    public final static int EMPTY = 1;

}
