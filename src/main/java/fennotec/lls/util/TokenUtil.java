/*
 * Fixed integer codes, one per remote query named in the comments beside them; the values 1 to 9
 * and 20 are all distinct, so callers can switch on them.
 */
package fennotec.lls.util;

public class TokenUtil {
    // 查询用户余额
    public static final int Token_Mainbalance = 1;
    // 查询账户流量信息
    public static final int Token_newMainFlowList = 2;
    // 查询用户积分
    public static final int Token_Maincredit = 3;
    // 首页菜单信息
    public static final int Token_QueryMainMenuInfo = 4;
    // 查询首页活动信息
    public static final int Token_QueryMainActInfo = 5;
    // 保存部落会员日志
    public static final int Token_SaveTribeOnMemberLog = 6;
    // 查询首页banner活动信息
    public static final int Token_QueryMainBannerActInfoNew = 7;
    // 查询首页金币游戏
    public static final int Token_QueryMainGoldGame = 8;
    // 获取部落的用户信息
    public static final int Token_CheckTribeUser = 9;
    // 首页流量展示
    public static final int Token_MainFlowList3 = 20;
}
