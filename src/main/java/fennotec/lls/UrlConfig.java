/*
 * Holds the request paths and full URLs the app uses, as public String constants grouped under
 * section comments, with no methods or other state. Most entries are paths starting with a slash,
 * largely under /lls, that a caller must join to a server base. A few are complete http URLs that
 * must be used unchanged. Segments in braces are template variables, and each string fixes their
 * order. The constants are static final Strings set from literals, so javac inlines them into
 * every class that reads them, and a changed value only takes effect in callers that are
 * recompiled.
 */
package fennotec.lls;

public class UrlConfig {
	/**
	 * Points under /resources/img rather than /lls and has no trailing slash, so a file name
	 * joined to it needs its own leading slash.
	 */
	public static final String NewWelcomeImage = "/resources/img/lls/address";
	public static final String VerifyPassword = "/lls/verifyPassword";
	public static final String UpdatePassword = "/lls/updatePassword";
	public static final String SetFlowUserPassword = "/lls/setFlowUserPassword";
	/**
	 * Keyed by {accNbr} rather than {token}, as FlowWalletRandomcode is; the literal randomcode
	 * segment sits between the path and the variable.
	 */
	public static final String FamilyMember = "/lls/familyMember/randomcode/{accNbr}";

	/**
	 * Paths like this carry the {token} value as a path segment, so it appears in the request URL
	 * itself.
	 */
	public static final String QueryPayCostLog = "/lls/queryPayCostLog/{token}";
	public static final String PageAccountInfo = "/lls/pageAccountInfo/{token}";
	
	/**
	 * The constant name drops the new prefix that its path carries; with token t1, cityCode c1 and
	 * queryMonth m1 the expanded path is /lls/newQueryBillNetworkDetail/t1/c1/m1, so the three
	 * values must be supplied in that order.
	 */
	public static final String QueryBillNetworkDetail = "/lls/newQueryBillNetworkDetail/{token}/{cityCode}/{queryMonth}";
	public static final String RefreshCredit = "/lls/refreshCredit/{token}";
	public static final String Maincredit = "/lls/maincredit/{token}";
	public static final String Mainbalance = "/lls/mainbalance/{token}";
	/**
	 * Unlike most token paths, {token} comes last here, after {channel} and {versionCode}.
	 */
	public static final String MainMergeGold = "/lls/mainMergeGold/{channel}/{versionCode}/{token}";
	public static final String MainMergeWindow = "/lls/mainMergeWindow/{token}";
	/**
	 * {iosAndroid} precedes {token} here, the reverse of QueryFlowWalletDetail and
	 * URL_NEW_RANDOME_COME.
	 */
	public static final String MainMergeActivity = "/lls/mainMergeActivity/{iosAndroid}/{token}";
	

	public static final String FlowWalletRandomcode = "/lls/flowWallet/randomcode/{accNbr}/{type}";
	/**
	 * Entries without braces, such as this one, have no template variables and serve as the whole
	 * path.
	 */
	public static final String SendFlowWallet = "/lls/sendFlowWallet";
	/**
	 * Pagination is a path segment: token t1, type 2 and nowPager 3 expand to
	 * /lls/queryFlowWalletList/t1/2/3.
	 */
	public static final String QueryFlowWalletList = "/lls/queryFlowWalletList/{token}/{type}/{nowPager}";
	public static final String QueryFlowWalletHomeTask = "/lls/queryFlowWalletHomeTask/{token}";
	public static final String QueryFlowWalletHome = "/lls/queryFlowWalletHome/{token}";
	public static final String QueryCitycodeList = "/lls/querycitycodelist/{token}";
	public static final String QueryFlowWalletDetail = "/lls/queryFlowWalletDetail/{token}/{sendId}/{iosAndroid}";
	public static final String FlowWalletRule = "/lls/flowWalletRule";

	/**
	 * Lives under /page/query rather than /lls and takes both {token} and {accNbr};
	 * PayDiscountConfig shares the /page/query prefix.
	 */
	public static final String QUERYYHQ = "/page/query/newVoucher/{token}/{accNbr}";
	
	public static final String QUERY_USER_LIST_NEW = "/lls/newQueryUserList";
	
	
	public static final String CheckUserCredit = "/lls/checkUserCredit/{token}";
	public static final String CaptchaPictureCode = "/lls/captchaPictureCode";
	public static final String CaptchaVerifyPictureCode = "/lls/captchaVerifyPictureCode";

