/*
 * Holds the string constants from which network request addresses are built: a mutable base
 * address, a few complete URLs, service module prefixes, and a long list of endpoint paths grouped
 * by feature. Module prefixes and endpoint paths start with "/" and none ends with one, and
 * POST_URL has no trailing slash, so joining base, prefix and path by plain concatenation gives
 * single separators. Nothing here pairs a path with its module prefix.
 */
package fennotec.lls.base;

/**
 * Only static String fields live here, all final except POST_URL, so nothing in the class needs an
 * instance.
 */
public class InterfaceConfig {
    /**
     * The only non-final field: any code can reassign it at run time, and every later read sees
     * the new value, while strings already concatenated from it keep the old base because Java
     * strings are immutable.
     */
    public static String POST_URL = "http://api.example";//外网访问地址
    /**
     * This and the next three constants are complete URLs, each with its own scheme and host, so
     * they are used as they stand rather than appended to POST_URL or a module prefix.
     */
    public static final String HTSB_URL = "https://app.example/htsb";//外网幻听说报
    public static final String LLS_NOTICE_URL = "http://files.example/lls/lls-notice/index.json";//lls公告页面
    public static final String SMRZ_NOTICE_URL = "http://service.example:8009/smrz/notice/notice.json";//实名认证公告页面
    /**
     * Unlike the module prefixes, this value already contains the user-center module and ends with
     * "/", so a code string appended to it lands directly after the slash with no extra separator.
     */
    public static final String ERRCODE_INDEX = "http://api.example/lls-user-center/errCode/index/";//服务器异常代码页面

    //测试环境地址
    public static final String TEST_URL1 = "http://10.43.168.82:9013";
    public static final String TEST_URL3 = "http://10.43.168.82:9011";

    // 公共参数
    public static final String CONF_CONFIG = "/conf/config";

    //以下是服务模块
    public static final String MODULE_LLS_ACCEPT_CENTER = "/lls-accept-center";//业务受理
    public static final String MODULE_LLS_ACTIVITY_CENTRE = "/lls-activity-centre";//活动中心服务
    public static final String MODULE_LLS_GOLD_CENTER = "/lls-gold-center";   //金币系统
    public static final String MODULE_LLS_GOLD_GARDEN = "/lls-gold-garden";   //金币花园
    public static final String MODULE_LLS_GOODS_CENTER_C = "/lls-goods-center-c"; //消费模块
    public static final String MODULE_LLS_LOG_SERVICE = "/lls-log-service"; //日志服务
    public static final String MODULE_LLS_SELF_SERVICE = "/lls-self-service";//自助服务

    /**
     * These two variants differ from MODULE_LLS_SELF_SERVICE only by a suffix, but each is its own
     * prefix string, so swapping one for another changes the request address.
     */
    public static final String MODULE_LLS_SELF_SERVICE_I = "/lls-self-service-i";//自助服务
    public static final String MODULE_LLS_SELF_SERVICE_C = "/lls-self-service-c";//流量钱包

    public static final String MODULE_LLS_SOCIALITY_CENTER = "/lls-sociality-center"; //社交中心服务
    public static final String MODULE_LLS_USER_CENTER = "/lls-user-center";//用户服务

    /**
     * This prefix alone lacks the lls- stem shared by the other module prefixes.
     */
    public static final String MODULE_USER_WEB = "/user-web";//User WEB

    //实名认证
    public static final String Signature = "/lls/signature";//获取活体验证秘钥信息
    public static final String LivingDiscern = "/lls/livingDiscern";//保存实名信息
    /**
     * The {config} segment is a placeholder: unless the caller replaces it with a value, the
     * braces stay in the built address as literal characters.
     */
    public static final String LivingDiscernConfig = "/lls/livingDiscernConfig/{config}";//获取实名认证配置项
    public static final String QuerylivingDiscern = "/lls/querylivingDiscern";//查询用户认证信息是否需更新
    public static final String LivingDiscernInfoRecord = "/lls/livingDiscernInfoRecord"; //上传实名认证图片资料
    public static final String LivingDiscernApprove = "/lls/livingDiscernApprove"; //提交实名审核信息
    public static final String LivingDiscernOCRIccId = "/lls/livingDiscernOCRIccId"; //智能识别ICCID
    /**
     * These last three share the /lls stem with the real-name group above, so grouping by stem
     * does not match grouping by comment heading here.
     */
    public static final String SaveHTSBLinkNum = "/lls/saveHTSBLinkNum"; //幻听说报-呼叫方式
    public static final String SaveOCRIccIdFailureLog = "/lls/saveOCRIccIdFailureLog"; //智能识别ICCID失败日志
    public static final String UpgradeHtsbInfo = "/lls/upgradeHtsbInfo"; //幻听说报升级

