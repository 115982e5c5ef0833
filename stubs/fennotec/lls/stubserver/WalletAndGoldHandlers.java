package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: my package (MyComboAty), the flow wallet's red
 * bags (FBWalletAty, FBMyRedPacketsAty, FBDetailAty; a packet is taken on the bag's share page) and its flow
 * taken into the allowance, the flow packs on sale (FBMainAty), the daily
 * sign-in and the gold log it feeds (GoldSignNewAty, GoldDetailAty, ExchangeRecordAty), the share page
 * (ShareSNSAty, ResideShareAty), the questionnaire (QuestionnaireAty) and the gold league (GlMyLeagueAty,
 * GlLeagueInfoAty, LLSTribeCoffersAty, FirstEntryPanGold's tribe list, the tribe's activity). Older token requests, answered {result:{code,message},...}; code
 * 90000 for an unknown token. Red bags, orders, streaks and donation asks live here, one
 * set per server; tribe membership, gifts and the gold log are on the accounts (tribeId, tribeDonated, goldLog).
 */
final class WalletAndGoldHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int REFUSED = 0;
    private static final int PAGE_SIZE = 10;
    private static final java.util.Random RANDOM = new java.util.Random();

    /** The gold that unlocks a tribe's treasure box. */
    private static final long BOX_UNLOCK = 100;
    /** The questionnaire: each question's selectType (1 one answer, 2 several), title and options. */
    private static final String[][] QUESTIONS = {
            {"1", "你每月大约用多少流量？", "1G以下", "1G到5G", "5G以上"},
            {"2", "你常用流流顺的哪些功能？", "查流量", "领金币", "发红包"},
    };
    private static final int QUESTIONNAIRE_ID = 1;
    private static final int QUESTIONNAIRE_GOLD = 20;
    /** What a member asks for, and what one gift gives. */
    private static final int ASK_GOLD = 10;
    private static final int DONATE_GOLD = 1;
    /** The most gold a forgotten bag holds. */
    private static final long PILLAGE_GOLD = 10;
    /** The tribes: id, name, motto. */
    private static final String[][] TRIBES = {
            {"T1", "流量部落", "一起攒金币，一起开宝箱"},
            {"T2", "金币联盟", "人多力量大"},
    };
    /** What the share pages say of the app. */
    private static final String SHARE_TEXT = "流流顺，流量随心用，扫码下载";
    /** The gold league's nicknames: one of these, then the number's last six digits. */
    private static final String[] NICK_PREFIXES = {"淘金客", "金币侠", "流量达人"};
    private static final Map<String, String> REMINDERS = new java.util.HashMap<String, String>();

    static {
        REMINDERS.put("TRIBE_EXIT", "退出部落后，你捐出的金币将随你离开部落金库，确定退出吗？");
        // ActGoldMakeGold's two pages
        REMINDERS.put("TJBRHZJB", "每天摇一摇、完成问卷调查、邀请好友都可以赚金币，金币可兑换流量和话费");
        REMINDERS.put("SYLLYCSM", "套餐内流量用完后，超出部分按套餐外资费收取，建议及时订购流量包");
    }

    private WalletAndGoldHandlers() {
    }

    /** A flow red bag: sendType "1" normal (flowNum MB in each), "2" random (flowNum MB in all). */
    private static final class Bag {
        String id;
        String sender;
        String sendType;
        int bagNum;
        int flowNum;
        String time;
        /** Who took a packet, and how many MB. */
        final List<String[]> taken = new ArrayList<String[]>();

        int total() {
            return "1".equals(sendType) ? flowNum * bagNum : flowNum;
        }
    }

    /** The flow packs on sale: id, name, MB, price in yuan. */
    private static final String[][] GOODS = {
            {"FB100", "100M流量包", "100", "10"},
            {"FB300", "300M流量包", "300", "20"},
            {"FB1024", "1G流量包", "1024", "50"},
    };

    static void register(final StubServer s) {
        final Map<String, Bag> bags = new LinkedHashMap<String, Bag>();
        final List<String[]> flowOrders = new ArrayList<String[]>();

        // ---- MyComboAty: /lls/pagePackage (form: token); a tab for each service the package has
        s.route("/api/lls/pagePackage", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            JsonObject liuliang = service(account.flowTotalMb, account.flowRemainMb(), "国内流量", "M");
            liuliang.addProperty("isHideHead", "N");
            JsonObject bean = new JsonObject();
            bean.addProperty("saleName", account.flowTotalMb + "M流量套餐");
            bean.addProperty("accNbr", account.accNbr);
            bean.add("liuliang", liuliang);
            bean.add("yuyin", service(account.voiceTotalMin, Math.max(0, account.voiceTotalMin - account.voiceUsedMin), "国内通话", "分钟"));
            bean.add("duanxin", service(account.smsTotal, Math.max(0, account.smsTotal - account.smsUsed), "点对点短信", "条"));
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("account", bean);
            return answer;
        });
        // the daily flow chart: /newQueryBillNetworkDetail/{token}/{cityCode}/{queryMonth}, 0 this month (its use by
        // day, Account.flowUsedByDayMb), 1 and 2 the months before, of which no use is kept: code 888 with the message
        s.prefix("/api/lls/newQueryBillNetworkDetail/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            Calendar month = Calendar.getInstance();
            boolean current = rest.length < 3 || "0".equals(rest[2]);
            month.add(Calendar.MONTH, current ? 0 : -Integer.parseInt(rest[2]));
            JsonObject detail = new JsonObject();
            detail.addProperty("year", String.valueOf(month.get(Calendar.YEAR)));
            detail.addProperty("month", String.valueOf(month.get(Calendar.MONTH) + 1));
            detail.addProperty("day", String.valueOf(month.get(Calendar.DAY_OF_MONTH)));
            detail.addProperty("totalMonthFlow", String.valueOf(current ? account.flowUsedMb : 0));
            JsonArray days = new JsonArray();
            long[] used = current ? account.flowUsedByDayMb(month.get(Calendar.DAY_OF_MONTH)) : new long[0];
            for (int i = 0; i < used.length; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("time", String.valueOf(i + 1));
                day.addProperty("totalDayFlow", String.valueOf(used[i]));
                days.add(day);
            }
            detail.add("list", days);
            JsonObject answer = current ? StubServer.result(1, "成功") : StubServer.result(888, "暂无每日流量记录");
            answer.add("NetworkDetail", detail);
            return answer;
        });

        // ---- FBWalletAty: the wallet's MB and whether a pay password is set
        s.prefix("/api/lls/queryFlowWalletHome/", req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                JsonObject answer = outOfTime();
                answer.addProperty("pwdState", "N");
                return answer;
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("flowTotalNum", String.valueOf(account.flowWalletMb));
            answer.addProperty("pwdState", account.payPassword == null ? "N" : "Y");
            return answer;
        });
        s.prefix("/api/lls/queryFlowWalletHomeTask/", req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                return outOfTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("flowTotalNum", String.valueOf(account.flowWalletMb));
            return answer;
        });
        s.route("/api/lls/sendFlowWallet", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            if (account.payPassword == null || !account.payPassword.equals(req.param("password"))) {
                return StubServer.result(REFUSED, "钱包密码错误，请重新输入");
            }
            Bag bag = new Bag();
            bag.sendType = "2".equals(req.param("sendType")) ? "2" : "1";
            try {
                bag.bagNum = Integer.parseInt(req.param("bagNum"));
                bag.flowNum = Integer.parseInt(req.param("flowNum"));
            } catch (RuntimeException e) {
                return StubServer.result(REFUSED, "参数非法,请验证!");
            }
            if (bag.bagNum <= 0 || bag.flowNum <= 0 || ("2".equals(bag.sendType) && bag.bagNum > bag.flowNum)) {
                return StubServer.result(REFUSED, "红包数量或流量值不正确");
            }
            if (bag.total() > account.flowWalletMb) {
                return StubServer.result(REFUSED, "流量钱包余额不足");
            }
            account.flowWalletMb -= bag.total();
            bag.id = "FB" + (bags.size() + 1);
            bag.sender = account.accNbr;
            bag.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            bags.put(bag.id, bag);
            JsonObject answer = StubServer.result(1, "红包已包好，快分享给朋友吧");
            answer.addProperty("sendId", bag.id);
            answer.add("shareList", shareList(account, bag));
            return answer;
        });
        // 获取流量: flowNum MB out of the wallet into this month's allowance (the app sends no pay password, "-1")
        s.route("/api/lls/rechargeFlowOrder", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            long mb;
            try {
                mb = Long.parseLong(req.param("flowNum"));
            } catch (RuntimeException e) {
                return StubServer.result(REFUSED, "流量额度非法,请验证!");
            }
            if (mb <= 0) {
                return StubServer.result(REFUSED, "亲，请输入大于1的整数哦");
            }
            if (mb > account.flowWalletMb) {
                return StubServer.result(REFUSED, "流量钱包余额不足");
            }
            account.flowWalletMb -= mb;
            account.flowTotalMb += mb;
            return StubServer.result(1, mb + "M流量已放入本月流量，请查收");
        });
        // /queryFlowWalletList/{token}/{type}/{nowPager}: type 1 the bags I took from, 2 the bags I sent
        s.prefix("/api/lls/queryFlowWalletList/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            boolean sent = rest.length > 1 && "2".equals(rest[1]);
            int page = rest.length > 2 ? Math.max(1, Integer.parseInt(rest[2])) : 1;
            int sendCnt = 0, sendNum = 0, receiveCnt = 0, receiveNum = 0;
            JsonArray all = new JsonArray();
            List<Bag> newestFirst = new ArrayList<Bag>(bags.values());
            java.util.Collections.reverse(newestFirst);
            for (Bag bag : newestFirst) {
                if (bag.sender.equals(account.accNbr)) {
                    sendCnt++;
                    sendNum += bag.total();
                    if (sent) {
                        all.add(row(bag.id, bag.sender, bag.time, bag.total()));
                    }
                }
                for (String[] t : bag.taken) {
                    if (t[0].equals(account.accNbr)) {
                        receiveCnt++;
                        receiveNum += Integer.parseInt(t[1]);
                        if (!sent) {
                            all.add(row(bag.id, bag.sender, t[2], Integer.parseInt(t[1])));
                        }
                    }
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("year", new SimpleDateFormat("yyyy").format(new Date()) + "年");
            count.addProperty("sendCntMsg", String.valueOf(sendCnt));
            count.addProperty("sendNumMsg", String.valueOf(sendNum));
            count.addProperty("receiveCntMsg", String.valueOf(receiveCnt));
            count.addProperty("receiveNumMsg", String.valueOf(receiveNum));
            count.addProperty("src", "个");
            count.addProperty("unit", "M");
            JsonArray list = new JsonArray();
            JsonObject pager = page(all, page, list);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("flowCount", count);
            answer.add("page", pager);
            answer.add("list", list);
            return answer;
        });
        // /queryFlowWalletDetail/{token}/{sendId}/{iosAndroid}
        s.prefix("/api/lls/queryFlowWalletDetail/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            Bag bag = rest.length > 1 ? bags.get(rest[1]) : null;
            if (bag == null) {
                return StubServer.result(REFUSED, "红包不存在");
            }
            Account sender = s.account(bag.sender);
            int takenMb = 0;
            JsonArray list = new JsonArray();
            for (String[] t : bag.taken) {
                takenMb += Integer.parseInt(t[1]);
                JsonObject r = new JsonObject();
                r.addProperty("accNbr", t[0]);
                r.addProperty("flowNum", t[1]);
                r.addProperty("time", t[2]);
                list.add(r);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("id", bag.id);
            detail.addProperty("nameMsg", (sender == null || sender.name.isEmpty() ? bag.sender : sender.name) + "的流量红包");
            detail.addProperty("typeMsg", "1".equals(bag.sendType) ? "普通红包" : "随机红包");
            detail.addProperty("flowNumMsg", String.valueOf(bag.total()));
            detail.addProperty("unit", "M");
            detail.addProperty("detailMsg", "已领取" + bag.taken.size() + "/" + bag.bagNum + "个，共" + takenMb + "/" + bag.total() + "M");
            boolean mine = bag.sender.equals(account.accNbr);
            boolean left = bag.taken.size() < bag.bagNum;
            JsonObject button = new JsonObject();
            button.addProperty("msg", mine && left ? "红包还没领完，再分享给朋友吧" : "我也发个流量红包");
            button.addProperty("buttonMsg", mine && left ? "继续分享" : "发红包");
            button.addProperty("guideType", mine && left ? "1" : "2");
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("detail", detail);
            answer.add("buttonObj", button);
            answer.add("list", list);
            answer.add("shareList", shareList(sender == null ? account : sender, bag));
            return answer;
        });

        // a bag's share page (shareList's shareUrl, /flowBag/{sendId}), opened from the shared link: the bag, and its
        // form taking a packet into the flow wallet of the number typed (accNbr)
        s.prefix("/api/lls/flowBag/", req -> {
            Bag bag = bags.get(req.rest);
            if (bag == null) {
                return StubServer.page("流量红包", "<p>红包不存在</p>");
            }
            String taken = req.param("accNbr") == null ? "" : "<p>" + take(s, bag, req.param("accNbr")) + "</p>";
            Account sender = s.account(bag.sender);
            return StubServer.page("流量红包", "<h1>" + (sender.name.isEmpty() ? bag.sender : sender.name) + "的流量红包</h1><p>"
                    + ("1".equals(bag.sendType) ? "普通红包" : "随机红包") + "，共" + bag.total() + "M，已领取"
                    + bag.taken.size() + "/" + bag.bagNum + "个</p>" + taken + "<form method=\"post\">"
                    + "<input name=\"accNbr\" placeholder=\"手机号码\"><button type=\"submit\">领取流量</button></form>");
        });

        // ---- FBMainAty: the packs on sale, and an order that waits on the pay page (unpaid until paid there)
        s.prefix("/api/lls/queryFlowGoodsList/", req -> {
            if (s.session(req.rest()[0]) == null) {
                return outOfTime();
            }
            JsonArray list = new JsonArray();
            for (String[] g : GOODS) {
                JsonObject e = new JsonObject();
                e.addProperty("id", g[0]);
                e.addProperty("goodsName", g[1]);
                e.addProperty("flowNum", g[2]);
                e.addProperty("sellPrice", g[3]);
                e.addProperty("originalPrice", g[3]);
                e.addProperty("goodsNameSrc", g[1]);
                e.addProperty("priceSrc", g[3] + "元");
                list.add(e);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", list);
            answer.add("payList", new JsonArray());
            answer.addProperty("warmPrompt", "流量包放入流量钱包，可随时使用或发红包");
            answer.addProperty("payWarmPrompt", "使用话费余额支付");
            return answer;
        });
        s.route("/api/lls/buyFlowGoods", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String[] goods = null;
            for (String[] g : GOODS) {
                if (g[0].equals(req.param("goodsId"))) {
                    goods = g;
                }
            }
            if (goods == null) {
                return StubServer.result(REFUSED, "该流量包已下架");
            }
            String orderId = "FO" + (flowOrders.size() + 1);
            flowOrders.add(new String[] {orderId, account.accNbr, goods[0], req.param("orderType")});
            JsonObject answer = StubServer.result(1, "下单成功");
            answer.addProperty("payUrl", "http://pay.example/api/lls/payFlowOrder/" + orderId);
            return answer;
        });

        // ---- GoldSignNewAty: a 7-day streak; one sign-in a day, its gold into the account and the gold log
        final Map<String, Integer> streaks = new java.util.HashMap<String, Integer>();
        s.route("/api/lls/getContinuousSigninList", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            Integer streak = streaks.get(account.accNbr);
            return signinList(account, streak == null ? 0 : streak);
        });
        s.route("/api/lls/continuousSignin", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            if (account.signedInToday) {
                return StubServer.result(REFUSED, "今天已经签过到了，明天再来吧");
            }
            Integer last = streaks.get(account.accNbr);
            int streak = last == null || last >= 7 ? 1 : last + 1;
            streaks.put(account.accNbr, streak);
            int gold = signinGold(streak);
            account.goldCoins += gold;
            account.signedInToday = true;
            account.goldLog.add(new String[] {"PLUS", "每日签到", String.valueOf(gold),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())});
            JsonObject answer = StubServer.result(1, "签到成功");
            answer.addProperty("titleMsg", "已连续签到" + streak + "天");
            answer.addProperty("goldNum", String.valueOf(gold));
            answer.addProperty("boxState", streak == 7 ? "Y" : "N");
            answer.addProperty("boxType", "G");
            return answer;
        });
        // ---- GoldDetailAty: /newQueryUserGoldDetail/{token}/{nowPager}, newest first; a page past the last
        // holds the last page's rows (the app drops them and asks for no page more)
        s.prefix("/api/lls/newQueryUserGoldDetail/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            int last = Math.max(1, (account.goldLog.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int page = Math.min(last, rest.length > 1 ? Integer.parseInt(rest[1]) : 1);
            return goldPage(account.goldLog, null, page, "userDetail");
        });
        // ---- ExchangeRecordAty: /queryFlowExchangeOrder/{token}/{nowPager}, the gold spent
        s.prefix("/api/lls/queryFlowExchangeOrder/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            return goldPage(account.goldLog, "MINUS", rest.length > 1 ? Integer.parseInt(rest[1]) : 1, "flowExchangeList");
        });
        // ---- ShareSNSAty and ResideShareAty: what the share page says; ActShareSNS: the channels with it, and the gold
        s.prefix("/api/lls/queryShareList/", req -> {
            String[] rest = req.rest();
            Account account = rest.length > 1 ? s.session(rest[1]) : null;
            if (account == null) {
                return outOfTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("shareMessage", shareMessage(account));
            answer.addProperty("shareImgAddress", "");
            answer.addProperty("qrcodeAddress", "");
            answer.addProperty("gold", account.goldCoins);
            JsonArray shares = new JsonArray();
            for (String[] c : CHANNELS) {
                JsonObject e = new JsonObject();
                e.addProperty("shareId", c[0]);
                e.addProperty("nameCode", c[0]);
                e.addProperty("name", c[1]);
                e.addProperty("title", shareMessage(account));
                e.addProperty("content", SHARE_TEXT);
                e.addProperty("imgSrc", "");
                e.addProperty("nameIcon", "");
                shares.add(e);
            }
            answer.add("shares", shares);
            return answer;
        });
        s.route("/api/lls/sidebarShareInfo", req -> {
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("message", SHARE_TEXT);
            answer.addProperty("shareImgAddress", "");
            answer.addProperty("qrcodeAddress", "");
            return answer;
        });

        // ---- the gold league: the tribes are fixed; their members and coffers come from the accounts
        final java.util.Set<String> boxesOpened = new java.util.HashSet<String>();
        s.prefix("/api/lls/queryUserTribe/", req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                return outOfTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            if (tribeName(account.tribeId) != null) {
                answer.add("tribe", tribe(s, account.tribeId));
            }
            return answer;
        });
        s.prefix("/api/lls/queryUserTribeRanking/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            String tribeId = rest.length > 1 ? rest[1] : "";
            if (tribeName(tribeId) == null) {
                return StubServer.result(REFUSED, "部落不存在");
            }
            List<Account> members = members(s, tribeId);
            members.sort((a, b) -> Long.compare(b.tribeDonated, a.tribeDonated));
            JsonArray list = new JsonArray();
            for (int i = 0; i < members.size(); i++) {
                Account m = members.get(i);
                JsonObject r = new JsonObject();
                r.addProperty("index", String.valueOf(i + 1));
                r.addProperty("rankId", m.accNbr);
                r.addProperty("name", m.name.isEmpty() ? m.accNbr : m.name);
                r.addProperty("gender", "1");
                r.addProperty("donateNum", String.valueOf(m.tribeDonated));
                r.addProperty("identifyingName", i == 0 ? "首领" : "");
                r.addProperty("rankState", m == account ? "Y" : "N");
                list.add(r);
            }
            JsonObject answer = StubServer.result(1, members.isEmpty() ? "部落还没有成员" : "成功");
            answer.add("tribe", tribe(s, tribeId));
            answer.add("list", list);
            answer.add("myList", new JsonArray());
            answer.addProperty("description", "退出部落后，你捐出的金币随你离开金库");
            return answer;
        });
        // FirstEntryPanGold's tribe list: every tribe, the fullest coffers first (the list numbers them in this order)
        s.prefix("/api/lls/queryTribeList/", req -> {
            if (s.session(req.rest()[0]) == null) {
                return outOfTime();
            }
            List<String> ids = new ArrayList<String>();
            for (String[] t : TRIBES) {
                ids.add(t[0]);
            }
            ids.sort((a, b) -> Long.compare(reserve(s, b), reserve(s, a)));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                list.add(tribe(s, id));
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("tribeList", list);
            return answer;
        });
        // FirstEntryPanGold's first entry: /getNickname/{token} proposes a nickname (each roll of the dice the next one),
        // registerTribeUser (form: token, gender M or G, nicknameId) registers with it unless another account has it
        final Map<String, Integer> rolls = new java.util.HashMap<String, Integer>();
        s.prefix("/api/lls/getNickname/", req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                return outOfTime();
            }
            String id = String.valueOf(rolls.merge(account.accNbr, 1, Integer::sum) % NICK_PREFIXES.length);
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("id", id);
            answer.addProperty("nickname", nickname(account, id));
            return answer;
        });
        s.route("/api/lls/registerTribeUser", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String nickname = nickname(account, req.param("nicknameId"));
            if (nickname == null) {
                return StubServer.result(REFUSED, "请先摇一个昵称");
            }
            if (!"M".equals(req.param("gender")) && !"G".equals(req.param("gender"))) {
                return StubServer.result(REFUSED, "请选择性别");
            }
            for (Account other : s.accounts()) {
                if (other != account && nickname.equals(other.tribeNickname)) {
                    return StubServer.result(REFUSED, "昵称" + nickname + "已被使用，请换一个");
                }
            }
            account.tribeNickname = nickname;
            account.tribeGender = req.param("gender");
            return StubServer.result(1, "注册成功");
        });
        // type Y joins the tribe, N leaves it
        s.route("/api/lls/modifyRegisterTribeUser", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String tribeId = req.param("tribeId");
            if (tribeName(tribeId) == null) {
                return StubServer.result(REFUSED, "部落不存在");
            }
            if ("Y".equals(req.param("type"))) {
                if (account.tribeId != null && !account.tribeId.equals(tribeId)) {
                    return StubServer.result(REFUSED, "你已加入" + tribeName(account.tribeId) + "，请先退出");
                }
                account.tribeId = tribeId;
                return StubServer.result(1, "已加入" + tribeName(tribeId));
            }
            if (!tribeId.equals(account.tribeId)) {
                return StubServer.result(REFUSED, "你不是" + tribeName(tribeId) + "的成员");
            }
            account.tribeId = null;
            account.tribeDonated = 0;
            return StubServer.result(1, "已退出" + tribeName(tribeId));
        });
        // the coffers: a box to open once unlocked (BOX_UNLOCK gold given), once per member; each takes an equal share
        s.prefix("/api/lls/queryTreasureBox/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            String tribeId = rest.length > 1 ? rest[1] : "";
            if (tribeName(tribeId) == null) {
                return StubServer.result(REFUSED, "部落不存在");
            }
            long reserve = reserve(s, tribeId);
            boolean open = reserve >= BOX_UNLOCK && !boxesOpened.contains(tribeId + "/" + account.accNbr);
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("boxId", tribeId);
            answer.addProperty("boxState", open ? "S" : "F");
            answer.addProperty("boxTotal", String.valueOf(reserve));
            answer.addProperty("tribeState", tribeId.equals(account.tribeId) ? "Y" : "N");
            answer.addProperty("description", "部落成员捐满" + BOX_UNLOCK + "金币即可解锁宝箱，每人可开一次");
            return answer;
        });
        s.route("/api/lls/openTreasureBox", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String tribeId = req.param("tribeId");
            if (tribeId == null || !tribeId.equals(account.tribeId)) {
                return StubServer.result(REFUSED, "只有部落成员可以开宝箱");
            }
            long reserve = reserve(s, tribeId);
            if (reserve < BOX_UNLOCK) {
                return StubServer.result(REFUSED, "宝箱还未解锁");
            }
            if (!boxesOpened.add(tribeId + "/" + account.accNbr)) {
                return StubServer.result(REFUSED, "你已经开过这个宝箱了");
            }
            long share = reserve / members(s, tribeId).size();
            account.goldCoins += share;
            JsonObject answer = StubServer.result(1, "恭喜获得" + share + "金币");
            answer.addProperty("goldNum", String.valueOf(share));
            answer.addProperty("boxState", "Y");
            answer.addProperty("boxTotal", String.valueOf(reserve));
            answer.addProperty("shareIcon", "");
            return answer;
        });
        // the reminders the gold pages show before an action: /paradise/earncoin/{code}
        s.prefix("/api/lls/paradise/earncoin/", req -> {
            String text = REMINDERS.get(req.rest);
            if (text == null) {
                return StubServer.result(REFUSED, "暂无提示");
            }
            JsonObject gold = new JsonObject();
            gold.addProperty("configContent", text);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("gold", gold);
            return answer;
        });

        // ---- donations inside a tribe: a member asks (sendDonate), the others give DONATE_GOLD each (saveDonate)
        final Map<String, String[]> asks = new LinkedHashMap<String, String[]>();
        final StubServer.Route credit = req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                // GlMyLeagueAty reads reapState before the code
                JsonObject answer = outOfTime();
                answer.addProperty("reapState", "N");
                return answer;
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject answer = openAsk(asks, account) != null
                    ? StubServer.result(3, "你的捐赠请求还在进行中，满了再来吧")
                    : StubServer.result(1, "可以请求捐赠");
            answer.addProperty("reapState", "N");
            answer.addProperty("sendState", "Y");
            answer.addProperty("sendTime", now);
            answer.add("list", new JsonArray());
            return answer;
        };
        s.prefix("/api/lls/checkUserCredit/", credit);
        s.prefix("/api/lls/refreshCredit/", credit);
        s.route("/api/lls/sendDonate", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            if (account.tribeId == null) {
                return StubServer.result(REFUSED, "加入部落后才能请求捐赠");
            }
            if (openAsk(asks, account) != null) {
                return StubServer.result(REFUSED, "你的捐赠请求还在进行中，满了再来吧");
            }
            String id = "D" + (asks.size() + 1);
            asks.put(id, new String[] {id, account.accNbr, String.valueOf(ASK_GOLD), "0",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())});
            return StubServer.result(1, "请求已发出");
        });
        // /queryDonateList/{token}/{nowPager}: the open asks of the tribe's other members, PAGE_SIZE a page
        s.prefix("/api/lls/queryDonateList/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outOfTime();
            }
            int page = rest.length > 1 ? Math.max(1, Integer.parseInt(rest[1])) : 1;
            JsonArray all = new JsonArray();
            for (String[] ask : asks.values()) {
                Account asker = s.account(ask[1]);
                if (asker != account && asker != null && account.tribeId != null && account.tribeId.equals(asker.tribeId)
                        && !ask[3].equals(ask[2])) {
                    all.add(askRow(ask, asker, account));
                }
            }
            JsonArray list = new JsonArray();
            JsonObject pager = page(all, page, list);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("page", pager);
            answer.addProperty("coinTotal", String.valueOf(account.goldCoins));
            answer.add("list", list);
            return answer;
        });
        s.route("/api/lls/saveDonate", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String[] ask = asks.get(req.param("sendId"));
            Account asker = ask == null ? null : s.account(ask[1]);
            if (asker == null || asker == account || account.tribeId == null || !account.tribeId.equals(asker.tribeId)) {
                return StubServer.result(REFUSED, "只能给同部落的成员捐赠");
            }
            if (ask[3].equals(ask[2])) {
                return StubServer.result(REFUSED, "这个请求已经捐满了");
            }
            if (account.goldCoins < DONATE_GOLD) {
                return StubServer.result(REFUSED, "您的金币不足");
            }
            account.goldCoins -= DONATE_GOLD;
            account.tribeDonated += DONATE_GOLD;
            asker.goldCoins += DONATE_GOLD;
            ask[3] = String.valueOf(Integer.parseInt(ask[3]) + DONATE_GOLD);
            JsonObject answer = StubServer.result(1, "捐赠成功");
            answer.add("donateInfo", askRow(ask, asker, account));
            return answer;
        });

        // ---- the tribe's activity (GlMyLeagueAty): a member who holds gold but gave none to the coffers has
        // "forgotten" a bag of up to PILLAGE_GOLD of it; each other member may grab DONATE_GOLD from it once
        final Map<String, Pillage> pillages = new LinkedHashMap<String, Pillage>();
        s.prefix("/api/lls/queryPillageList/", req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                return outOfTime();
            }
            Pillage bag = account.tribeId == null ? null : openPillage(s, pillages, account.tribeId);
            if (bag == null) {
                return StubServer.result(REFUSED, "部落暂无活动");
            }
            JsonArray list = new JsonArray();
            list.add(pillageRow(s, bag, account));
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", list);
            return answer;
        });
        s.route("/api/lls/savePillage", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            Pillage bag = pillages.get(String.valueOf(req.param("sendId")));
            if (bag == null || !bag.tribeId.equals(account.tribeId)) {
                return StubServer.result(REFUSED, "只有部落成员可以抢这袋金币");
            }
            Account owner = s.account(bag.owner);
            if (owner == account) {
                return StubServer.result(REFUSED, "不能抢自己的金币");
            }
            if (bag.takers.contains(account.accNbr)) {
                return StubServer.result(REFUSED, "你已经抢过这袋金币了");
            }
            if (bag.left < DONATE_GOLD || owner.goldCoins < DONATE_GOLD) {
                return StubServer.result(REFUSED, "金币已经被抢光了");
            }
            owner.goldCoins -= DONATE_GOLD;
            account.goldCoins += DONATE_GOLD;
            bag.left -= DONATE_GOLD;
            bag.takers.add(account.accNbr);
            JsonObject answer = StubServer.result(1, "抢到" + DONATE_GOLD + "金币");
            answer.add("donateInfo", pillageRow(s, bag, account));
            return answer;
        });

        // the member behind a bag or an ask (its id in the path, after the token): gender and the gold given
        s.prefix("/api/lls/queryUserGoldDonate/", req -> {
            if (s.session(req.rest()[0]) == null) {
                return outOfTime();
            }
            String id = req.rest().length > 1 ? req.rest()[1] : "";
            Account member = pillages.containsKey(id) ? s.account(pillages.get(id).owner)
                    : asks.containsKey(id) ? s.account(asks.get(id)[1]) : null;
            if (member == null) {
                return StubServer.result(REFUSED, "没有这位成员");
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("gender", member.tribeGender == null ? "" : member.tribeGender);
            answer.addProperty("goldNum", String.valueOf(member.tribeDonated));
            return answer;
        });

        // ---- QuestionnaireAty: one questionnaire; answering every question pays its gold once
        final java.util.Set<String> questionnaireDone = new java.util.HashSet<String>();
        s.prefix("/api/lls/queryQuestionnaireInfo/", req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                return outOfTime();
            }
            if (questionnaireDone.contains(account.accNbr)) {
                return StubServer.result(10001, "你已完成本期问卷调查，感谢参与");
            }
            JsonArray contents = new JsonArray();
            for (int q = 0; q < QUESTIONS.length; q++) {
                JsonObject content = new JsonObject();
                content.addProperty("contentId", q + 1);
                content.addProperty("questionId", QUESTIONNAIRE_ID);
                content.addProperty("contentTitle", QUESTIONS[q][1]);
                content.addProperty("selectType", Long.parseLong(QUESTIONS[q][0]));
                JsonArray options = new JsonArray();
                for (int o = 2; o < QUESTIONS[q].length; o++) {
                    JsonObject option = new JsonObject();
                    option.addProperty("contentId", q + 1);
                    option.addProperty("optionId", (q + 1) * 10 + o - 1);
                    option.addProperty("optionName", QUESTIONS[q][o]);
                    options.add(option);
                }
                content.add("questionOption", options);
                contents.add(content);
            }
            JsonObject questionnaire = new JsonObject();
            questionnaire.addProperty("gold_Num", QUESTIONNAIRE_GOLD);
            questionnaire.add("questionContent", contents);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("questionnaire", questionnaire);
            return answer;
        });
        // questionResult: {"questionResult":[{contentId,optionId,questionId}]}; one option for a single choice, one or more for a multiple one
        s.route("/api/lls/addQuestionResult", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            if (questionnaireDone.contains(account.accNbr)) {
                return StubServer.result(REFUSED, "你已完成本期问卷调查，感谢参与");
            }
            int[] chosen = new int[QUESTIONS.length];
            try {
                JsonArray result = new com.google.gson.JsonParser().parse(req.param("questionResult"))
                        .getAsJsonObject().getAsJsonArray("questionResult");
                for (com.google.gson.JsonElement e : result) {
                    int content = e.getAsJsonObject().get("contentId").getAsInt();
                    int option = e.getAsJsonObject().get("optionId").getAsInt();
                    if (content < 1 || content > QUESTIONS.length || option / 10 != content
                            || option % 10 < 1 || option % 10 > QUESTIONS[content - 1].length - 2) {
                        return StubServer.result(REFUSED, "答案不在选项中");
                    }
                    chosen[content - 1]++;
                }
            } catch (RuntimeException e) {
                return StubServer.result(REFUSED, "答案格式不对");
            }
            for (int q = 0; q < QUESTIONS.length; q++) {
                if (chosen[q] == 0 || ("1".equals(QUESTIONS[q][0]) && chosen[q] > 1)) {
                    return StubServer.result(REFUSED, "第" + (q + 1) + "题的答案不对");
                }
            }
            questionnaireDone.add(account.accNbr);
            account.goldCoins += QUESTIONNAIRE_GOLD;
            JsonObject answer = StubServer.result(1, "提交成功，获得" + QUESTIONNAIRE_GOLD + "金币");
            answer.addProperty("gold_num", String.valueOf(QUESTIONNAIRE_GOLD));
            return answer;
        });
    }

    /** The sign-in page: seven days, the streak so far, whether today is signed. */
    private static JsonObject signinList(Account account, int streak) {
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject d = new JsonObject();
            d.addProperty("day", String.valueOf(day));
            d.addProperty("goldNum", String.valueOf(signinGold(day)));
            d.addProperty("state", day <= streak ? "Y" : "N");
            days.add(d);
        }
        JsonObject answer = StubServer.result(1, "成功");
        answer.addProperty("totalGoldNum", String.valueOf(account.goldCoins));
        answer.addProperty("sysState", account.signedInToday ? "Y" : "N");
        answer.addProperty("sysGoldNum", String.valueOf(signinGold(Math.max(1, streak))));
        answer.addProperty("titleMsg", "已连续签到" + streak + "天");
        answer.addProperty("yesDay", String.valueOf(streak));
        answer.addProperty("boxState", streak == 7 && account.signedInToday ? "Y" : "N");
        answer.addProperty("boxMsg", "连续签到7天，即可解锁大宝箱");
        answer.add("signinList", days);
        return answer;
    }

    /** The gold of the n-th day in a row: 5 more each day. */
    private static int signinGold(int day) {
        return 5 * day;
    }

    /** Puts page number page (PAGE_SIZE rows) of all into list; returns the pager that tells it. */
    private static JsonObject page(JsonArray all, int page, JsonArray list) {
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("nowPager", page);
        pager.addProperty("totalPage", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return pager;
    }

    /** A page (10 a page, newest first) of the gold log, all of it or only one actionType, under listName. */
    private static JsonObject goldPage(List<String[]> log, String actionType, int page, String listName) {
        List<String[]> rows = new ArrayList<String[]>();
        int got = 0;
        int spent = 0;
        for (String[] e : log) {
            if ("PLUS".equals(e[0])) {
                got += Integer.parseInt(e[2]);
            } else {
                spent += Integer.parseInt(e[2]);
            }
            if (actionType == null || actionType.equals(e[0])) {
                rows.add(0, e);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (Math.max(1, page) - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            String[] e = rows.get(i);
            JsonObject r = new JsonObject();
            r.addProperty("actionType", e[0]);
            r.addProperty("description", e[1]);
            r.addProperty("goldNum", e[2]);
            r.addProperty("createTime", e[3]);
            r.addProperty("orderDate", e[3]);
            list.add(r);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("totalPage", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        JsonObject answer = StubServer.result(1, "成功");
        answer.addProperty("message", "共获得" + got + "金币，支出" + spent + "金币");
        answer.addProperty("plusTotal", String.valueOf(got));
        answer.addProperty("minusTotal", String.valueOf(spent));
        answer.add("page", pager);
        answer.add(listName, list);
        return answer;
    }

    private static String shareMessage(Account account) {
        return (account.name.isEmpty() ? account.accNbr : account.name) + "邀请你一起用流流顺";
    }

    /** The nickname of proposal id for this account: a prefix and the number's last six digits; null for no proposal. */
    private static String nickname(Account account, String id) {
        int i = id == null || !id.matches("\\d") ? -1 : Integer.parseInt(id);
        return i < 0 || i >= NICK_PREFIXES.length ? null
                : NICK_PREFIXES[i] + account.accNbr.substring(Math.max(0, account.accNbr.length() - 6));
    }

    private static String tribeName(String tribeId) {
        for (String[] t : TRIBES) {
            if (t[0].equals(tribeId)) {
                return t[1];
            }
        }
        return null;
    }

    private static List<Account> members(StubServer s, String tribeId) {
        List<Account> members = new ArrayList<Account>();
        for (Account a : s.accounts()) {
            if (tribeId.equals(a.tribeId)) {
                members.add(a);
            }
        }
        return members;
    }

    /** The coffers: what the members gave. */
    private static long reserve(StubServer s, String tribeId) {
        long sum = 0;
        for (Account a : members(s, tribeId)) {
            sum += a.tribeDonated;
        }
        return sum;
    }

    private static JsonObject tribe(StubServer s, String tribeId) {
        JsonObject t = new JsonObject();
        for (String[] row : TRIBES) {
            if (row[0].equals(tribeId)) {
                t.addProperty("id", row[0]);
                t.addProperty("tribeName", row[1]);
                t.addProperty("description", row[2]);
            }
        }
        int count = members(s, tribeId).size();
        t.addProperty("icon", "");
        t.addProperty("donateTotal", String.valueOf(reserve(s, tribeId)));
        t.addProperty("reserveTotal", String.valueOf(reserve(s, tribeId)));
        t.addProperty("memberTotal", String.valueOf(count));
        t.addProperty("onMemberTotal", String.valueOf(count));
        return t;
    }

    /** A bag of a member's forgotten gold: {id, tribe, whose, how much in all and left, who grabbed from it}. */
    private static final class Pillage {
        String id;
        String tribeId;
        String owner;
        long total;
        long left;
        final java.util.Set<String> takers = new java.util.HashSet<String>();
    }

    /** The tribe's bag with gold left while its owner is still in the tribe, gave nothing and has gold; else a
     * new bag of the first such member's gold (up to PILLAGE_GOLD), or null when no member is one. */
    private static Pillage openPillage(StubServer s, Map<String, Pillage> pillages, String tribeId) {
        for (Pillage bag : pillages.values()) {
            Account owner = s.account(bag.owner);
            if (bag.tribeId.equals(tribeId) && bag.left > 0 && tribeId.equals(owner.tribeId)
                    && owner.tribeDonated == 0 && owner.goldCoins > 0) {
                return bag;
            }
        }
        for (Account m : members(s, tribeId)) {
            if (m.tribeDonated == 0 && m.goldCoins > 0) {
                Pillage bag = new Pillage();
                bag.id = "P" + (pillages.size() + 1);
                bag.tribeId = tribeId;
                bag.owner = m.accNbr;
                bag.total = Math.min(PILLAGE_GOLD, m.goldCoins);
                bag.left = bag.total;
                pillages.put(bag.id, bag);
                return bag;
            }
        }
        return null;
    }

    /** A bag as the activity panel shows it to viewer: the gold left of the whole, isState Y while viewer may grab. */
    private static JsonObject pillageRow(StubServer s, Pillage bag, Account viewer) {
        Account owner = s.account(bag.owner);
        JsonObject r = new JsonObject();
        r.addProperty("id", bag.id);
        r.addProperty("name", owner.name.isEmpty() ? owner.accNbr : owner.name);
        r.addProperty("goldTotal", String.valueOf(bag.total));
        r.addProperty("obtainGoldNum", String.valueOf(bag.total - bag.left));
        r.addProperty("pillageGoldNum", String.valueOf(bag.left));
        r.addProperty("pillageGoldTotal", String.valueOf(bag.total));
        r.addProperty("isState", owner != viewer && bag.left > 0 && !bag.takers.contains(viewer.accNbr) ? "Y" : "N");
        r.addProperty("myState", "N");
        r.addProperty("show", "S");
        r.addProperty("time", "");
        return r;
    }

    /** The member's ask that is not yet full, or null: {id, accNbr, goal, got, time}. */
    private static String[] openAsk(Map<String, String[]> asks, Account account) {
        for (String[] ask : asks.values()) {
            if (ask[1].equals(account.accNbr) && !ask[3].equals(ask[2])) {
                return ask;
            }
        }
        return null;
    }

    /** An ask as the donate list shows it to viewer: isState Y while viewer has gold to give. */
    private static JsonObject askRow(String[] ask, Account asker, Account viewer) {
        JsonObject r = new JsonObject();
        r.addProperty("id", ask[0]);
        r.addProperty("name", asker.name.isEmpty() ? asker.accNbr : asker.name);
        r.addProperty("goldTotal", ask[2]);
        r.addProperty("obtainGoldNum", ask[3]);
        r.addProperty("pillageGoldNum", ask[3]);
        r.addProperty("pillageGoldTotal", ask[2]);
        r.addProperty("isState", viewer.goldCoins >= DONATE_GOLD ? "Y" : "N");
        r.addProperty("myState", "N");
        r.addProperty("show", "S");
        r.addProperty("time", ask[4]);
        return r;
    }

    /** One service of the package: its totals and a single detail row (null detail: no such service). */
    private static JsonObject service(long total, long remain, String termName, String unit) {
        JsonObject model = new JsonObject();
        model.addProperty("allTotle", String.valueOf(total));
        model.addProperty("remainTotle", String.valueOf(remain));
        model.addProperty("isHideHead", "N");
        if (total > 0) {
            JsonObject row = new JsonObject();
            row.addProperty("termName", termName);
            row.addProperty("total", String.valueOf(total));
            row.addProperty("remain", String.valueOf(remain));
            row.addProperty("totalMsg", "总量" + total + unit);
            row.addProperty("usedMsg", "已用" + (total - remain) + unit);
            row.addProperty("remainMsg", "剩余" + remain + unit);
            row.addProperty("includedFlag", "Y");
            JsonArray detail = new JsonArray();
            detail.add(row);
            model.add("detail", detail);
        }
        return model;
    }

    private static JsonObject row(String id, String accNbr, String time, int flowNum) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("accNbr", accNbr);
        r.addProperty("time", time);
        r.addProperty("flowNum", String.valueOf(flowNum));
        return r;
    }

    /** The four channels a share goes to: ShareSDK's platform name and the name shown. */
    private static final String[][] CHANNELS = {{"Wechat", "微信好友"}, {"WechatMoments", "朋友圈"}, {"QQ", "QQ好友"}, {"Yixin", "易信好友"}};

    /** The four channels a bag is shared on, each with the bag's page. */
    private static JsonArray shareList(Account sender, Bag bag) {
        JsonArray list = new JsonArray();
        for (String[] c : CHANNELS) {
            JsonObject e = new JsonObject();
            e.addProperty("nameCode", c[0]);
            e.addProperty("name", c[1]);
            e.addProperty("shareTitle", (sender.name.isEmpty() ? sender.accNbr : sender.name) + "发了一个" + bag.total() + "M流量红包");
            e.addProperty("shareContent", "共" + bag.bagNum + "个，快来抢");
            e.addProperty("shareUrl", "http://portal.example/api/lls/flowBag/" + bag.id);
            e.addProperty("shareImg", "");
            e.addProperty("icon", "");
            list.add(e);
        }
        return list;
    }

    /**
     * One packet of the bag for a number, once a number, into its flow wallet: a normal bag's flowNum, a random
     * one's share of what is left (each packet at least 1M, the last all of it). An emptied bag is refused.
     */
    private static String take(StubServer s, Bag bag, String accNbr) {
        Account receiver = s.account(accNbr);
        if (receiver == null) {
            return "该号码尚未注册流流顺";
        }
        int left = bag.total();
        for (String[] t : bag.taken) {
            if (t[0].equals(accNbr)) {
                return "您已经领取过该红包";
            }
            left -= Integer.parseInt(t[1]);
        }
        int packets = bag.bagNum - bag.taken.size();
        if (packets == 0) {
            return "红包已被领完";
        }
        int mb = "1".equals(bag.sendType) ? bag.flowNum : packets == 1 ? left
                : Math.min(left - packets + 1, 1 + RANDOM.nextInt(2 * left / packets - 1));
        bag.taken.add(new String[] {accNbr, String.valueOf(mb), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())});
        receiver.flowWalletMb += mb;
        return "领取成功，" + mb + "M流量已放入流量钱包";
    }

    private static JsonObject outOfTime() {
        return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
    }
}