	/**
	 * Variable order is {iosAndroid} then {token}, while QUERY_SYS_MESSAGEINFO_URL on the next
	 * line puts {token} first.
	 */
	public static final String QUERY_SYS_MESSAGE_URL = "/lls/querySysMessage/{iosAndroid}/{token}";
	public static final String QUERY_SYS_MESSAGEINFO_URL = "/lls/queryMessageInfo/{token}/{messageId}";
	public static final String QuerybroadbandGoodsList = "/lls/querybroadbandGoodsList";
	public static final String PageGoodBroadbandDetail = "/lls/pageGoodBroadbandDetail";

	public final static String URL_UNSUBSCRIBE = "/lls/flowNewUnsubscribe";

	public static final String OpenTreasureBox = "/lls/openTreasureBox";
	public static final String QueryTreasureBox = "/lls/queryTreasureBox/{token}/{tribeId}";

	// ----------------图标Start------------------
	public static final String IntegralExchange = "/lls/integralExchange";
	public static final String QueryExchangeConfig = "/lls/queryExchangeConfig/{token}";
	public static final String QueryFlowExchangeOrder = "/lls/queryFlowExchangeOrder/{token}/{nowPager}";
	public static final String QueryFlowGoodsList = "/lls/queryFlowGoodsList/{token}";
	public static final String BuyFlowGoods = "/lls/buyFlowGoods";
	public static final String QueryIntegralLog = "/lls/queryIntegralLog/{token}";
	public static final String NewCustomerLogin = "/lls/newCustomerLogin";
	public static final String CustomerLogin = "/lls/customerLogin/randomcode";
	public final static String SIDEBARSHAREINFO = "/lls/sidebarShareInfo";

	// ---------------------积分商城---------------------------
	public static final String QueryIntegralGoods = "/lls/queryIntegralGoods/{type}/{token}";

	public static final String QueryIntegralGoodsNew = "/lls/queryIntegralGoodsNew/{token}";

	// ------------使用于"支付页上的优惠券"-------------------------

	public static final String PayDiscountConfig = "/page/query/payDiscountConfig";
	
	public static final String NEWMAINFLOWLIST = "/lls/newMainFlowList/{token}";

	
	
		public static final String MainFlowList3 = "/lls/mainFlowList3/{token}";
		
		/**
		 * One of the few complete http URLs here, with its own host and an explicit port, so it
		 * must not be joined to a server base as the relative paths are.
		 */
		public static final String LLS_NOTICE_URL = "http://notice.example:8009/lls/lls-notice/index.json";
		
		/**
		 * Sits under /resources/apk, and the literal segment channel separates the two variables:
		 * apkCode a and channel b give /resources/apk/newInfo/a/channel/b.
		 */
		public static final String GET_UPDATE_APKMSG = "/resources/apk/newInfo/{apkCode}/channel/{channel}";
		// ---------------------增量包----------------------------
		public static final String PageActDetail = "/lls/pageActDetail";
		public static final String PagePackage = "/lls/pagePackage";

		// -------------------地大数据收集--------------------------
		public static final String HDDG_HJDG_LOG_URL = "/taskVisitLog/saveDateCollect/{visitCode}/{visitType}/{userType}/{accNbr}/{cityCode}/{goodsId}";
		/**
		 * Shares its first five variables, in the same order, with HDDG_HJDG_LOG_URL, which adds
		 * {goodsId} last; both sit under /taskVisitLog rather than /lls.
		 */
		public static final String SAVETASK_VISIT_LOG_URL = "/taskVisitLog/savetaskVisitLogNew/{visitCode}/{visitType}/{userType}/{accNbr}/{cityCode}";

		// to华为
		public static final String HW_PREPAY = "http://mall.example";
		/**
		 * Sits at the root with no /lls prefix, unlike the paths around it.
		 */
		public final static String NewSaveFlowSuggestion = "/NewSaveFlowSuggestion";

		// -------------------------------------大厅
		public static final String QueryUserTribe = "/lls/queryUserTribe/{token}";
		public static final String QueryUserTribeRanking = "/lls/queryUserTribeRanking/{token}/{tribeId}";
		public static final String ModifyRegisterTribeUser = "/lls/modifyRegisterTribeUser";
		public static final String QueryTribeList = "/lls/queryTribeList/{token}";
		public static final String SaveTribeOnMemberLog = "/lls/saveTribeOnMemberLog";
		public static final String registerTribeUser = "/lls/registerTribeUser";
		public static final String QueryMyUserTribe = "/lls/queryMyUserTribe/{token}";
		public static final String CheckTribeUser = "/lls/checkTribeUser/{token}";
		
		public final static String MEDIA_ROOT_URL = "";
		public final static String MEDIA_ROOT_URL2 = "";
		