    /**
     * 启动页面
     */
    public static final String QueryStartImg = "/start/queryStartImg";//接口功能说明:查询最新的启动页面
    /**
     * 弹出公告的
     */
    public static final String QueryProtocol = "/dialog/queryProtocol";//协议查询
    public static final String SaveProtocolLog = "/dialog/saveProtocolLog";//协议记录存储

    //广告配置
    public static final String QueryLableImgList = "/home/queryLableImgList";//根据广告位置查询广告列表

    /**
     * 登陆、参数配置、退出
     */
    public static final String DoUserLogin = "/user/doUserLogin";//接口功能说明:用户登录

    /**
     * Device login lives under /userAuth, the same stem as DoQuit, while user login uses /user.
     */
    public static final String DoDeviceLogin = "/userAuth/doDeviceLogin";//设备登录接口

    public static final String ToAboutLlsPage = "/setting/toAboutLlsPage";//setting模块，关于LLS页面
    /**
     * Both about-page paths are kept side by side, and which one is requested depends only on
     * which constant a caller reads.
     */
    public static final String ToAboutLlsPageNew = "/setting/toAboutLlsPageNew";//setting模块，关于LLS页面

    public static final String SwitchConfig = "/menu/switchConfig";

    //菜单
    public static final String MenuList = "/menu/menuList";//菜单列表
    public static final String MyMenuList = "/menu/myMenuList";//我的菜单列表
    public static final String EditMoreMenus = "/menu/editMoreMenus";//编辑更多菜单
    public static final String QueryDownMenuToJDConfig = "/menu/queryDownMenuToJDConfig";

    public static final String DoQuit = "/userAuth/doQuit";//接口功能说明:用户登出

    /**
     * QueryAccount opens the /account stem that the balance and trend queries further down also
     * use.
     */
    public static final String QueryAccount =  "/account/queryAccount";

    //首页API
    //用户基础信息
    public static final String FindUserScore = "/home/findUserScore";//接口功能说明:首页获取用户积分

    public static final String QueryHomeUserInfo = "/home/queryHomeUserInfo";//接口功能说明:首页获取用户信息

    /**
     * The constant name spells Folw while the path spells Flow, so compare string values, not
     * names, when matching server routes.
     */
    public static final String QueryHomeFolwBall = "/home/queryHomeFlowBall";//接口功能说明:首页获余量
    /**
     * This path does not follow its constant name and reuses the Folw spelling of the neighbouring
     * constant, so search by value to find its route.
     */
    public static final String QueryHomeSomeInfo = "/home/queryHomeFolwBall20180619";//接口功能说明:首页获今日流量 剩余话费 剩余流量

    public static final String QueryFlowPresentInfo = "/home/queryFlowPresentInfo";//接口功能说明:首页获取套外流量赠送日期、大小

    /**
     * Though it is listed among the home-page calls, this path uses the /comment stem, like the
     * message queries further down.
     */
    public static final String QueryMyMsgRedPoint = "/comment/queryMyMsgRedPoint";//获取 首页右下角是否有红点

    public static final String QueryBestPay = "/home/queryBestPay";//通过套餐跟流量查最适合支付方式

    public static final String FindNetFlow = "/home/findNetFlow";//接口功能说明:首页获取净网流量

    public static final String FindTelFree = "/home/findTelFree";//接口功能说明:首页获取流量

    /**
     * Wallet balance sits under /flowwallet, the stem shared by the wallet password and goods
     * constants below.
     */
    public static final String QueryWalletInfo = "/flowwallet/queryWalletInfo";//接口功能说明:钱包余额

    //卡券列表
    public static final String QueryHomeCardList = "/homeCard/homeCardList";

    public static final String QueryIntegralCardInfo = "/homeCard/queryIntegralCardInfo";//积分卡

    public static final String QueryFareCardInfo = "/homeCard/queryFareCardInfo";//话费卡

    public static final String QueryProdInfo = "/home/queryProdInfo";//核心播报

    public static final String QueryBroadBandInfo = "/home/queryBroadBandInfo";//查询宽带（宽带-流量套餐）信息

