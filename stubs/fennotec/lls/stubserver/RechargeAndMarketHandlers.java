package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.Set;

/**
 * Stand-in for the app's server: the recharge page's discount and vouchers, WeChat pay's
 * prepay order (unpaid: WeChat can't be reached) and the
 * recharge records (RechargeMainAty, RechargeRecordsAty), the credit exchange records (IntegralRecordsAty),
 * the calls' flow pack (offered until taken, once an account), the flow order shelves (FlowOrderMainAty) and a
 * goods' order page (jyf.order.ActDealWithTraffic's web view, HTML) and its order's pay page (待支付: nothing pays it),
 * the older order screen's goods and its order by SMS code (jay.order.ActDealWithTraffic, DealWithTrafficUtil_T),
 * a message's intro and the shelves' goods it recommends (MyMsgIntroAty), the app market (AppMarketAty,
 * AppClassFragment, AppDetailAty, the download report) and the gold tab (tony.GoldMainFragment: the gold and
 * its log's sums, open tasks, today's sign-in, the questionnaire, the market's apps as hot apps, the account's
 * tribe and entering the league, the last three from WalletAndGoldHandlers' answers). Older requests under /api, answered
 * {result:{code,message},...}; code 90000 for an unknown token. The shelves and the market's apps are the
 * stand-in's own catalogues; the records and messages are the account's.
 */
