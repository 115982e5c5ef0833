/*
 * Turns a jump type string and its parameters into an Android navigation: a web page in
 * CommonWapAty, an in-app screen chosen by a code, the dialer, or a generic VIEW intent. The three
 * public entry points each build an Intent and hand it to realJump, which dispatches on the type;
 * the notification entry adds flags first. In-app screens open only when a code is present and the
 * user is logged in. The home Wi-Fi code instead starts a network check whose Handler, kept in a
 * field of the single shared instance, opens the login screen once the result arrives.
 */
package fennotec.lls.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solnezo.MobelWlan.CheckNetwork;

import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.aty.FragmentContainerAty;
import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.EarnFlowAty;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.aty.goldcenter.MyGoldAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.jyf.exchange.IntegralRecordsAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.activity.user.MyFamilyAty;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;

public class JumpUtils {
	/**
	 * Created on the first getInstance call; apart from mCheckNetHandler it holds no state.
	 */
	private static JumpUtils instance;
	private static final String NONE_JUMP = "0"; // 无跳转
	private static final String URL_JUMP = "1"; // url跳转
	private static final String CLIENT_JUMP = "2"; // 客户端跳转
	private static final String PURE_URL_JUMP = "4"; // 直接跳转url
	private static final String CALL_JUMP = "6";// 拨打

	/**
	 * Replaced on every home Wi-Fi jump; each CheckNetwork keeps the handler it was constructed
	 * with.
	 */
	private Handler mCheckNetHandler ;

	private JumpUtils() {
	}