    public static final String QueryFlowFluxionInfo = "/flowwallet/queryFlowFluxionInfo";//查询流量转入、转出列表

    /**
     * Sending a verification code here uses /goods, which is separate from the /sms paths SendSms
     * and SendVoiceSms near the end.
     */
    public static final String DoSendSmsVeriableCode = "/goods/doSendSmsVeriableCode";//发送验证码

    /**
     * Ordering and both unsubscribe paths all sit under /accept.
     */
    public static final String DoAcceptFlowPackageOrder = "/accept/doAcceptFlowPackageOrder";//订购迷你流量包（手机）

    public static final String DoUnsubscribeFlowPackageOrder = "/accept/doUnsubscribeFlowPackageOrder";//退订迷你流量包（手机）

    public static final String DoUnsubscribeBusiness = "/accept/doUnsubscribeBusiness";//退订业务

    //获取专享流量包金币
    public static final String OrderPackageGiveGold = "/accept/orderPackageGiveGold";
    /**
     * 金币系统
     */
    public static final String QueryGoldAccount = "/goldAccountIndex/queryGoldAccount";

    /**
     * Gold paths use two stems: /goldAccountIndex for the account and detail queries, and
     * /exchange for flow conversion.
     */
    public static final String QueryGoldDetailList = "/goldAccountIndex/queryGoldDetailList";

    public static final String GetFlowAndGoldNum = "/exchange/getFlowAndGoldNum";

    public static final String GetGoldExchangeFlowList = "/exchange/getGoldExchangeFlowList";

    //手机流量
    public static final String QueryComboFlowList = "/combo/queryComboFlowSurplus"; //当月剩余流量 查询

    /**
     * In several places, as here, a constant's description comment sits on the line below it
     * rather than beside it.
     */
    public static final String QueryMonthDailyUsage = "/combo/queryMonthDailyUsage";
    //当月每天流量使用查询

    public static final String QueryPushCnt = "/appDataGather/queryPushCnt";//首屏弹框判断

    /**
     * The four /appDataGather paths cover the first-screen dialog: the count check, the content,
     * saving the count and reporting the click.
     */
    public static final String QueryPushDetailInfo = "/appDataGather/queryPushDetailInfo";//弹出框类容

    public static final String SavePushCnt = "/appDataGather/savePushCnt";//首屏弹框记录答数

    public static final String SavePushUserInfo = "/appDataGather/savePushUserInfo";//首屏弹框点击上报

    public static final String AddAppDataGather = "/appDataGather/addAppDataGather";//添加应用数据采集

    //宽带
    public static final String QueryBroadbandEngineerInfo = "/homeCard/queryBroadbandEngineerInfo";//宽带装移机-进度查询

    public static final String QueryBroadbandCardInfo = "/homeCard/queryBroadbandCardInfo";//宽带代金劵

    public static final String QueryFlowCardInfo = "/homeCard/queryFlowCardInfo";//流量币

    public static final String QueryYzfCardInfo = "/homeCard/queryYzfCardInfo";//营账费

    //ICCID 录入
    public static final String UploadIdentifyCard = "/lls/uploadIdentityCard"; //绑定ICCID
    /**
     * GetInfoByAccNbr has no description and shares the /lls stem with the card and real-name
     * paths around it.
     */
    public static final String GetInfoByAccNbr = "/lls/getInfoByAccNbr";
    public static final String UpdateCardInfo= "/lls/updateCardInfo"; //更新卡存信息
    public static final String ChoiceBroadbandLiving= "/lls/choiceBroadbandLiving";//IOT 宽带是否存在lls账户信息查询

    public static final String BroadbandLivingApprove = "/lls/broadbandLivingApprove";//IOT 宽带实名审核
    //获取未注册号码
    public static final String NonCardNumber = "/lls/nonCardNumber";

    /**
     * This is a full address with its own host rather than a path, so putting POST_URL or a module
     * prefix in front of it would yield a string containing two schemes.
     */
    public static final String LivingPayment = "http://pay.example/yzfSc/api/access/merchant";

    //查询用户信息
    public static final String SocialityUserInfo = "/socialityUserInfo/queryUserInfo"; //获取用户信息
    public static final String QueryUserInfoAndFpr = "/socialityUserInfo/queryUserInfoAndFpr";//查询其他用户信息

