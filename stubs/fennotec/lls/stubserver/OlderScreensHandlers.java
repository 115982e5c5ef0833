package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: the requests of the older version's screens
 * (fennotec.lls.activity): ActNewLogin's login with the SMS password, and the bill
 * (ActBar5MyBill), the gold paradise and its goods (ActGoldParadise, ActGoldExchange), the daily shake
 * (ActGoldShake), the order and its confirmation (ActGoldConfirmation), my goods (ActGoldMyGoods), the gold
 * record (ActGoldDetail); the recharge's banks and vouchers (ActBar5Bank, ActBar5Recharge), the red bags'
 * friends (ActRedbag), the red bag sent (ActRedBagSend, answered as ScreensHandlers' sendGoldBag), my
 * ordered packages (ActMyOrderTraffic, as UserPagesHandlers' newUserFlowPackage), a message deleted
 * (ActMessageListNew, as ScreensHandlers' newUpdateMsgD), the red bags' contacts and their invitation
 * (ActRedbagContacts), the newest version (the version checks) and the common problems;
 * ActQuestionnaire's requests are WalletAndGoldHandlers' (QuestionnaireAty sends the same).
 * Token requests answer code 90000 for an unknown token.
 */
final class OlderScreensHandlers {

    private static final int REFUSED = 2;
    private static final int TOKEN_OUT_TIME = 90000;
    /** The goods for gold: id, name, gold price, market price in yuan, how to use it, type. */
    private static final String[][] GOLD_GOODS = {
            {"1", "流量包50M", "300", "5", "兑换后当月有效", "FLOW"},
            {"2", "10元话费", "600", "10", "充入本机号码", "PHONECARD"},
    };
    /** The common problems (ActSetting_UH_CommonProblem): question, answer. */
    private static final String[][] FAQ = {
            {"流量包什么时候生效？", "订购成功后立即生效，当月有效。"},
            {"金币有什么用？", "金币可在金币乐园兑换流量包和话费。"},
            {"如何退订流量包？", "在“我的流量”中选择流量包退订。"},
    };
    /** The banks that the recharge's card payment offers (ActBar5Bank): code, name. */
    private static final String[][] BANKS = {
            {"CCB", "中国建设银行"}, {"ICBC", "中国工商银行"}, {"ABC", "中国农业银行"}, {"BOC", "中国银行"},
    };

    private OlderScreensHandlers() {
    }

    static void register(final StubServer s) {
        // ActNewLogin: the SMS password sent by /api/lls/customerLogin/randomcode, or the account's password
        s.route("/api/lls/customerLogin", req -> {
            String accNbr = req.param("accNbr");
            String password = req.param("password");
            Account account = s.account(accNbr);
            if (account == null) {
                return StubServer.result(REFUSED, "该号码尚未注册");
            }
            if (password == null || password.isEmpty()
                    || !(password.equals(account.password) || s.useSmsCode(accNbr, password))) {
                return StubServer.result(REFUSED, "短信密码错误，请重新输入");
            }
            JsonObject answer = StubServer.result(1, "登录成功");
            answer.addProperty("accNbr", account.accNbr);
            answer.addProperty("token", s.newSession(account));
            JsonObject cityCode = new JsonObject();
            cityCode.addProperty("internalCode", account.cityCode);
            answer.add("cityCode", cityCode);
            return answer;
        });

        // ActBar5MyBill: /api/lls/ubill/{token}, the month's sum and one row for each order
        s.prefix("/api/lls/ubill/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("sumFee", yuan(account.spent()));
            JsonArray flowList = new JsonArray();
            for (Account.Order order : account.orders) {
                JsonObject row = new JsonObject();
                row.addProperty("flowName", order.name);
                row.addProperty("flowFee", yuan(order.amount));
                flowList.add(row);
            }
            answer.add("flowList", flowList);
            return answer;
        });
        registerGold(s);
        registerRechargeAndRedBags(s);
    }

    private static void registerRechargeAndRedBags(final StubServer s) {
        // ActBar5Bank: /api/lls/bank, the banks for the card payment
        s.route("/api/lls/bank", req -> {
            JsonArray banks = new JsonArray();
            for (String[] bank : BANKS) {
                JsonObject row = new JsonObject();
                row.addProperty("BANK_CODE", bank[0]);
                row.addProperty("BANK_NAME", bank[1]);
                banks.add(row);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("bank", banks);
            return answer;
        });
        // ActMyOrderTraffic: /api/lls/userFlowPackage/{token}, the ordered packages as MyOrderAty gets them
        s.prefix("/api/lls/userFlowPackage/", s.route("/api/lls/newUserFlowPackage/"));
        // ActSetting_UH_CommonProblem: /api/faq/list, the questions; the screen takes its list with code 90001
        s.route("/api/faq/list", req -> {
            JsonArray faq = new JsonArray();
            for (String[] q : FAQ) {
                JsonObject row = new JsonObject();
                row.addProperty("title", q[0]);
                row.addProperty("content", q[1]);
                faq.add(row);
            }
            JsonObject answer = StubServer.result(90001, "成功");
            answer.add("faq", faq);
            return answer;
        });
        // ActGreet, ActSetting_, ActSetting_UserHelp: /api/resources/apk/newInfo/{apkCode}/channel/{channel},
        // the newest published version (this build's, the manifest's versionCode 1, until a newer one is published)
        s.prefix("/api/resources/apk/newInfo/", req -> {
            JsonObject version = new JsonObject();
            version.addProperty("versionCode", s.publishedVersion);
            version.addProperty("content", PageHandlers.newer(s)
                    ? PageHandlers.upgradeContent(s.publishedVersion) : "已是最新版本");
            version.addProperty("enforce", false);
            version.addProperty("upgradeURL", PageHandlers.newer(s) ? PageHandlers.apkUrl(s.publishedVersion) : "");
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("versionUpgrade", version);
            return answer;
        });
        // ActBar5Recharge: /api/page/query/voucher/{accNbr}, the number's vouchers
        s.prefix("/api/page/query/voucher/", req -> {
            Account account = s.account(req.rest);
            if (account == null) {
                return StubServer.result(REFUSED, "该号码尚未注册");
            }
            JsonObject answer = StubServer.result(1, account.vouchers.isEmpty() ? "暂无优惠券" : "成功");
            answer.add("list", RechargeAndMarketHandlers.vouchers(account));
            return answer;
        });
        // ActRedBagSend sends the red bag that the newer screen sends as /api/lls/sendGoldBag
        s.route("/api/lls/sendGoldPackage", s.route("/api/lls/sendGoldBag"));
        // ActMessageListNew deletes a message as the newer screens do (/api/lls/newUpdateMsgD)
        s.route("/api/lls/updateMsgD", s.route("/api/lls/newUpdateMsgD"));
        // ActRedbagContacts: /api/lls/queryUserList/{token}/{accNbrList}, the phone's numbers with and without an account
        s.prefix("/api/lls/queryUserList/", req -> {
            String[] rest = req.rest();
            if (s.session(rest[0]) == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            return FgmHandlers.registeredSplit(s, rest.length > 1 ? rest[1] : null);
        });
        // ActRedbagContacts' invitation of a number without an account: the message is the SMS the app then opens
        s.route("/api/lls/bindingRelation", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            String accNbr = req.param("accNbr");
            if (accNbr == null || accNbr.isEmpty() || s.account(accNbr) != null) {
                return StubServer.result(REFUSED, "该好友已注册");
            }
            JsonObject answer = StubServer.result(1, "邀请成功");
            answer.addProperty("message", "我在用流流顺，注册就送金币，快来一起玩吧：http://share.example/invite?from="
                    + account.accNbr);
            // "Y" would have the app show bindingMsg before the SMS; this stand-in binds no one first
            answer.addProperty("bindingState", "N");
            return answer;
        });
        // ActRedbag: /api/lls/queryGoldInteractiveInfo/{token}/{nowPager}, the friends ten a page and the
        // unopened red bags
        s.prefix("/api/lls/queryGoldInteractiveInfo/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            int pageNo = rest.length > 1 ? Math.max(1, Integer.parseInt(rest[1])) : 1;
            JsonArray rows = new JsonArray();
            for (int i = (pageNo - 1) * 10; i < Math.min(account.friends.size(), pageNo * 10); i++) {
                Account friend = s.account(account.friends.get(i));
                JsonObject row = new JsonObject();
                row.addProperty("accNbr", account.friends.get(i));
                row.addProperty("name", friend == null ? "" : friend.name);
                row.addProperty("headPic", "");
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalPage", Math.max(1, (account.friends.size() + 9) / 10));
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("goldInteractiveList", rows);
            answer.addProperty("receiveNum", String.valueOf(account.redBags.size()));
            answer.add("page", page);
            return answer;
        });
    }

    private static void registerGold(final StubServer s) {
        // today's shake: "number/day" to the gold it gave
        final Map<String, String> shaken = new HashMap<String, String>();
        // the goods got for gold: number to {id, name, type, card secret, date}, oldest first
        final Map<String, List<String[]>> myGoods = new HashMap<String, List<String[]>>();
        final SecureRandom random = new SecureRandom();
        // ActGoldParadise: /api/lls/paradise/main/{token}, the account's gold and the goods
        s.prefix("/api/lls/paradise/main/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("cionTotal", String.valueOf(account.goldCoins));
            JsonArray list = new JsonArray();
            for (String[] goods : GOLD_GOODS) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", goods[0]);
                row.addProperty("GOODS_NAME", goods[1]);
                row.addProperty("GOLD_NUM", goods[2]);
                row.addProperty("GOODS_TYPE", "GOODS");
                list.add(row);
            }
            // the daily shake: COUNT_NUM is today's gold, "0" before the shake
            String today = shaken.get(account.accNbr + "/" + today());
            JsonObject shake = new JsonObject();
            shake.addProperty("ID", "0");
            shake.addProperty("GOODS_NAME", "摇一摇");
            shake.addProperty("GOLD_NUM", today == null ? "0" : today);
            shake.addProperty("GOODS_TYPE", "SHAKE");
            shake.addProperty("COUNT_NUM", today == null ? "0" : today);
            list.add(shake);
            answer.add("list", list);
            return answer;
        });

        // ActGoldExchange: /api/lls/paradise/goldDetail/{id}, one goods
        s.prefix("/api/lls/paradise/goldDetail/", req -> {
            for (String[] goods : GOLD_GOODS) {
                if (goods[0].equals(req.rest)) {
                    JsonObject gold = new JsonObject();
                    gold.addProperty("goodsName", goods[1]);
                    gold.addProperty("goldNum", goods[2]);
                    gold.addProperty("sellPrice", goods[3]);
                    gold.addProperty("orderNum", "");
                    gold.addProperty("totalNum", "");
                    gold.addProperty("goodsRule", "");
                    gold.addProperty("goodsDesc", goods[4]);
                    gold.addProperty("goodsRange", "");
                    gold.addProperty("goodsIcon", "");
                    JsonObject answer = StubServer.result(1, "成功");
                    answer.add("gold", gold);
                    return answer;
                }
            }
            return StubServer.result(REFUSED, "该商品已下架");
        });
        registerShakeAndOrders(s, shaken, myGoods, random);
        registerDetail(s);
    }

    private static void registerShakeAndOrders(final StubServer s, final Map<String, String> shaken,
            final Map<String, List<String[]>> myGoods, final SecureRandom random) {
        // ActGoldShake, ActGoldParadise: /api/lls/shake/{token}, 1 to 5 gold once a day, code 0 after that
        s.prefix("/api/lls/shake/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            String key = account.accNbr + "/" + today();
            if (shaken.containsKey(key)) {
                return StubServer.result(0, "今天已经摇过了，明天再来吧");
            }
            int gold = 1 + random.nextInt(5);
            shaken.put(key, String.valueOf(gold));
            account.goldCoins += gold;
            account.goldLog.add(new String[] {"PLUS", "摇一摇", String.valueOf(gold), now()});
            JsonObject answer = StubServer.result(1, "恭喜您摇到" + gold + "金币");
            answer.addProperty("countNum", gold);
            return answer;
        });

        // ActGoldConfirmation: /api/lls/paradise/goldConfirm/{id}, the order to confirm
        s.prefix("/api/lls/paradise/goldConfirm/", req -> {
            String[] goods = goods(req.rest);
            if (goods == null) {
                return StubServer.result(REFUSED, "该商品已下架");
            }
            JsonObject gold = new JsonObject();
            gold.addProperty("goodsName", goods[1]);
            gold.addProperty("countNum", "1");
            gold.addProperty("goldNum", goods[2]);
            gold.addProperty("remark", goods[4]);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("gold", gold);
            return answer;
        });

        // ActGoldConfirmation: /api/lls/paradise/goldOrders/{imei}/{id}/{token}, the gold paid for the goods
        s.prefix("/api/lls/paradise/goldOrders/", req -> {
            String[] rest = req.rest();
            Account account = rest.length < 3 ? null : s.session(rest[2]);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            String[] goods = goods(rest[1]);
            if (goods == null) {
                return StubServer.result(REFUSED, "该商品已下架");
            }
            long price = Long.parseLong(goods[2]);
            if (account.goldCoins < price) {
                return StubServer.result(0, "您的金币不足，还差" + (price - account.goldCoins) + "金币");
            }
            account.goldCoins -= price;
            account.goldLog.add(new String[] {"MINUS", "兑换" + goods[1], goods[2], now()});
            String secret = "PHONECARD".equals(goods[5]) ? String.format("%016d",
                    (long) (random.nextDouble() * 1e16)) : "";
            list(myGoods, account).add(new String[] {goods[0], goods[1], goods[5], secret, now()});
            return StubServer.result(1, "兑换成功，已扣除" + price + "金币");
        });

        // ActGoldMyGoods: /api/lls/paradise/order/{token}, the goods got for gold, newest first
        s.prefix("/api/lls/paradise/order/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            List<String[]> mine = list(myGoods, account);
            if (mine.isEmpty()) {
                return StubServer.result(REFUSED, "您还没有兑换过商品");
            }
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                String[] g = mine.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("ID", g[0]);
                row.addProperty("GOODS_NAME", g[1]);
                row.addProperty("GOODS_TYPE", g[2]);
                row.addProperty("GOODS_INFO", g[3]);
                row.addProperty("ORDER_DATE", g[4]);
                row.addProperty("GOODS_ICON", "");
                list.add(row);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", list);
            return answer;
        });
    }

    private static void registerDetail(final StubServer s) {
        // ActGoldDetail: /api/lls/qryUserGoldDetail/{token}/{nowPager}, ten rows a page, newest first
        s.prefix("/api/lls/qryUserGoldDetail/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            int pageNo = rest.length > 1 ? Math.max(1, Integer.parseInt(rest[1])) : 1;
            List<String[]> log = account.goldLog;
            JsonArray rows = new JsonArray();
            for (int i = log.size() - 1 - (pageNo - 1) * 10; i >= 0 && rows.size() < 10; i--) {
                String[] e = log.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("actionType", e[0]);
                row.addProperty("description", e[1]);
                row.addProperty("goldNum", e[2]);
                row.addProperty("createTime", e[3]);
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("nowPager", pageNo);
            page.addProperty("totalPage", Math.max(1, (log.size() + 9) / 10));
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("userDetail", rows);
            answer.add("page", page);
            return answer;
        });
    }

    private static String[] goods(String id) {
        for (String[] goods : GOLD_GOODS) {
            if (goods[0].equals(id)) {
                return goods;
            }
        }
        return null;
    }

    private static List<String[]> list(Map<String, List<String[]>> lists, Account account) {
        List<String[]> list = lists.get(account.accNbr);
        if (list == null) {
            list = new ArrayList<String[]>();
            lists.put(account.accNbr, list);
        }
        return list;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
