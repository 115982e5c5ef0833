/*
 * Shared application constants: a channel code, a phone-number pattern, notice type codes,
 * per-minute traffic coefficients whose units are given in their comments, a file name for monthly
 * analysis data, broadcast action strings and a loading-image address.
 */
package fennotec.lls.util;

/**
 * 系统常量类
 */
public interface BaseConstant {

    String CHANNEL_CODE = "100256";//应用渠道
    /**
     * Anchored pattern: the whole string must be one of the five three-digit prefixes followed by
     * exactly eight digits, eleven digits in all, so spaces, a country code or a twelfth digit
     * make it fail.
     */
    String PHONE_MATCHER_STRING = "^(189|180|181|153|133)[0-9]{8}$";//189/180/181/153/133开头
    String DES_KEY = "DES_KEY_PLACEHOLDER";
    int NOTICE_WONDERFUL_CODE = 1001;//精彩推荐标签
    int NOTICE_PROFESSION_CODE = 1002;//专业版标签
    int NOTICE_OTHER_CODE = 1000;//其余事件标签
    /**
     * QQ聊天流量系数(B/min)
     */
    double CHAT_QQ = 0.06;

    /**
     * 浏览新闻资讯流量系数(KB/min)
     */
    double SURF_INTERNET = 0.5;

    /**
     * 听音乐下载流量系数(M/min)
     */
    double DOWNLOAD_MISIC = 5;

    /**
     * 玩游戏流量系数(Kb/min)
     */
    double PLAY_GAME = 0.3;
    
    /**
     * 看小说流量系数(Kb/min)
     */
    double WATCH_NOVEL = 1.5;

    /**
     * 浏览博客流量系数(Kb/min)
     */
    double SURF_BLOG = 0.09;

    /**
     * 看视频流量消耗系数(M/min)
     */
    double WATCH_MOVIE = 9d;
    
    /**
     * 看地图，搜索附近流量系数(KB/min)
     */
    double SEARCH_MAP = 0.2;

    /**
     * 月流量分析持久化文件名
     */
    String fileName = "month_traffic.66";
    
    /**
     * 更新广播Action
     */
    String BROAD_MSG_NUM_ACTION = "com.dalvebex.handtrafficbible.broad_msg_num_action";
    /**
     * 主页面消息类型同步广播Action
     */
    String BROAD_MSG_ACTION = "com.dalvebex.handtrafficbible.broad_msg_action";
    /**
     * 新消息通知广播
     */
    String BROAD_TRAFFICHAND_MSG_ACTION = "com.dalvebex.handtrafficbible.TrafficHandMsgAction";

    /**
     *加载页图片
     */
    String LOADING_IMAGE_URL = "http://images.cdn.example/welcome.png";
}