    //编辑用户信息
    public static final String SocialityEditUserInfo = "/socialityUserInfo/editUserInfo";//编辑用户信息

    public static final String UserAuditVerify = "/socialityUserInfo/userAuditVerify";//用户审核校验

    public static final String SocialityQueryBackgroundImg = "/socialityBackgroundImg/queryBackgroundImg";//查询背景图片

    public static final String SocialityEditUserBackgroundImg = "/socialityBackgroundImg/editUserBackgroundImg";//编辑用户背景图片

    public static final String QueryPersonageProdInfo = "/personage/queryPersonageProdInfo";

    public static final String QueryActivityCity = "/activityPageIndex/queryActivityCity";//活动获取省市列表

    public static final String QueryActivityList = "/activityPageIndex/queryActivityList";//接口功能说明:获取活动列表

    //编辑活动会场获取会场列表
    public static final String QueryPlatformActivity = "/activityPageIndex/queryPlatformActivity";

    public static final String UpdateUserLocateInformation = "/peopleNearby/updateUserLocateInformation";//编辑用户地址信息

    public static final String QueryPeopleNearby = "/peopleNearby/queryPeopleNearby";//查询附近的人
    /**
     * Uses the same /peopleNearby stem as QueryPeopleNearby, but the two are separate path values.
     */
    public static final String QueryPeopleNearbyWithFriend = "/peopleNearby/queryPeopleNearbyWithFriend";//查询附近的人（带好友请求）

    public static final String AddressGoodFriendList = "/goodFriend/addressGoodFriendList";//通讯录通知

    public static final String GoodFriendList = "/goodFriend/goodFriendList"; //发现朋友

    public static final String GoodFriendApplicationList = "/goodFriend/goodFriendApplicationList";//朋友申请列表

    public static final String RemoveGoodFriend = "/goodFriend/removeGoodFriend";//删除好友

    public static final String DelPraise = "/praise/delPraise";//取消点赞
    /**
     * Placed among the praise paths, but its value uses the /goodFriend stem and a longer route
     * name than the constant.
     */
    public static final String GoodFriendAppCount = "/goodFriend/goodFriendApplicationCount";//发现朋友申请数量
    public static final String DoPraise = "/praise/doPraise";//点赞
    public static final String QueryPraiseList = "/praise/queryPraiseList";//根据用户id查询点赞列表

    public static final String QueryIPraiseList = "/praise/queryIPraiseList";//根据用户id查询被点赞列表

    public static final String AddGoodFriendFeedback = "/goodFriend/addGoodFriendFeedback";//接口功能说明:朋友请求反馈处理


    /**
     * The path, queryUserActRollMenuList, shares nothing with the constant name UserFunc, so look
     * it up by value.
     */
    public static final String UserFunc = "/socialityUserInfo/queryUserActRollMenuList";

    public static final String StarVip = "/socialityUserInfo/queryUserStarlvlPrivilege";//查询用户星级特权

    public static final String QueryUserStarlvlInfo = "/socialityUserInfo/queryUserStarlvlInfo";//查询用户星级信息

    public static final String UserSignIn = "/sign/userSignIn";//用户签到
    public static final String FindSignList = "/sign/findSignList";//查询签到列表

    public static final String QueryRewardList = "/reward/queryRewardList";//查询“有奖诵读”列表
    /**
     * The constant is DoPlayTour, but its path is /reward/doReward, the same stem as the
     * reading-reward list above.
     */
    public static final String DoPlayTour = "/reward/doReward";//打赏

    //以下答题相关
    public static final String HavQeustion = "/question/havQeustion";//是否关联答题
    public static final String QueryQuestionTheme = "/question/queryQuestionTheme";//根据作品id查询答题题目
    public static final String SaveQuestionResult = "/question/saveQuestionResult";//保存答题结果
    public static final String Question_Index = "/question/index";//答题首页

    /**
     * Two /reward paths with no description, kept apart from the question group they follow.
     */
    public static final String HavReward = "/reward/havReward";

    public static final String DoRewardReceive = "/reward/doRewardReceive";

    //以下是评论相关
    public static final String QueryUserCommentAndReply = "/comment/queryUserCommentAndReply";//根据用户ID查询评论及回复
    public static final String SaveCommentAndReplyLike = "/comment/saveCommentAndReplyLike";//各种评论及回复点赞

    public static final String SaveUserComment = "/comment/saveUserComment";//保存用户评论