		/**
		 * POST_URL, ToLlsWxPayResult and WXPAY, like HW_PREPAY, are absolute URLs on a single
		 * host, not relative paths.
		 */
		public static final String POST_URL = "http://mall.example/api";
		public static final String RechargeFlowOrder = "/lls/rechargeFlowOrder";
		/**
		 * Ends with the query prefix ?wapjson=, so text appended directly becomes that parameter's
		 * value; characters such as & or # in it would be read as URL delimiters unless encoded.
		 * WXPAY has the same form.
		 */
		public static final String ToLlsWxPayResult = "http://mall.example/weixin/toLlsWxPayResult?wapjson=";
		public static final String WXPAY = "http://mall.example/weixin/toLlsWxPay?wapjson=";

		public final static String URL_RANDOME_CODE = "/lls/randomcode/{token}";
		public final static String SELECT_USER_INFO = "/lls/selectUserInfo/{token}/{accNbr}";

		public final static String UPDATE_R_MESSAGE_URL = "/lls/updateMsgR";
		public final static String UPDATE_D_NEWMESSAGE_URL = "/lls/newUpdateMsgD";

		public final static String SAVE_PERSONAL_INFO_URL = "/lls/savePersonalInfo";
		public final static String ADD_ACTIVATION_LISTING_URL = "/lls/addActivationListing";

		/**
		 * Names its variable {iosOrAndroid}, while other paths use {iosAndroid}; a caller that
		 * expands templates by variable name must use the spelling found in the constant it
		 * expands.
		 */
		public final static String QUERY_HOME_INFO = "/lls/queryHomeInfo/{iosOrAndroid}";

		/**
		 * Takes no {token}; the variables are {groupId}, {nowPager} and {iosOrAndroid}, in that
		 * order.
		 */
		public final static String QUERY_APP_INFO = "/lls/queryAppInfo/{groupId}/{nowPager}/{iosOrAndroid}";
		public final static String QUERY_APP_DETAIL_INFO = "/lls/queryAppDetailInfo/{token}/{appId}/{iosOrAndroid}";

		/**
		 * Ends with a slash and has no template variable, so anything concatenated to it follows
		 * the slash directly; UPDATE_DOWNLOAD_APPLOG has the same form.
		 */
		public final static String DOWNLOAD_APP_STATISTICAL = "/lls/downloadAppStatistical/";

		public final static String QUERY_QUESTIONNAIRE_INFO = "/lls/queryQuestionnaireInfo/{token}";
		public final static String QueryQuestionInfo = "/lls/queryQuestionInfo";
		public static final String ADD_QUESTIONRESULT = "/lls/addQuestionResult";

		public final static String QueryUserGoldDonate = "/lls/queryUserGoldDonate/{token}/{sendId}";
		public final static String QueryDonateList = "/lls/queryDonateList/{token}/{nowPager}";
		public final static String QueryNewShelvesList = "/lls/queryNewShelvesList/{token}";
		public final static String SaveDonate = "/lls/saveDonate";
		public final static String UpdateReadDonate = "/lls/updateReadDonate";

		// 摇一摇
		public final static String SaveGoldAnnouncement = "/lls/saveGoldAnnouncement";
		public final static String QueryGoldAnnouncement = "/lls/queryGoldAnnouncement";
		
		
		// 免流专区
		public final static String QueryCoinsShare = "/lls/queryCoinsShare";
		public final static String BLAG_COIN = "/lls/blagCoin";
		public final static String QueryCoinsList = "/lls/queryCoinsList";
		public final static String QueryMyCoinsInfo = "/lls/queryMyCoinsInfo";
		
		public final static String SendDonate = "/lls/sendDonate";
		public final static String DONATE_COIN = "/lls/donateCoin";
		public final static String UPDATE_PUSH_ACTION = "/lls/updatePushAction";

		public final static String QueryPersonalInfo = "/lls/queryPersonalInfo/{token}";

		public final static String GET_RULE = "/lls/getRule";
		/**
		 * As with QueryBillNetworkDetail, the path carries a new prefix that the constant name
		 * lacks; {nowPager} is the last segment.
		 */
		public final static String QryUserGoldDetail = "/lls/newQueryUserGoldDetail/{token}/{nowPager}";

		public final static String NewUpdateMsgR = "/lls/newUpdateMsgR";

		public final static String UpdateMember = "/lls/updateMember";
//--------礼包模块---------------		
		public final static String NewWifiSwitch = "/lls/newWifiSwitch";
		
		
		public final static String URL_SHARE_SNS_GOLD = "/lls/addShareLog";
		/**
		 * {shareType} comes before {token}, so the two must not be swapped when the path is
		 * filled.
		 */
		public final static String URL_SHARE_SNS = "/lls/queryShareList/{shareType}/{token}";
		public final static String URL_ON_PULL_BIND = "/lls/pushUser";