	public static JumpUtils getInstance() {
		// Double-checked locking: the outer test skips the lock once the instance exists, and the
		// inner one keeps two threads that both saw null from creating two instances.
		if (instance == null) {
			synchronized (JumpUtils.class) {
				if (instance == null) {
					instance = new JumpUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 推送过来的跳转------from桌面消息固定的跳转
	 * 
	 * @param context
	 * @param jumpType
	 *            跳转类型
	 * @param url
	 *            跳转链接
	 * @param menuCode
	 *            菜单编码
	 * @param title
	 *            菜单名称
	 */
	public void notificationJump( Context context,String jumpType,
			String url, String menuCode, String title) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);//防止重复打开activity
		// The phone number is empty here, so a type "6" jump from a notification opens the dialer
		// with "tel:" and no number.
		realJump(context, "",intent, jumpType,url, menuCode, title);
	}
	
	
	/**
	 * 明星v网工具跳转
	 * @param context
	 * @param phoneNo 拨打的电话号码
	 * @param jumpType 跳转类型 
	 * @param url 跳转链接
	 * @param menuCode 菜单编码
	 * @param title 菜单名称
	 */
	public void starVipJump(Context context,String phoneNo,String jumpType,
			String url, String menuCode, String title){
		Intent intent = new Intent();
		// Only jump type "6" reads phoneNo; the other types ignore it.
		realJump(context, phoneNo, intent, jumpType, url, menuCode, title);
	}
	
	/**
	 * 通用跳转
	 * @param context
	 * @param jumpType
	 * @param url
	 * @param opCode
	 * @param title
	 */
	public void commonJump(Context context,String jumpType,
			String url, String opCode, String title){
		Intent intent = new Intent();
		realJump(context, "" ,intent, jumpType, url, opCode, title);
	}
	
	
	/**
	 * 真正的跳转逻辑处理
	 * @param context
	 * @param phoneNo 拨打操作时的电话号码
	 * @param intent
	 * @param jumpType
	 * @param url
	 * @param opCode
	 * @param title
	 */
	private void realJump(Context context,String phoneNo,Intent intent, String jumpType,
			String url, String opCode, String title){
		// The constant is always on the left, so a null type fails every test and falls through to
		// otherJump, as does any unlisted value such as "3" or "5". Only "0" does nothing.
		if (!NONE_JUMP.equals(jumpType)) {
			if (URL_JUMP.equals(jumpType)) {
				// An empty URL drops a type "1" jump without notice; type "4" has no such check
				// and passes the URL on as is.
				if (!TextUtils.isEmpty(url)) {
					urlJump(context, intent, url, opCode, title);
				}
			} else if (PURE_URL_JUMP.equals(jumpType)) {
				pureUrlJump(context, intent, url, opCode, title);
			} else if (CLIENT_JUMP.equals(jumpType)) {
				clientJump(context, intent, opCode);
			} else if (CALL_JUMP.equals(jumpType)) {
				callJump(context, phoneNo);
			} else {
				otherJump(context, url);
			}
		}
	}
	

	/**
	 * 通用URL跳转方法
	 * 
	 * @param context
	 * @param intent
	 * @param url
	 * @param menuCode
	 * @param title
	 */
	private void urlJump(Context context, Intent intent, String url,
			String menuCode, String title) {
		intent.setClass(context, CommonWapAty.class);
		// urlJump and pureUrlJump differ only in this wapCode value, which CommonWapAty receives
		// along with the menu extras.
		intent.putExtra("wapCode", 1001);
		intent.putExtra("menuUrl", url);
		intent.putExtra("menuCode", menuCode);
		intent.putExtra("menuTitle", title);
		context.startActivity(intent);
	}

	/**
	 * 无追加地址的通用URL跳转方法
	 * 
	 * @param context
	 * @param intent
	 * @param url
	 * @param menuCode
	 * @param title
	 */
	private void pureUrlJump(Context context, Intent intent, String url,
			String menuCode, String title) {
		intent.setClass(context, CommonWapAty.class);
		intent.putExtra("wapCode", 1026);
		intent.putExtra("menuUrl", url);
		intent.putExtra("menuCode", menuCode);
		intent.putExtra("menuTitle", title);
		context.startActivity(intent);
	}

	/**
	 * apk内部跳转
	 * 
	 * @param context
	 * @param intent
	 * @param menuCode
	 */
	private void clientJump(Context context, Intent intent, String menuCode) {

		// An empty code or a logged-out user ends the jump without feedback; codes not listed in
		// the switch also do nothing.
		if (TextUtils.isEmpty(menuCode)) {
			return;
		}
		// 检查是否登录，未登录则不跳转
		if (!LocalPushUtils.getInstance(context).checkIsLogin()) {
			return;
		}

		switch (menuCode) {
		
		case "LLS-QD": // 签到
			intent.setClass(context, GoldSignNewAty.class);
			context.startActivity(intent);
			break;
		case "LLS-LLQB": //流量钱包
			intent.setClass(context, FBWalletAty.class);
			context.startActivity(intent);
			break;
		case "LLS-LLDH": // 流量兑换
			intent.setClass(context, MyGoldAty.class);
			context.startActivity(intent);
			break;
		case "LLS-HFCZ-WAP": // 话费充值
			// Opens the web container with only a wapCode, without the menuUrl, menuCode or title
			// extras that urlJump adds; LLS-WJDC below does the same with its own code.
			intent.setClass(context, CommonWapAty.class);
			intent.putExtra("wapCode", 1001);
			context.startActivity(intent);
			break;
		case "LLS-JBXQ": // 积分明细
			intent.setClass(context, GoldDetailAty.class);
			context.startActivity(intent);
			break;
		case "LLS-JFMX": // E币明细new
			intent.setClass(context, IntegralRecordsAty.class);
			context.startActivity(intent);
			break;
		case "LLS-JFDH": // 积分兑换
			intent.setClass(context, ExchangeMainNewAty.class);
			context.startActivity(intent);
			break;
		// The old and new exchange codes open the same screen, so either value from the server
		// works.
		case "LLS-JFDH-NEW": // 积分兑换new
			intent.setClass(context, ExchangeMainNewAty.class);
			context.startActivity(intent);
			break;
		case "LLS-JTCY": // 我的家庭成员new
			intent.setClass(context, MyFamilyAty.class);
			context.startActivity(intent);
			break;
		case "LLS-YQHY": // 邀请好友
			intent.setClass(context, RedbagContactsAty.class);
			context.startActivity(intent);
			break;
		case "LLS-TCCX": // 套餐查询
			intent.setClass(context, MyComboAty.class);
			context.startActivity(intent);
			break;
		case "LLS-WDXX": // 我的消息
			intent.setClass(context, MyMsgAty.class);
			context.startActivity(intent);
			break;
		case "LLS-ZLL": // 赚流量new
			intent.setClass(context, EarnFlowAty.class);
			context.startActivity(intent);
			break;
		case "LLS-GRZL": // 个人资料
			intent.setClass(context, UserInfoNewAty.class);
			context.startActivity(intent);
			break;
		case "LLS-PYQ": // 朋友圈
			// This case and LLS-WDDG both reuse FragmentContainerAty and pick the screen through
			// the fragment_tag extra.
			intent.setClass(context, FragmentContainerAty.class);
			intent.putExtra("fragment_tag", "gold_sociality_center_fragment");
			context.startActivity(intent);
			break;
		case "LLS-WDZD": // 我的帐单(新版)
			intent.setClass(context, NewBillAty.class);
			context.startActivity(intent);
			break;
		case "LLS-WIFI": // 蹭网
			// The prepared intent and any flags on it are not used; the network check result
			// decides the launch later.
			initWifiDoor(context);
			break;
		case "LLS-GBGY": // 关于我们
			intent.setClass(context, MainPageNewAty.class);
			// MainPageNewAty receives inType "msgJump" instead of a dedicated page being opened.
			intent.putExtra("inType", "msgJump");
			context.startActivity(intent);
			break;
		case "LLS-YJFK": // 意见反馈
			intent.setClass(context, MyOpinionAty.class);
			context.startActivity(intent);
			break;
		case "LLS-WDDG": // 我的订单，流量产品订购的
			intent.setClass(context, FragmentContainerAty.class);
			intent.putExtra("fragment_tag", "my_order_fragment");
			context.startActivity(intent);
			break;
		case "LLS-SZ": // 设置
			intent.setClass(context, ActSetting.class);
			context.startActivity(intent);
			break;
		case "LLS-LLSHOP": // lls商城
			intent.setClass(context, FBMainAty.class);
			context.startActivity(intent);
			break;
		case "LLS-WJDC": // 问卷调查
			intent.setClass(context, CommonWapAty.class);
			intent.putExtra("wapCode", 1017);
			context.startActivity(intent);
			break;
		case "LLS-LLDG": // 流量订购new
			intent.setClass(context, FlowOrderMainAty.class);
			context.startActivity(intent);
			break;
		}
	}

	/**
	 * 拨号
	 * 
	 * @param context
	 * @param phoneNo
	 */
	private void callJump(Context context, String phoneNo) {
		// ACTION_DIAL only fills in the dialer and places no call. NEW_TASK lets a non-activity
		// context start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phoneNo));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 其他跳转
	 * 
	 * @param context
	 * @param url
	 */
	private void otherJump(Context context, String url) {
		// Errors raised by Uri.parse or startActivity are caught.
		try {
			// The URL may have any scheme, and the system picks the app that handles it.
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);//防止重复打开activity
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * 处理蹭网业务
	 * 
	 * @param context
	 */
	private void initWifiDoor(Context context) {
		// The handler is created for each jump with the context passed in, so the login page
		// opens from the current context.
		initCheckNetHandler(context);
		CheckNetwork ck = new CheckNetwork(context,
				mCheckNetHandler);
		ck.getNetState();
	}
	
	/**
	 * 初始化网络检查Handler
	 * @param context
	 */
	private void initCheckNetHandler(final Context context) {
		// new Handler() binds to the Looper of the calling thread, so clientJump must run on a
		// thread that has one, such as the main thread.
		mCheckNetHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Intent mIntent = new Intent();
				mIntent.putExtra("isMainPage", true);
				// 按网络检测结果记录日志，之后统一进入家庭wifi登录页
				switch (msg.what) {
				case 0: // 初始化检测
					LogUtils.e("msg", "初始化检测状态");
					break;
				case 4: // wifi未连接
					LogUtils.e("msg", "wifi未连接状态");
					break;
				case 5: // 可以拨号
					LogUtils.e("msg", "通过wifi连接网络，可以拨号");
					break;
				case 6: // 已经拨号
					// Code 6 is the only result that sets isSkipHMWFLogin; every other case,
					// listed or not, only logs before the shared launch below.
					mIntent.putExtra("isSkipHMWFLogin", true);
					LogUtils.e("msg", "已经拨号");
					break;
				case 7: // 已通过其他wifi上网
					LogUtils.e("msg", "已经通过其他wifi连接上互联网");
					break;
				case 8: // 内网不通
					LogUtils.e("msg", "内网不通，外网通，其他异常情况");
					break;
				case 3: // 获取重定向地址失败
					LogUtils.e("msg", "不能获取服务器重定向地址, 网络连接不正常，无法获取服务器IP");
					break;
				}
				// The captured context starts the login page, so the context passed to the jump
				// must still be able to start activities when the check result arrives.
				mIntent.setClass(context, HomeWifiLoginAty.class);
				context.startActivity(mIntent);
			}
		};
	}
	
}