final class RechargeAndMarketHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int REFUSED = 0;
    /** The answer's code for a list with nothing in it (no credit exchanged yet). */
    private static final int NO_RECORDS = 888;
    /** The calls' flow pack, in MB. */
    private static final long CALL_FLOW_MB = 500;
    private static final int PAGE_SIZE = 10;
    /** The recharge discount: what 1 yuan of credit costs. */
    private static final double DISCOUNT = 0.98;
    /** WeChat pay's prepay order: its codes, the salt its and the app's MD5 signs end with, the app's WeChat
     * app id (WXPayTools) and the merchant's id. */
    private static final int WX_ORDERED = 0, WX_REFUSED = 1;
    private static final String WX_SIGN_SALT = "YOUR_SIGN_SALT", WX_APP_ID = "YOUR_WECHAT_APP_ID",
            WX_PARTNER_ID = "1900000109";

    /** The order shelves: shelf id, shelf name, then goods as id, name, price in yuan. */
    private static final Object[][] SHELVES = {
            {11L, "流量包", new Object[][]{{101L, "100M流量包", "10"}, {102L, "500M流量包", "30"}}},
            {12L, "语音包", new Object[][]{{201L, "100分钟语音包", "10"}}},
    };
    /** The market's groups: id, name. */
    private static final String[][] GROUPS = {{"G1", "工具"}, {"G2", "游戏"}};
    /** The market's apps: id, group, name, size, description, star level (1 to 5). */
    private static final String[][] APPS = {
            {"A1", "G1", "流量助手", "3.2M", "查流量、办套餐", "5"},
            {"A2", "G1", "手机管家", "8.5M", "清理与安全", "4"},
            {"A3", "G2", "消消乐", "25M", "休闲小游戏", "4"},
    };

    private RechargeAndMarketHandlers() {
    }

    static void register(final StubServer s) {
        // ---- recharge (FragRechargeLeft): the discount, the number's vouchers; /api/lls/queryPayCostLog/{token}
        s.route("/api/page/query/payDiscountConfig", req -> {
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("discount", DISCOUNT);
            // with no backslash: the app's TaskHandler strips them from the reply
            answer.addProperty("regular", "^1[3-9][0-9]{9}$");
            return answer;
        });
        // /api/page/query/newVoucher/{token}/{accNbr}: the vouchers of the number to recharge
        s.prefix("/api/page/query/newVoucher/", req -> {
            String[] rest = req.rest();
            if (s.session(rest[0]) == null) {
                return outTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", vouchers(rest.length > 1 ? s.account(rest[1]) : null));
            return answer;
        });
        s.prefix("/api/lls/queryPayCostLog/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            for (int i = account.recharges.size() - 1; i >= 0; i--) {
                Account.Order paid = account.recharges.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("accNbr", paid.name);
                row.addProperty("payMoney", paid.amount.toPlainString());
                row.addProperty("payTime", "");
                row.addProperty("payState", "充值成功");
                list.add(row);
            }
            JsonObject answer = StubServer.result(1, list.size() == 0 ? "暂无充值记录" : "成功");
            answer.addProperty("message", "共" + list.size() + "笔充值记录");
            answer.add("payList", list);
            return answer;
        });

        // ---- WeChat pay's prepay order (RechargeInformationPop): GET pay.example/weixin/toLlsWxPay?wapjson= Base64 of
        // {ACCNBR,ACCTYPE,AMOUNT,CHANNELID,LOGINNBR,VOUCHERACTID,SIGN}, SIGN the MD5 of the fields joined by "$" and
        // the salt; answered with the order for WeChat to pay, signed the same way. WeChat can't be reached: unpaid.
        s.route("/weixin/toLlsWxPay", req -> {
            JsonObject in;
            try {
                in = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(String.valueOf(req.param("wapjson"))),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.result(WX_REFUSED, "参数错误");
            }
            String accNbr = text(in, "ACCNBR"), amount = text(in, "AMOUNT"), login = text(in, "LOGINNBR");
            String sign = md5(accNbr + "$" + text(in, "ACCTYPE") + "$" + amount + "$" + text(in, "VOUCHERACTID") + "$"
                    + text(in, "CHANNELID") + "$" + login + WX_SIGN_SALT);
            if (s.account(login) == null || !sign.equals(text(in, "SIGN")) || number(amount) <= 0) {
                return StubServer.result(WX_REFUSED, "订单信息有误");
            }
            // the order takes the voucher it uses from the number recharged
            String voucher = text(in, "VOUCHERACTID");
            Account topped = s.account(accNbr);
            if (!voucher.isEmpty() && (topped == null || !topped.vouchers.removeIf(v -> v.id.equals(voucher)))) {
                return StubServer.result(WX_REFUSED, "优惠券不可用");
            }
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String oid = "WX" + timestamp + accNbr;
            String[] order = {WX_APP_ID, nonce, oid, WX_PARTNER_ID, "wx" + md5(oid + nonce).substring(0, 28),
                    timestamp, accNbr + "-" + amount + "-" + timestamp};
            JsonObject answer = StubServer.result(WX_ORDERED, "下单成功");
            String[] names = {"appid", "nonce_str", "oid", "partnerid", "prepayid", "timestamp", "webOrder"};
            for (int i = 0; i < names.length; i++) {
                answer.addProperty(names[i], order[i]);
            }
            answer.addProperty("sign", md5(String.join("$", order) + WX_SIGN_SALT));
            return answer;
        });

        // ---- the credit exchange records (IntegralRecordsAty): /api/lls/queryIntegralLog/{token}, newest first
        s.prefix("/api/lls/queryIntegralLog/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            long total = 0;
            for (int i = account.creditLog.size() - 1; i >= 0; i--) {
                String[] log = account.creditLog.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("oderDate", log[0]);
                row.addProperty("specName", log[1]);
                row.addProperty("integral", "-" + log[2]);
                list.add(row);
                total += number(log[2]);
            }
            JsonObject answer = list.size() == 0 ? StubServer.result(NO_RECORDS, "暂无兑换记录")
                    : StubServer.result(1, "成功");
            answer.addProperty("message", "共兑换" + list.size() + "次，使用" + total + "积分");
            answer.addProperty("integralTotalNum", String.valueOf(total));
            answer.add("integralList", list);
            return answer;
        });

        // ---- the calls' flow pack (CallMainAty, FragCallMainRight): offered (code 1) until the account takes it,
        // /checkIsOrder_5G/{token}; taken once (form: token), its flow added to the month's allowance
        final Set<String> callFlowTaken = new HashSet<String>();
        s.prefix("/api/lls/checkIsOrder_5G/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            return callFlowTaken.contains(account.accNbr) ? StubServer.result(REFUSED, "您已领取过通话流量包")
                    : StubServer.result(1, "可领取通话流量包");
        });
        s.route("/api/lls/xj_flowOrder_5G", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            if (!callFlowTaken.add(account.accNbr)) {
                return StubServer.result(REFUSED, "您已领取过通话流量包");
            }
            account.flowTotalMb += CALL_FLOW_MB;
            return StubServer.result(1, "领取成功，" + CALL_FLOW_MB + "M通话流量已到账");
        });

        // ---- flow orders (OrderLeftFragmentNew): /api/lls/queryNewShelvesList/{token}
        s.prefix("/api/lls/queryNewShelvesList/", req -> {
            if (s.session(req.rest) == null) {
                return outTime();
            }
            JsonArray down = new JsonArray();
            for (Object[] shelf : SHELVES) {
                JsonObject two = new JsonObject();
                two.addProperty("downId", (Long) shelf[0]);
                two.addProperty("downName", (String) shelf[1]);
                two.add("goods", shelfGoods(shelf));
                down.add(two);
            }
            JsonObject one = new JsonObject();
            one.add("downShelves", down);
            JsonArray shelves = new JsonArray();
            shelves.add(one);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("shelves", shelves);
            return answer;
        });

        // the order page of a shelf's goods (jyf.order.ActDealWithTraffic posts token, goodsId, channelCode, orderType,
        // dataSource): its name and price and the order form; an unknown token goes to the page's bridge (Android)
        s.route("/api/lls/pageGoodDetail", req -> {
            Object[] goods = findGoods(req.param("goodsId"));
            if (s.session(req.param("token")) == null) {
                return StubServer.page("流量包办理", "<script>Android.onPageTokenOut('登录已超时，请重新登录');</script>");
            }
            if (goods == null) {
                return StubServer.page("流量包办理", "<p>该商品已下架</p>");
            }
            return StubServer.page("流量包办理", "<h1>" + goods[1] + "</h1><p>价格：" + goods[2] + "元</p>"
                    + "<form method=\"post\" action=\"/api/lls/pageGoodOrder\">"
                    + "<input type=\"hidden\" name=\"token\" value=\"" + req.param("token") + "\">"
                    + "<input type=\"hidden\" name=\"goodsId\" value=\"" + goods[0] + "\">"
                    + "<button type=\"submit\">立即订购</button></form>");
        });
        // the order page's order: kept as 待支付 ({order id, number, goods}), it waits on the pay site, where
        // nothing pays it
        final List<Object[]> goodOrders = new ArrayList<Object[]>();
        s.route("/api/lls/pageGoodOrder", req -> {
            Account account = s.session(req.param("token"));
            Object[] goods = findGoods(req.param("goodsId"));
            if (account == null) {
                return StubServer.page("流量包办理",
                        "<script>Android.onHandleTokenOut('{\"id\":\"1\",\"name\":\"登录已超时，请重新登录\"}');</script>");
            }
            if (goods == null) {
                return StubServer.page("流量包办理", "<p>该商品已下架</p>");
            }
            String orderId = "GO" + (goodOrders.size() + 1);
            goodOrders.add(new Object[] {orderId, account.accNbr, goods});
            return StubServer.page("流量包办理", "<p>订单已提交：" + goods[1] + "，" + goods[2] + "元，待支付</p>"
                    + "<a href=\"http://pay.example/api/lls/payGoodOrder?orderId=" + orderId
                    + "\">去支付</a><button onclick=\"Android.showToast()\">返回首页</button>");
        });
        // its 去支付: the pay site shows the order as kept, still 待支付
        s.route("/api/lls/payGoodOrder", req -> {
            for (Object[] order : goodOrders) {
                if (order[0].equals(req.param("orderId"))) {
                    Object[] goods = (Object[]) order[2];
                    return StubServer.page("订单支付", "<p>订单号：" + order[0] + "</p><p>号码：" + order[1] + "</p><p>"
                            + goods[1] + "，" + goods[2] + "元</p><p>订单状态：待支付</p>");
                }
            }
            return StubServer.page("订单支付", "<p>订单不存在</p>");
        });

        // a shelf's goods as the older order screen (jay.order.ActDealWithTraffic) shows it:
        // /queryNewFlowPackageByProductCode/{token}/{goodsId}, isOrder 0 once the account has ordered it, else 1
        s.prefix("/api/lls/queryNewFlowPackageByProductCode/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outTime();
            }
            Object[] goods = findGoods(rest.length > 1 ? rest[1] : null);
            if (goods == null) {
                return StubServer.result(REFUSED, "该商品已下架");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("id", (Long) goods[0]);
            entity.addProperty("accNbr", account.accNbr);
            entity.addProperty("showName", (String) goods[1]);
            entity.addProperty("tariffDesc", goods[2] + "元/月");
            entity.addProperty("isOrder", ordered(account, goods) ? 0 : 1);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("goods", entity);
            return answer;
        });
        // its order (DealWithTrafficUtil_T): /randomcode/{token} sends the SMS code, /newCheckPasswordAndOrder
        // (form: token, goodsId, password the code) orders the goods, charged to this month's orders
        s.prefix("/api/lls/randomcode/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            s.sendSmsCode(account.accNbr);
            return StubServer.result(1, "验证码已发送至" + account.accNbr);
        });
        s.route("/api/lls/newCheckPasswordAndOrder", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            Object[] goods = findGoods(req.param("goodsId"));
            if (!s.useSmsCode(account.accNbr, req.param("password"))) {
                return StubServer.result(REFUSED, "验证码错误，请重新输入");
            }
            if (goods == null) {
                return StubServer.result(REFUSED, "该商品已下架");
            }
            if (ordered(account, goods)) {
                return StubServer.result(REFUSED, "您已订购" + goods[1]);
            }
            account.orders.add(new Account.Order((String) goods[1], new java.math.BigDecimal((String) goods[2])));
            return StubServer.result(1, "订购成功，" + goods[1] + "已生效");
        });

        // ---- the messages intro (MyMsgIntroAty): a message (by the id my messages list it with),
        // /queryMessageInfo/{token}/{messageId}; and the goods it recommends (form: token, cityCode, scene):
        // the first shelf's as monthly packs, the second's as add-on packs
        s.prefix("/api/lls/queryMessageInfo/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outTime();
            }
            long id = rest.length > 1 ? number(rest[1]) : -1;
            int position = account.messageIds().indexOf(id);
            if (position < 0) {
                return StubServer.result(REFUSED, "消息不存在");
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", id);
            message.addProperty("messageId", String.valueOf(id));
            message.addProperty("title", "系统消息");
            message.addProperty("contentText", account.messages.get(position));
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("messageInfo", message);
            return answer;
        });
        s.route("/api/lls/querypersonpushlist", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            JsonObject consumption = new JsonObject();
            consumption.addProperty("userName", account.name.isEmpty() ? account.accNbr : account.name);
            consumption.addProperty("icon", "");
            JsonObject info = new JsonObject();
            info.add("consumption", consumption);
            info.addProperty("totalFlow", String.valueOf(account.flowTotalMb));
            info.add("mothList", shelfGoods(SHELVES[0]));
            info.add("snacksList", shelfGoods(SHELVES[1]));
            info.add("integralList", new JsonArray());
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("info", info);
            return answer;
        });

        // ---- the app market: /queryHomeInfo/{os}, /queryAppInfo/{groupId}/{page}/{os},
        // /queryAppDetailInfo/{token}/{appId}/{os}
        s.prefix("/api/lls/queryHomeInfo/", req -> {
            JsonArray banners = new JsonArray();
            JsonObject banner = new JsonObject();
            banner.addProperty("appId", APPS[0][0]);
            banner.addProperty("appBanner", "");
            banners.add(banner);
            JsonObject homeImg = StubServer.result(1, "成功");
            homeImg.add("homeImg", banners);
            JsonArray groups = new JsonArray();
            for (String[] g : GROUPS) {
                JsonObject group = new JsonObject();
                group.addProperty("id", g[0]);
                group.addProperty("groupName", g[1]);
                groups.add(group);
            }
            JsonObject appGroup = StubServer.result(1, "成功");
            appGroup.add("appGroup", groups);
            JsonObject answer = new JsonObject();
            answer.add("homeImgResult", homeImg);
            answer.add("appGroupResult", appGroup);
            return answer;
        });
        s.prefix("/api/lls/queryAppInfo/", req -> {
            String[] rest = req.rest();
            int page = rest.length > 1 ? (int) Math.max(1, number(rest[1])) : 1;
            JsonArray all = new JsonArray();
            for (String[] app : APPS) {
                if (app[1].equals(rest[0])) {
                    all.add(app(app));
                }
            }
            if (all.size() == 0) {
                return StubServer.result(REFUSED, "没有这个分类");
            }
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                rows.add(all.get(i));
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("nowPager", page);
            pager.addProperty("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("appInfo", rows);
            answer.add("page", pager);
            return answer;
        });
        s.prefix("/api/lls/queryAppDetailInfo/", req -> {
            String[] rest = req.rest();
            if (s.session(rest[0]) == null) {
                return outTime();
            }
            String[] app = rest.length > 1 ? find(rest[1]) : null;
            if (app == null) {
                return StubServer.result(REFUSED, "应用不存在");
            }
            JsonObject detail = app(app);
            detail.addProperty("appSize", app[3]);
            detail.addProperty("groupName", find(GROUPS, app[1]));
            detail.addProperty("versionDesc", "1.0");
            detail.add("appPicture", new JsonArray());
            JsonArray guess = new JsonArray();
            for (String[] other : APPS) {
                if (other[1].equals(app[1]) && !other[0].equals(app[0])) {
                    guess.add(app(other));
                }
            }
            detail.add("appGuess", guess);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("appDetailInfo", detail);
            return answer;
        });
        // the download report: counted for a known app (form: token, appId)
        s.route("/api/lls/downloadAppStatistical/", req -> {
            if (s.session(req.param("token")) == null) {
                return outTime();
            }
            return find(String.valueOf(req.param("appId"))) == null ? StubServer.result(REFUSED, "应用不存在")
                    : StubServer.result(1, "成功");
        });

        // ---- the gold tab (tony.GoldMainFragment): the account's gold and what it got and spent (gold log),
        // form: token
        s.route("/api/lls/queryTaoHomeGold", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            long plus = 0;
            long minus = 0;
            for (String[] log : account.goldLog) {
                if ("PLUS".equals(log[0])) {
                    plus += number(log[2]);
                } else {
                    minus += number(log[2]);
                }
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("cionTotal", String.valueOf(account.goldCoins));
            answer.addProperty("coinPlus", String.valueOf(plus));
            answer.addProperty("coinMinus", String.valueOf(minus));
            return answer;
        });
        // the tasks still open: today's sign-in and each market app not yet downloaded for its gold; taskFlag 1
        // (the bill-pay task) until the account has paid a recharge
        s.route("/api/lls/queryTaoHomeCount", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            int count = account.signedInToday ? 0 : 1;
            for (String[] app : APPS) {
                count += account.goldRewardedApps.contains(app[0]) ? 0 : 1;
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("taskCount", String.valueOf(count));
            answer.addProperty("taskFlag", account.recharges.isEmpty() ? 1 : 0);
            return answer;
        });
        // whether today's sign-in is still to do (code 1) or done (0); the main page asks too
        s.route("/api/lls/isSignin", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            return account.signedInToday ? StubServer.result(REFUSED, "今天已签到") : StubServer.result(1, "今天可签到");
        });
        // the questionnaire's web page, state Y while the account has the questionnaire (WalletAndGoldHandlers') to answer
        s.route("/api/lls/queryQuestionInfo", req -> {
            if (s.session(req.param("token")) == null) {
                return outTime();
            }
            int code = ask(s, req, "/api/lls/queryQuestionnaireInfo/", req.param("token"))
                    .getAsJsonObject("result").get("code").getAsInt();
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("state", code == 1 ? "Y" : "N");
            answer.addProperty("url", "http://wap.example/questionnaire");
            return answer;
        });
        // the hot apps: the market's, /queryAppHot/{token}/{os}
        s.prefix("/api/lls/queryAppHot/", req -> {
            if (s.session(req.rest()[0]) == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            for (String[] app : APPS) {
                JsonObject row = new JsonObject();
                row.addProperty("id", app[0]);
                row.addProperty("appName", app[2]);
                row.addProperty("appBanner", "");
                row.addProperty("appDesc", app[4]);
                row.addProperty("urlPath", "http://app.example/apk/" + app[0] + ".apk");
                row.addProperty("visitCode", "TJB_APP_" + app[0]);
                row.addProperty("starLevel", app[5]);
                row.addProperty("appSize", app[3]);
                list.add(row);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", list);
            return answer;
        });
        // the account's tribe (WalletAndGoldHandlers' gold league), /queryMyUserTribe/{token}: the tribe, its treasure box
        // (type 2 to open, 1 locked) and a member's forgotten gold to grab (type 4); code 0 outside a tribe
        s.prefix("/api/lls/queryMyUserTribe/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            JsonObject answer = ask(s, req, "/api/lls/queryUserTribe/", req.rest);
            if (!answer.has("tribe")) {
                return StubServer.result(REFUSED, "你还没有加入部落");
            }
            JsonArray list = new JsonArray();
            JsonObject box = ask(s, req, "/api/lls/queryTreasureBox/", req.rest + "/" + account.tribeId);
            list.add(tribeRow("S".equals(box.get("boxState").getAsString()) ? "2" : "1",
                    box.get("description").getAsString()));
            JsonObject pillage = ask(s, req, "/api/lls/queryPillageList/", req.rest);
            if (pillage.has("list")) {
                JsonObject bag = pillage.getAsJsonArray("list").get(0).getAsJsonObject();
                list.add(tribeRow("4", bag.get("name").getAsString() + "忘了捐金币，还剩"
                        + bag.get("pillageGoldNum").getAsString() + "金币可抢"));
            }
            answer.add("list", list);
            return answer;
        });
        // entering the gold league: /checkTribeUser/{token}, state Y with the tribe for a member; code 2 for an account
        // not yet registered in it (Account.tribeNickname)
        s.prefix("/api/lls/checkTribeUser/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            if (account.tribeId == null && account.tribeNickname == null) {
                return StubServer.result(2, "你还没有注册淘金部落");
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("state", account.tribeId == null ? "N" : "Y");
            answer.addProperty("tribeId", account.tribeId == null ? "" : account.tribeId);
            return answer;
        });
        // a member's visit to the tribe (form: token, tribeId)
        s.route("/api/lls/saveTribeOnMemberLog", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            return account.tribeId != null && account.tribeId.equals(req.param("tribeId"))
                    ? StubServer.result(1, "访问已记录") : StubServer.result(REFUSED, "你不是该部落的成员");
        });
    }

    /** Another handler's answer to this request with the path's rest set to rest. */
    private static JsonObject ask(StubServer s, StubServer.Req req, String path, String rest) {
        String was = req.rest;
        req.rest = rest;
        try {
            return s.route(path).handle(req).getAsJsonObject();
        } finally {
            req.rest = was;
        }
    }

    /** A row of the gold tab's tribe list. */
    private static JsonObject tribeRow(String type, String description) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("description", description);
        return row;
    }

    /** A goods of the shelves by its id: id, name, price in yuan; null for none. */
    private static Object[] findGoods(String goodsId) {
        for (Object[] shelf : SHELVES) {
            for (Object[] g : (Object[][]) shelf[2]) {
                if (String.valueOf(g[0]).equals(goodsId)) {
                    return g;
                }
            }
        }
        return null;
    }

    /** Whether the account has an order of the goods (by its name). */
    private static boolean ordered(Account account, Object[] goods) {
        for (Account.Order order : account.orders) {
            if (order.name.equals(goods[1])) {
                return true;
            }
        }
        return false;
    }

    /** A shelf's goods, priced in yuan ("C"). */
    private static JsonArray shelfGoods(Object[] shelf) {
        JsonArray goods = new JsonArray();
        for (Object[] g : (Object[][]) shelf[2]) {
            JsonObject item = new JsonObject();
            item.addProperty("id", (Long) g[0]);
            item.addProperty("name", (String) g[1]);
            item.addProperty("icon", "");
            item.addProperty("originalPrirce", (String) g[2]);
            item.addProperty("sellPriceType", "C");
            goods.add(item);
        }
        return goods;
    }

    private static JsonObject app(String[] app) {
        JsonObject row = new JsonObject();
        row.addProperty("appId", app[0]);
        row.addProperty("appName", app[2]);
        row.addProperty("appDesc", app[4]);
        row.addProperty("appIcon", "");
        row.addProperty("androidPath", "app.example/apk/" + app[0] + ".apk");
        row.addProperty("downloadGold", 10);
        return row;
    }

    private static String[] find(String appId) {
        for (String[] app : APPS) {
            if (app[0].equals(appId)) {
                return app;
            }
        }
        return null;
    }

    private static String find(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row[1];
            }
        }
        return "";
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The vouchers an account holds (none for a number without one), as the recharge pages list them. */
    static JsonArray vouchers(Account account) {
        JsonArray list = new JsonArray();
        for (Account.Voucher v : account == null ? java.util.Collections.<Account.Voucher>emptyList() : account.vouchers) {
            JsonObject row = new JsonObject();
            row.addProperty("voucheractId", v.id);
            row.addProperty("voucher_name", v.name);
            row.addProperty("price", String.valueOf(v.price));
            row.addProperty("endtime", v.endTime);
            row.addProperty("state", "E"); // usable
            row.addProperty("selectState", "0");
            list.add(row);
        }
        return list;
    }

    private static JsonObject outTime() {
        return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
    }
}