    /**
     * Named for service replies, but the value is the my-message list path, and it shares its stem
     * with UpdateMyMsgReadStatus below.
     */
    public static final String QueryServiceReply = "/comment/queryMyMessageList";//查询服务回复

    public static final String UpdateMyMsgReadStatus = "/comment/updateMyMsgReadStatus";//我的消息已读

    //以下是金币花园相关
    //金币花园用户信息
    public static final String GoldGardenIndex = "/gardenIndex/gardenIndex";//获取金币花园信息

    /**
     * The path ends in queryGoldGardenPickFruitInfomations, spelled that way, and the constant
     * name is shorter.
     */
    public static final String QueryGoldGardenPickFruitInfo = "/gardenIndex/queryGoldGardenPickFruitInfomations";//查询金币花园摘果

    //摘果子
    public static final String PickFruit = "/gardenFruit/pickFruit";//接口功能说明:摘果子

    //花园访客列表
    public static final String VisitList = "/gardenVisitor/visitList";

    public static final String GardenRankTop = "/gardenRank/gardenRankTop";//查询花园排行

    /**
     * QueryGUFList maps to queryGardenUserFriendList under /gardenRank.
     */
    public static final String QueryGUFList = "/gardenRank/queryGardenUserFriendList";//查询我的好友列表

    //查询排行城市
    public static final String GardenCityRank = "/gardenRank/gardenCityRank";

    //宠物商店
    public static final String PetsFromShop = "/gardenShop/queryAllPetsFromShop";//宠物商店

    /**
     * The newer pet-shop path differs entirely from the one in PetsFromShop, and both constants
     * remain defined.
     */
    public static final String PetsFromShopNew = "/gardenShop/queryPetGoods";//宠物商店


    //购买宠物
    public static final String BuyGardenShopPet = "/gardenShop/buyGardenShopPet";
    //切换宠宠物
    public static final String ChangeUserPetGuardGarden = "/gardenShop/changeUserPetGuardGarden";


    /**
     * These /account paths share their stem with QueryAccount near the login group.
     */
    public static final String QueryAccountItem = "/account/queryAccountItem";//查询账户余额消费情况
    public static final String QueryBalanceAccount = "/account/queryBalanceAccount";//查询账户余额情况
    public static final String QueryAccountXfqs = "/account/queryAccountXfqs";//查询消费趋势信息
    public static final String QueryAccountCzqs = "/account/queryAccountCzqs";//查询充值趋势信息
    public static final String QueryMyComboInfo = "/account/queryMyComboInfo";//查询我的套餐信息
    public static final String QueryMyOrderBusiness = "/account/queryMyOrderBusiness";//查询我的订购业务

    public static final String ToAccountInfo = "/account/toAccountInfo"; //我的账户页面

    //首页活动列表
    public static final String GetHomeActivityList = "/home/getHomeActivityList";
    //受理详情（查询订单）
    public static final String DoQueryMyOrder = "/home/doQueryMyOrder";

    /**
     * Despite the activity wording, this uses /home, whereas QueryActivityById below uses
     * /activityPageIndex.
     */
    public static final String QueryActivityByActivityId = "/home/queryActivityByActivityId"; //获取广告详情


    //营销活动中心

    public static final String QueryActivityById = "/activityPageIndex/queryActivityById";//根据ID查询活动信息

    public static final String DoActivityVisit = "/activityPageIndex/doActivityVisit";//活动浏览

    public static final String ToGoodsDetailPage = "/goodsPage/toGoodsDetailPage";//跳转到商品详情页面

    /**
     * From here through the questionnaire path, each description sits on the line after its
     * constant.
     */
    public static final String ToKdGoodsDetailPage = "/goodsPage/toKdGoodsDetailPage";
    //跳转到宽带详情页面

    public static final String ToRedEnvelopeRule = "/redEnvelopeRule/toRedEnvelopeRule";
    //查询红包规则

    public static final String DismantleRedEnvelope = "/redEnvelope/dismantleRedEnvelope";//拆分享红包

    public static final String ReroversionRedEnvelope = "/redEnvelope/reroversionRedEnvelope";
    //归还红包

    public static final String MistakeLlsUserEnterAccount = "/redEnvelope/mistakeLlsUserEnterAccount";
    //红包错误上报

    public static final String RedEnvelopeIndex = "/redEnvelopePage/redEnvelopeIndex";
    //跳转到红包页面