		public final static String FamilyWiFi = "/faq/familyWiFi";
		public final static String FaqIndex = "/faq/index/{token}";
		public final static String AddWiFiLoginLog = "/lls/addWiFiLoginLog";
        /**
         * Order is {token} then {iosAndroid}, the reverse of QUERY_SYS_MESSAGE_URL.
         */
        public final static String URL_NEW_RANDOME_COME = "/lls/newRandomCode/{token}/{iosAndroid}";
		
		public final static String URL_PERSON_PUSH = "/lls/querypersonpushlist";
		
		public final static String URL_CHECK_PWD = "/lls/newCheckPasswordAndOrder";
		public static final String QueryGotFlow = "/lls/queryGotFlow";
		public static final String QueryInviteFlow = "/lls/queryInviteFlow";
		public static final String GetInviteFlow = "/lls/getInviteFlow";
		public static final String AddBindingMember = "/lls/addBindingMember"; // 绑定上级成员
		public static final String BINDING_RELATION = "/lls/bindingRelation"; // 获取上级成员

		public static final String LldbShare = "/lls/lldbShare"; // 领流大把点击
		
		// 抽奖
		public static final String SendSMSSafetyRandomCode = "/lls/sendSMSSafetyRandomCode";
		public static final String VerifyRandomCode = "/lls/verifyRandomCode";
		public	final static String AppGiveGold  = "/lls/appGiveGold";		
		public final static String URL_CHECK_PWD_ACTIVITY = "/lls/activity/checkPassword";
		public final static String IsSignin = "/lls/isSignin";
		public final static String QueryStrategy = "/lls/queryStrategy";
		public final static String QueryActList = "/lls/queryActList";
		public final static String QueryMainMenuInfo = "/lls/queryMainMenuInfo";
		public final static String QueryMainActInfo = "/lls/queryMainActInfo";
		public final static String QueryMainBannerActInfoNew = "/lls/queryMainBannerActInfoNew";
		public final static String QueryMainGoldGame = "/lls/queryMainGoldGame";

		public final static String LLCXWXTS = "/lls/paradise/earncoin/LLCXWXTS";

		public final static String QueryAppHot = "/lls/queryAppHot/{token}/{iosOrAndroid}";
		
		// ---------------------时空流量包 Start---------------------------
		public final static String ParentalControl = "/lls/parentalControl?token={token}";
		public final static String QueryPillageList = "/lls/queryPillageList/{token}";
		public final static String SavePillage = "/lls/savePillage";

		// ---------------------时空流量包 End---------------------------

		public final static String ThumbUpDetail = "/lls/newActivity/thumbUpDetail";
		
		
		public final static String PagePackageList = "/lls/pagePackageList/{token}";
		/**
		 * Same path as PagePackageList with a versionCode query parameter appended; as in
		 * ParentalControl, braces after the ? are filled too, so token t1 and versionCode 5 give
		 * /lls/pagePackageList/t1?versionCode=5.
		 */
		public final static String PagePackageListNew = "/lls/pagePackageList/{token}?versionCode={versionCode}";

		/**
		 * {id} precedes {token} in this path.
		 */
		public final static String URL_EVENTS_DETAIL = "/lls/newActivity/detail/{id}/{token}";


		public final static String URL_MY_ORDER_NEW = "/lls/newUserFlowPackage/{token}";

		public final static String GetContinuousSigninList = "/lls/getContinuousSigninList";
		public final static String ContinuousSignin = "/lls/continuousSignin";
		public final static String LuckyShare = "/lls/luckyShare";
		public final static String AnyExchangeFlowOrder = "/lls/anyExchangeFlowOrder";

		public final static String GetNickname = "/lls/getNickname/{token}";
		public final static String QueryTimeLong = "/lls/queryTimeLong";
		public final static String QueryTaoHomeGold = "/lls/queryTaoHomeGold";
		public final static String QueryMemberAccount = "/lls/queryMemberAccount";

		public final static String QueryTaoHomeCount = "/lls/queryTaoHomeCount";
		
		// -------------------------领流币start-------------------------
		public final static String UPDATE_DOWNLOAD_APPLOG = "/lls/updateDownloadAppLog/";
		/**
		 * {shareCode} precedes {token}, matching the variable-first order of URL_SHARE_SNS.
		 */
		public static final String QueryShareContentConfig = "/lls/queryShareContentConfig/{shareCode}/{token}";

		// ---------------------新的接口Start---------------------------

		public static final String NewAddUserFlowInfo = "/lls/newAddUserFlowInfo";
}
