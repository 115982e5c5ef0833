/*
 * Holds shared constants: tab labels, page ids, menu button flags, string keys, status codes and
 * preset numbers.
 */
package fennotec.lls;

public class Constant {

    /****菜单标签名常量****************/
    public static final String FRAGMENT_FLAG_MESSAGE = "首页";
    public static final String FRAGMENT_FLAG_CONTACTS = "淘金币";
    public static final String FRAGMENT_FLAG_NEWS = "活动";
    public static final String FRAGMENT_FLAG_SETTING = "个人";

    /****首页标题标签****************/
    public static final int MAINPAGE=1;//首页
    /**
     * Page ids run from 1 to 4 in the same order as the tab labels above.
     */
    public static final int GOLDPAGE=2;//淘金币
    public static final int ACTIVITYPAGE=3;//活动
    public static final int USERPAGE=4;//用户中心


    /****菜单索引标志**************/
    public static final int BTN_FLAG_MESSAGE = 1;
    /**
     * Values 1, 2, 4 and 8 are distinct single bits, so they can be combined into one mask without
     * overlap.
     */
    public static final int BTN_FLAG_CONTACTS = 2;
    public static final int BTN_FLAG_NEWS = 4;
    public static final int BTN_FLAG_SETTING =8;

    public static String GOLDTOTAL="goldtotal";//剩余总金币
    public static String GOLDRECEIVE="goldreceive";//正在领取的金币
    public static String GOLDUSED="goldused";//已经使用的金币
    public static String FLOWORDER="floworder";//流量排行
    public static String BANK="bank";//银行卡绑定

    public static final String S="S";
    public static final String N="N";//已到账
    public static final String Y="Y";//到账中
    public static final String F="F";//已过期
    public static final int TITLENOALPHA=0;//透明度

    public static class TribeCoffers {

        /**
         * Three preset amounts, 100, 200 and 300, kept in their own nested class.
         */
        public static int NUMBER_100 =100;
        public static int NUMBER_200 =200;
        public static int NUMBER_300 =300;
    }
}