    public static final String QuestionIndex = "/questionSurvey/toQuestionSurveyPage";
    //跳转到问卷调查页面

    //邀请流量
    public static final String QueryInviteFlowInfo = "/selfInviteFlowIndex/queryInviteFlowInfo";//查询邀请流量信息
    /**
     * Invite-flow paths all use /selfInviteFlowIndex, and their route names follow the query/do
     * prefix pattern used across the file.
     */
    public static final String QueryInviteFlowList = "/selfInviteFlowIndex/queryInviteFlowList";//查询邀请流量列表
    public static final String DoGetInviteFlow = "/selfInviteFlowIndex/doGetInviteFlow";//领取邀请流量
    public static final String DoInviteFlowGold = "/selfInviteFlowIndex/doInviteFlowGold";//邀请流量金币
    public static final String DoBindInviteFlow = "/selfInviteFlowIndex/doBindInviteFlow";//绑定邀请
    /**
     * Like the other paths, this one has a leading "/", so it can be appended directly to a module
     * prefix.
     */
    public static final String ToBindInviteFlow = "/selfInviteFlowIndex/toBindInviteFlow";//跳转到绑定邀请页面

    //以下为商品内容
    //商品接口
    public static final String QueryShelfGoodsList = "/goods/queryShelfGoodsList";//接口功能说明:首页查询话费面值接口
    /**
     * The value is queryCreditsGoodsList, which does not mirror the constant name.
     */
    public static final String QueryShelfAndSalesGoodsList = "/goods/queryCreditsGoodsList";//接口功能说明:查询积分商品列表

    //宽带商品查询
    public static final String QueryKdWIfiShelfGoodsList = "/goods/queryKdWIfiShelfGoodsList";//接口功能说明:查询宽带WIFI商品

    //商品接口
    public static final String GetMenuDiscountList = "/home/getMenuDiscountList";//接口功能说明:商品接口

    //兑换接口
    public static final String QueryCreditsExchangeList = "/exchange/queryCreditsExchangeList";

    // 我的反馈
    public static final String AddFeedBack = "/feedBack/addFeedBack";//添加反馈

    // 反馈类型
    public static final String ToFaqListByType = "/faq/toFaqListByType";//查询反馈类型

    //基础配置
    public static final String QueryVersionUpgrade = "/versionUpgrade/queryVersionUpgrade";//接口功能说明:查询版本升级信息

    /**
     * Share logging and share info both use /share, though comment headings split them apart.
     */
    public static final String AddShareLog = "/share/addShareLog";//分享日志

    //分享
    public static final String GetShareInfo = "/share/getShareInfo";//根据类型查询分享信息

    //任务访问日志
    public static final String AddTaskVisitLog = "/taskVisitLog/addTaskVisitLog";

    //翼流量集团/教育账号迁移
    public static final String MigrationUserAccount = "/sso/migrationUserAccount";

    /**
     * Parental control and the water-bill payment share the /sso stem with the account migration
     * path above.
     */
    public static final String ParentalControl = "/sso/parentalControl";//家长控制

    public static final String WingPaymentOfWater = "/sso/wingPaymentOfWater";//翼支付缴水费

    /**
     * Opening a box uses /sign, the same stem as UserSignIn and FindSignList.
     */
    public static final String UserOpenBox = "/sign/userOpenBox";//用户开宝箱

    //首页提示
    public static final String QueryHomeRemind = "/home/queryHomeRemind";

    //首页弹框
    public static final String QueryHomeDialog = "/home/queryHomeDialog";

    public static final String BindCoWorkerNumber = "/bindCoWorker/bindCoWorkerNumber";//绑定协同人

    /**
     * The wallet constants from here to UpdateFWPwdByRCode all use /flowwallet and name their
     * routes with a do prefix.
     */
    public static final String FlowDispatch = "/flowwallet/doFlowDispatch";//流量兑换支付通道

    public static final String AddFWAccount = "/flowwallet/doAddFlowWalletAccount";//添加钱包账户

    public static final String CheckPassWordIsSet = "/flowwallet/doCheckPassWordIsSet";//判断用户是否设置钱包密码

    public static final String SetFlowWalletPassword = "/flowwallet/doSetFlowWalletPassword";//设置钱包密码

    public static final String CheckFlowWalletPassword = "/flowwallet/doCheckFlowWalletPassword";//校验钱包密码

