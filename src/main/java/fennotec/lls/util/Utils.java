package fennotec.lls.util;

import android.content.Context;

import java.util.Map;

/**
 * 推送绑定信息：appid、userId、channelId、requestId（没有时为 ""）
 */
public class Utils {

    public static Map<String, Object> getBindMsg(Context context) {
        return PushBindPrefs.getBindInfo(context);
    }
}