    public static final String UpdateFlowWalletPassword = "/flowwallet/doUpdateFlowWalletPassword";//钱包密码修改

    /**
     * Resetting a password by code involves three separate paths: getting the code, checking it
     * and resetting with it. Nothing here enforces the order in which they are called.
     */
    public static final String GetFWPwdRCode = "/flowwallet/doGetFlowWallPasswordRandomCode"; //获取钱包密码忘记密码重置验证码

    public static final String CheckRandomCode = "/flowwallet/doCheckRandomCode"; //校验金额包随机验证码是否正确

    public static final String UpdateFWPwdByRCode = "/flowwallet/doUpdateFlowWalletPasswordByRandomCode";//通过验证码重置钱包密码

    /**
     * Flow extraction and the immediate-arrival notice use their own stems, outside /flowwallet.
     */
    public static final String ExtractFlow = "/flowExtract/extractFlow";//提取流量

    public static final String NotifyFlowImmediateAccount = "/notifyCallBack/notifyFlowImmediateAccount";//流量即时到账通知

    public static final String AddWifiLoginLog = "/wifi/addWifiLoginLog"; //WIFI 认证日志

    public static final String QueryTimeLong = "/wifi/queryTimeLong";//查询WIFI时长

    /**
     * Adding, listing and deleting family members share /familyMember, the stem also used by
     * DoVerifCodeIssue below.
     */
    public static final String AddBindingMember = "/familyMember/addBindingMember";//新增家庭成员

    public static final String QueryFamilyMemberAccountInfos = "/familyMember/queryFamilyMemberAccountInfos";//获取家庭成员的账户信息列表

    public static final String DeleteFamilyMember = "/familyMember/deleteFamilyMember";//删除家庭成员

    /**
     * The two paths after this one extend its value, /lls/accountInfo, with a further segment.
     */
    public static final String AccountInfo = "/lls/accountInfo"; //查询实名信息接口,查询用户是否实名信息。

    public static final String QueryAccountllsQry = "/lls/accountInfo/queryAccountllsQry";

    public static final String UpdatePushAccountInfo = "/lls/accountInfo/updatePushAccountInfo";//更新推送账户信息

    /**
     * Fetching the image code uses /accept while checking it uses /familyMember, so the pair spans
     * two stems.
     */
    public static final String DoVerifCodeImage = "/accept/doVerifCodeImage"; //查询图片验证码接口,查询图片验证码。

    public static final String DoVerifCodeIssue = "/familyMember/doVerifCodeIssue"; //图片验证码校验接口,校验图片验证码是否正确。

    /**
     * These are back under /flowwallet, and the goods list here is distinct from the /goods shelf
     * queries.
     */
    public static final String BuyVirtualGoods = "/flowwallet/doBuyVirtualGoods";//virtualgoods购买
    public static final String QueryGoodsList = "/flowwallet/queryGoodsList";//接口功能说明:钱包查询商品

    public static final String QueryFlowFluxoinDetail = "/flowwallet/queryFlowFluxoinDetail";//接口功能说明:流量转入、转出详情

    /**
     * SMS and voice codes share /sms, and their descriptions are on the following lines.
     */
    public static final String SendSms = "/sms/doSendSms";
    //注册校验短信验证获取接口

    public static final String SendVoiceSms = "/sms/sendVoiceSms";
    //注册校验语音验证获取接口

    //热门应用
    public static final String QueryHotApp = "/selfApp/queryHotApp";
    public static final String SelectHotApp = "/selfApp/selectHotApp";

    //针对 活动页入口配置
    public static final String ActivityIsShow = "/activityPageIndex/queryIsShowContext";

    /**
     * The path is longer than the constant name and spells out the version-code and OS filter.
     */
    public static final String QueryWifiByVersionAndOs = "/wifiManage/queryWifiManageByVersionCodeAndOs";

    /**
     * The /menu stem also covers the broadband speed log and the rank, extension and run-speed
     * queries through to the end of the class.
     */
    public static final String InsertBroadBandSpeedLog = "/menu/insertBroadBandSpeedLog";

    public static final String QueryBroadBandSpeedRankInfo = "/menu/queryBroadBandSpeedRankInfo";

    public static final String QueryBroadBandExt = "/menu/queryBroadBandExt";

    public static final String QueryRunSpeed = "/menu/queryRunSpeed";

    public static final String QueryRunSpeedUp = "/menu/queryRunSpeedUp";

}
