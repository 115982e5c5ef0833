package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import fennotec.lls.util.ThreeDESUtil;

/**
 * Stand-in for the app's server: the requests of the ui.activity and ui.aty screens. Gold red bags
 * (sent to the sender's friends, each claiming once; a sent bag's detail) and gifts between accounts, the
 * credit exchange (its flow and phone bill goods, each exchange kept in the account's creditLog), my
 * messages (older /api/lls requests); my gold's flow packs, the gold park, the pet shop, praise, another
 * user's page, my bill, the events' cities, the home menu, the user tab's head and star level, friend
 * requests and the version check (JSON requests).
 * Answers are computed from the request and the accounts; the catalogues below are the stand-in's goods.
 */
final class ScreensHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int REFUSED = 2;
    private static final int RESP_REFUSED = 1;
    private static final int SESSION_INVALID = 403;
    private static final int PAGE_SIZE = 10;

    /** Credit goods (积分兑换): id, name, credit price, MB of flow. */
    private static final Object[][] CREDIT_GOODS = {
            {"1", "100M国内流量", 1000L, 100L},
            {"2", "500M国内流量", 4000L, 500L},
    };
    /** Phone bill goods (积分兑话费, FragExchangeRight): id, name, credit price, yuan added to the balance. */
    private static final Object[][] BILL_GOODS = {
            {"11", "10元话费", 1000L, "10"},
            {"12", "30元话费", 3000L, "30"},
    };
    /** Flow packs bought with gold (my gold): id, name, gold price, MB of flow. */
    private static final Object[][] GOLD_GOODS = {
            {"F30", "30M国内流量", 300L, 30L},
            {"F100", "100M国内流量", 800L, 100L},
    };
    /** The garden's guard pets (宠物商店): id, name, gold price, what it does. */
    private static final Object[][] PETS = {
            {"1", "旺财", 300L, "看守花园，好友来偷果实时会被发现"},
            {"2", "招财猫", 800L, "看守花园，果实被偷时追回一半金币"},
    };
    /** The cities with events (EventCityAty's list): area code, name. */
    static final String[][] EVENT_CITIES = {{"028", "成都"}, {"023", "重庆"}, {"0591", "福州"}};
    /** The menus a home page can hold (the app's own screens, operation type 2): id, code, name. */
    private static final String[][] MENUS = {
            {"1", "LLS-WDZD", "我的账单"}, {"2", "LLS-GBGY", "金币公园"}, {"3", "LLS-MORE", "更多"},
            {"4", "LLS-JFDH", "积分兑换"}, {"5", "LLS-WDXX", "我的消息"},
    };
    private static final int DEFAULT_MENUS = 3;
    /** The star levels' names (1 to 7), and the star privileges: the level from which one has it, code, name, what. */
    private static final String[] STARS = {"", "一星", "二星", "三星", "四星", "五星", "六星", "七星"};
    private static final String[][] STAR_PRIVILEGES = {
            {"1", "XJ-KF", "专属客服", "星级用户专线，优先接通"},
            {"3", "XJ-SR", "生日特权", "生日当月赠送流量"},
            {"5", "XJ-GB", "机场贵宾厅", "全国机场贵宾厅免费使用"},
    };

    /** One gold movement: a red bag sent (to == null) or a gift from one account to another. */
    private static final class Transfer {
        final long id;
        final String from;
        final String to;
        final long gold;
        final int bags;
        final String type;
        /** As the list rows read it (DateUtil.formatDateToMin: new Date(String)). */
        final String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        /** A red bag's gold in each of its bags, claimed in turn, and the claims: {accNbr, gold, time}. */
        final List<Long> shares = new ArrayList<Long>();
        final List<String[]> claims = new ArrayList<String[]>();

        Transfer(long id, String from, String to, long gold, int bags, String type) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.gold = gold;
            this.bags = bags;
            this.type = type;
        }
    }

    private ScreensHandlers() {
    }

    static void register(final StubServer s) {
        final List<Transfer> transfers = new ArrayList<Transfer>();
        /** The exchange's verification code last sent to each account. */
        final Map<String, String> exchangeCodes = new HashMap<String, String>();
        /** Each account's home menus (ids), once saved. */
        final Map<String, List<String>> homeMenus = new HashMap<String, List<String>>();
        final Random random = new Random();
        /** The pets each account bought (ids), and the one that guards its garden. */
        final Map<String, List<String>> pets = new HashMap<String, List<String>>();
        final Map<String, String> guards = new HashMap<String, String>();
        /** Who praised each account (numbers), oldest first. */
        final Map<String, List<String>> praises = new HashMap<String, List<String>>();

        // ---- gold red bags (RedBagSendAty, AskOrInviteAty, RedbagMessagesAty)
        s.prefix("/api/lls/qrycoin/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("coin", String.valueOf(account.goldCoins));
            return answer;
        });
        s.route("/api/lls/sendGoldBag", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            long gold = number(req.param("goldNum"));
            long bags = number(req.param("bagNum"));
            String type = req.param("bagType");
            if (gold <= 0 || bags <= 0) {
                return StubServer.result(REFUSED, "请输入红包数量或金币数量");
            }
            // 1: each bag holds goldNum; 2 (random): goldNum is shared out among the bags
            long total = "1".equals(type) ? gold * bags : gold;
            if (total < bags) {
                return StubServer.result(REFUSED, "每个红包至少1个金币");
            }
            if (total > account.goldCoins) {
                return StubServer.result(REFUSED, "您的金币不足");
            }
            account.goldCoins -= total;
            account.goldLog.add(new String[] {"MINUS", "发红包", String.valueOf(total),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())});
            Transfer bag = new Transfer(transfers.size() + 1, account.accNbr, null, total, (int) bags,
                    "1".equals(type) ? "普通红包" : "随机红包");
            for (long left = total, i = bags; i > 0; i--) {
                long share = "1".equals(type) ? gold : i == 1 ? left
                        : Math.min(left - i + 1, 1 + (long) (random.nextDouble() * (2 * left / i - 1)));
                bag.shares.add(share);
                left -= share;
            }
            transfers.add(bag);
            // the bag goes to the sender's friends, unopened until claimed
            for (String friend : account.friends) {
                if (s.account(friend) != null) {
                    s.account(friend).redBags.add(String.valueOf(bag.id));
                }
            }
            JsonObject answer = StubServer.result(1, "红包发送成功");
            answer.addProperty("shareContent", "我发了" + total + "个金币的红包，快来抢吧");
            answer.addProperty("shareIcon", "");
            answer.addProperty("shareUrl", "http://share.example/redbag?bagId=" + bag.id);
            return answer;
        });
        s.prefix("/api/lls/selectUserInfo/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            if (account == null) {
                return outTime();
            }
            if (rest.length < 2 || s.account(rest[1]) == null) {
                return StubServer.result(REFUSED, "该用户尚未注册");
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("headPic", "");
            answer.addProperty("userCoin", String.valueOf(account.goldCoins));
            return answer;
        });
        s.route("/api/lls/donateCoin", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            Account friend = s.account(req.param("accNbr"));
            long gold = number(req.param("goldNum"));
            if (friend == null || friend == account) {
                return StubServer.result(REFUSED, "该用户尚未注册");
            }
            if (gold <= 0) {
                return StubServer.result(REFUSED, "金币数不能为空");
            }
            if (gold > account.goldCoins) {
                return StubServer.result(REFUSED, "赠送的金币不能超过你自己的金币数");
            }
            account.goldCoins -= gold;
            friend.goldCoins += gold;
            transfers.add(new Transfer(transfers.size() + 1, account.accNbr, friend.accNbr, gold, 1, "赠送金币"));
            friend.addMessage(account.accNbr + "赠送给您" + gold + "个金币");
            JsonObject answer = StubServer.result(1, "赠送成功");
            answer.addProperty("message", "我送给你" + gold + "个金币");
            return answer;
        });
        s.route("/api/lls/blagCoin", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            Account friend = s.account(req.param("accNbr"));
            long gold = number(req.param("goldNum"));
            if (friend == null || friend == account) {
                return StubServer.result(REFUSED, "该用户尚未注册");
            }
            if (gold <= 0 || gold > 1000) {
                return StubServer.result(REFUSED, "抱歉，金币数不能超过1000，请重新输入");
            }
            friend.addMessage(account.accNbr + "向您索取" + gold + "个金币");
            JsonObject answer = StubServer.result(1, "索取成功");
            answer.addProperty("message", "送我" + gold + "个金币吧");
            return answer;
        });
        // a friend's red bag claimed (ActRedbagContents, opened from the red bag messages): its next share
        s.route("/api/lls/getGoldPackage", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            long id = number(req.param("goldId"));
            Transfer bag = id >= 1 && id <= transfers.size() ? transfers.get((int) id - 1) : null;
            if (bag != null && account.accNbr.equals(bag.from)) {
                return StubServer.result(REFUSED, "不能领取自己发的红包");
            }
            if (bag != null && claim(bag, account) != null) {
                return StubServer.result(REFUSED, "您已经领取过该红包");
            }
            if (bag == null || bag.to != null || !account.redBags.contains(String.valueOf(bag.id))) {
                return StubServer.result(REFUSED, "红包不存在");
            }
            if (bag.claims.size() == bag.shares.size()) {
                return StubServer.result(REFUSED, "红包已被领完");
            }
            long gold = bag.shares.get(bag.claims.size());
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            bag.claims.add(new String[] {account.accNbr, String.valueOf(gold), time});
            account.redBags.remove(String.valueOf(bag.id));
            account.goldCoins += gold;
            account.goldLog.add(new String[] {"PLUS", "领取" + bag.from + "的红包", String.valueOf(gold), time});
            return StubServer.result(1, "领取成功，获得" + gold + "个金币");
        });
        s.prefix("/api/lls/querySendGoldInfo/", req -> goldList(s, req, transfers, true));
        s.prefix("/api/lls/queryReceiveGoldInfo/", req -> goldList(s, req, transfers, false));
        // a red bag I sent (RedbagReceiveDetailAty): /querySendReceiveDetail/{token}/{bagId}/{page}, its claims
        // and the gold left; state 3 once all its bags are claimed
        s.prefix("/api/lls/querySendReceiveDetail/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[0]);
            JsonObject pager = new JsonObject();
            pager.addProperty("totalPage", 1);
            if (account == null) {
                JsonObject answer = outTime();
                answer.add("page", pager);
                return answer;
            }
            long id = rest.length > 1 ? number(rest[1]) : -1;
            Transfer bag = id >= 1 && id <= transfers.size() ? transfers.get((int) id - 1) : null;
            if (bag == null || bag.to != null || !account.accNbr.equals(bag.from)) {
                JsonObject answer = StubServer.result(REFUSED, "红包不存在");
                answer.add("page", pager);
                return answer;
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("page", pager);
            answer.addProperty("bagType", bag.type);
            answer.addProperty("sendTime", bag.time);
            answer.addProperty("bagNum", String.valueOf(bag.bags));
            answer.addProperty("totalGoldNum", String.valueOf(bag.gold));
            long left = bag.gold;
            JsonArray claims = new JsonArray();
            for (String[] c : bag.claims) {
                left -= Long.parseLong(c[1]);
                JsonObject row = new JsonObject();
                row.addProperty("bagId", String.valueOf(bag.id));
                row.addProperty("accNbr", c[0]);
                row.addProperty("goldNum", c[1]);
                row.addProperty("receivedTime", c[2]);
                row.addProperty("lqState", "2");
                claims.add(row);
            }
            answer.addProperty("syGoldNum", String.valueOf(left));
            answer.addProperty("bagState", bag.claims.size() == bag.shares.size() ? "3" : "1");
            answer.add("receiveDetailList", claims);
            return answer;
        });

        // ---- the credit exchange (FlowProductDetailsAty, OrderInformationNew)
        s.prefix("/api/lls/newRandomCode/", req -> {
            Account account = s.session(req.rest()[0]);
            if (account == null) {
                return outTime();
            }
            String code = String.format("%04d", random.nextInt(10000));
            exchangeCodes.put(account.accNbr, code);
            account.randomCode = code;
            // the screen shows the code it gets (SecretUtils.decryptMode): sent encrypted
            return StubServer.result(1, ThreeDESUtil.encryptAndroidRequest(code));
        });
        s.route("/api/lls/integralExchange", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            String code = req.param("password");
            if (code == null || !code.equals(exchangeCodes.get(account.accNbr))) {
                return StubServer.result(REFUSED, "验证码错误");
            }
            Object[] flow = find(CREDIT_GOODS, req.param("goodsId"));
            Object[] goods = flow != null ? flow : find(BILL_GOODS, req.param("goodsId"));
            if (goods == null) {
                return StubServer.result(REFUSED, "该商品已下架");
            }
            long price = (Long) goods[2];
            if (price > account.credit) {
                return StubServer.result(REFUSED, "您的积分不足，兑换" + goods[1] + "需要" + price + "积分");
            }
            exchangeCodes.remove(account.accNbr);
            account.credit -= price;
            account.creditLog.add(new String[] {new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    (String) goods[1], String.valueOf(price)});
            if (flow != null) {
                account.flowTotalMb += (Long) goods[3];
            } else {
                account.balance = account.balance.add(new BigDecimal((String) goods[3]));
            }
            return StubServer.result(1, "兑换成功，" + goods[1] + "已到账");
        });

        // the phone bill goods for credit (FragExchangeRight): /queryIntegralGoods/{type}/{token}
        s.prefix("/api/lls/queryIntegralGoods/", req -> {
            String[] rest = req.rest();
            if (s.session(rest[rest.length - 1]) == null) {
                return outTime();
            }
            JsonArray bills = new JsonArray();
            for (Object[] g : BILL_GOODS) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Long.parseLong((String) g[0]));
                item.addProperty("name", (String) g[1]);
                item.addProperty("productType", "2");
                item.addProperty("unitDescribe", g[3] + "元");
                item.addProperty("priceDescribe", g[2] + "积分");
                item.addProperty("warmPrompt", "兑换后话费即时到账");
                item.addProperty("effectDesc", "即时生效");
                bills.add(item);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("expenseList", bills);
            return answer;
        });
        // the credit goods on offer (ExchangeMainNewAty): one flow type ("XN"), /queryIntegralGoodsNew/{token}
        s.prefix("/api/lls/queryIntegralGoodsNew/", req -> {
            if (s.session(req.rest) == null) {
                return outTime();
            }
            JsonArray goods = new JsonArray();
            for (Object[] g : CREDIT_GOODS) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (String) g[0]);
                item.addProperty("typeId", "XN");
                item.addProperty("name", (String) g[1]);
                item.addProperty("originalPrirce", String.valueOf(g[2]));
                item.addProperty("sellPriceType", "JF");
                item.addProperty("unitDescribe", g[3] + "M");
                item.addProperty("priceDescribe", g[2] + "积分");
                item.addProperty("effectDesc", "当月有效");
                item.addProperty("warmPrompt", "兑换后即时到账");
                item.addProperty("tariffDesc", "国内流量");
                item.addProperty("applyDesc", "全国");
                item.addProperty("goodsImg", "");
                goods.add(item);
            }
            JsonObject type = new JsonObject();
            type.addProperty("integralType", "XN");
            type.addProperty("integralName", "流量兑换");
            type.addProperty("spbgImg", "");
            type.add("integralList", goods);
            JsonArray types = new JsonArray();
            types.add(type);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("integralTypeList", types);
            return answer;
        });

        // ---- my messages (MyMsgAty): the account's messages, newest first, each with its fixed id and when it came
        s.prefix("/api/lls/querySysMessage/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[rest.length - 1]);
            if (account == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            for (int i = account.messages.size() - 1; i >= 0; i--) {
                JsonObject m = new JsonObject();
                m.addProperty("id", account.messageIds().get(i));
                m.addProperty("title", "系统消息");
                m.addProperty("contentText", account.messages.get(i));
                m.addProperty("sendTime", account.messageTime(i));
                m.addProperty("sendState", account.readMessages.contains(account.messages.get(i)) ? "R" : "N");
                m.addProperty("actionType", 10008); // 我要享: opens the message's intro (MyMsgIntroAty)
                list.add(m);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("message", list);
            return answer;
        });
        s.route("/api/lls/newUpdateMsgD", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            List<Integer> ids = new ArrayList<Integer>();
            for (String id : String.valueOf(req.param("id")).split(",")) {
                int n = account.messageIds().indexOf(number(id));
                if (n < 0) {
                    return StubServer.result(REFUSED, "消息不存在");
                }
                ids.add(n);
            }
            ids.sort(null);
            for (int i = ids.size() - 1; i >= 0; i--) {
                account.removeMessage(ids.get(i));
            }
            return StubServer.result(1, "删除成功");
        });

        // ---- my gold: the gold account and the flow packs it buys (MyGoldAty)
        s.route("/lls-gold-center/goldAccountIndex/queryGoldAccount", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonObject body = new JsonObject();
            body.addProperty("userId", account.accNbr);
            body.addProperty("goldTotal", String.valueOf(account.goldCoins));
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-self-service/flowwallet/queryGoodsList", req -> {
            if (req.sessionAccount() == null) {
                return invalid();
            }
            JsonArray list = new JsonArray();
            for (Object[] goods : GOLD_GOODS) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (String) goods[0]);
                item.addProperty("goodsName", (String) goods[1]);
                item.addProperty("goldNum", String.valueOf(goods[2]));
                item.addProperty("flowNum", String.valueOf(goods[3]));
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("warmPrompt", "流量包当月有效");
            body.add("flowWalletGoodsList", list);
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-self-service/flowwallet/doBuyVirtualGoods", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            Object[] goods = find(GOLD_GOODS, req.body("goodsId"));
            if (goods == null) {
                return StubServer.head(RESP_REFUSED, "该流量包已下架", null);
            }
            long price = (Long) goods[2];
            if (price > account.goldCoins) {
                return StubServer.head(RESP_REFUSED, "金币不足", null);
            }
            account.goldCoins -= price;
            account.goldLog.add(new String[] {"MINUS", "兑换" + goods[1], String.valueOf(price),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())});
            // orderType 2: used at once; 1: kept in the flow wallet
            if ("1".equals(req.body("orderType"))) {
                account.flowWalletMb += (Long) goods[3];
            } else {
                account.flowTotalMb += (Long) goods[3];
            }
            return StubServer.head(0, "兑换成功", null);
        });

        // ---- the gold park (GoldParkAty): thePersonalId empty is one's own garden, else a friend's
        s.route("/lls-gold-garden/gardenIndex/gardenIndex", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            Account owner = gardenOwner(s, account, req.body("thePersonalId"));
            if (owner == null) {
                return StubServer.head(RESP_REFUSED, "该用户不存在", null);
            }
            JsonArray fruits = new JsonArray();
            for (int i = 0; i < owner.gardenFruits.size(); i++) {
                JsonObject fruit = new JsonObject();
                fruit.addProperty("userFruitId", i + 1);
                fruit.addProperty("pickTime", "可采摘");
                fruit.addProperty("isSteal", owner == account ? "D" : "E");
                fruits.add(fruit);
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId(s, owner));
            user.addProperty("goldNum", String.valueOf(owner.goldCoins));
            JsonObject land = new JsonObject();
            land.addProperty("userLandId", owner.accNbr);
            land.addProperty("imgGifUrl", "");
            JsonObject body = new JsonObject();
            body.addProperty("visitSelf", owner == account ? "E" : "D");
            body.add("resourceLand", land);
            body.add("resourceFruit", fruits);
            body.add("resourceKeyUserInfo", user);
            String guard = guards.get(owner.accNbr);
            if (guard != null) {
                JsonObject pet = new JsonObject();
                pet.addProperty("userPetId", guard);
                pet.addProperty("resId", guard);
                pet.addProperty("imgUrl", "");
                body.add("resourcePet", pet);
            }
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-gold-garden/gardenFruit/pickFruit", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            Account owner = gardenOwner(s, account, req.body("thePersonalId"));
            if (owner == null) {
                return StubServer.head(RESP_REFUSED, "该用户不存在", null);
            }
            if (owner != account && !account.friends.contains(owner.accNbr)) {
                return StubServer.head(RESP_REFUSED, "只能采摘好友的果实", null);
            }
            int index = (int) number(req.body("fruitId")) - 1;
            if (index < 0 || index >= owner.gardenFruits.size()) {
                return StubServer.head(RESP_REFUSED, "果实已被采摘", null);
            }
            int gold = owner.gardenFruits.remove(index);
            account.goldCoins += gold;
            JsonObject body = new JsonObject();
            body.addProperty("goldAmount", String.valueOf(gold));
            body.addProperty("isCatch", "D");
            body.addProperty("isPicked", "E");
            return StubServer.head(0, "采摘成功，获得" + gold + "金币", body);
        });

        // ---- the pet shop (GPMarketAty): buy a pet with gold, send one of one's pets to guard the garden
        s.route("/lls-gold-garden/gardenShop/queryPetGoods", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            List<String> mine = owned(pets, account);
            JsonArray list = new JsonArray();
            for (Object[] pet : PETS) {
                String id = (String) pet[0];
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(id));
                item.addProperty("resId", Integer.parseInt(id));
                item.addProperty("resName", (String) pet[1]);
                item.addProperty("price", (Long) pet[2]);
                item.addProperty("priceDescription", pet[2] + "金币");
                item.addProperty("description", (String) pet[3]);
                item.addProperty("isHaving", mine.contains(id) ? "E" : "D");
                item.addProperty("isIntoGarden", id.equals(guards.get(account.accNbr)) ? "E" : "D");
                if (mine.contains(id)) {
                    item.addProperty("userPetId", id);
                }
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("gardenShops", list);
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-gold-garden/gardenShop/buyGardenShopPet", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            Object[] pet = find(PETS, req.body("id"));
            if (pet == null) {
                return StubServer.head(RESP_REFUSED, "该宠物已下架", null);
            }
            List<String> mine = owned(pets, account);
            if (mine.contains(pet[0])) {
                return StubServer.head(RESP_REFUSED, "您已拥有" + pet[1], null);
            }
            long price = (Long) pet[2];
            if (price > account.goldCoins) {
                return StubServer.head(RESP_REFUSED, "金币不足", null);
            }
            account.goldCoins -= price;
            mine.add((String) pet[0]);
            return StubServer.head(0, "购买成功", new JsonObject());
        });
        s.route("/lls-gold-garden/gardenShop/changeUserPetGuardGarden", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            String id = req.body("petId");
            if (!owned(pets, account).contains(id)) {
                return StubServer.head(RESP_REFUSED, "您还没有这个宠物", null);
            }
            guards.put(account.accNbr, id);
            return StubServer.head(0, "守护成功", null);
        });

        // ---- praise (UNPraisedMeAty, the gold pages' praise icons): userId is a user number or an account number
        s.route("/lls-sociality-center/praise/doPraise", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            Account target = byUserId(s, req.body("userId"));
            if (target == null) {
                return StubServer.head(RESP_REFUSED, "该用户不存在", null);
            }
            if (target == account) {
                return StubServer.head(RESP_REFUSED, "不能给自己点赞", null);
            }
            List<String> by = praises.computeIfAbsent(target.accNbr, k -> new ArrayList<String>());
            if (by.contains(account.accNbr)) {
                return StubServer.head(RESP_REFUSED, "您已经赞过了", null);
            }
            by.add(account.accNbr);
            return StubServer.head(0, "点赞成功", null);
        });
        s.route("/lls-sociality-center/praise/queryPraiseList", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            String id = req.body("userId");
            Account target = id == null || id.isEmpty() ? account : byUserId(s, id);
            if (target == null) {
                return StubServer.head(RESP_REFUSED, "该用户不存在", null);
            }
            List<String> by = praises.getOrDefault(target.accNbr, new ArrayList<String>());
            JsonArray list = new JsonArray();
            for (int i = by.size() - 1; i >= 0; i--) {
                Account praiser = s.account(by.get(i));
                JsonObject item = new JsonObject();
                item.addProperty("userId", userId(s, praiser));
                item.addProperty("nickName", praiser.name.isEmpty() ? praiser.accNbr : praiser.name);
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return StubServer.head(0, "成功", body);
        });
        // the star members' club (the user tab's star level, MyStarsAty): the account's starLevel, 0 not a member
        s.route("/lls-sociality-center/socialityUserInfo/queryUserStarlvlInfo", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonObject body = new JsonObject();
            body.addProperty("starLevel", account.starLevel);
            body.addProperty("starLevelDesc", account.starLevel == 0 ? "非星级用户" : STARS[account.starLevel] + "用户");
            return StubServer.head(0, "成功", body);
        });
        // a star level's privileges (queryStarVip): every privilege, isOwn Y for those the level has
        s.route("/lls-sociality-center/socialityUserInfo/queryUserStarlvlPrivilege", req -> {
            if (req.sessionAccount() == null) {
                return invalid();
            }
            int level;
            try {
                level = Integer.parseInt(req.body("starLevel"));
            } catch (RuntimeException e) {
                level = 0;
            }
            if (level < 1 || level >= STARS.length) {
                return StubServer.head(RESP_REFUSED, "该星级没有特权", null);
            }
            JsonArray menus = new JsonArray();
            int owned = 0;
            for (String[] p : STAR_PRIVILEGES) {
                boolean own = Integer.parseInt(p[0]) <= level;
                owned += own ? 1 : 0;
                JsonObject menu = new JsonObject();
                menu.addProperty("starLevel", p[0]);
                menu.addProperty("menuCode", p[1]);
                menu.addProperty("menuName", p[2]);
                menu.addProperty("menuDescribe", p[3]);
                menu.addProperty("menuIcon", "");
                menu.addProperty("menuIcon2", "");
                menu.addProperty("isOwn", own ? "Y" : "N");
                menus.add(menu);
            }
            JsonObject body = new JsonObject();
            body.addProperty("userStarLevel", STARS[level] + "会员");
            body.addProperty("levelPrivilege", String.valueOf(owned));
            body.add("menuList", menus);
            return StubServer.head(0, "成功", body);
        });
        // another user's page (UNSeeOthersAty), or one's own (no friendUserId: the user tab)
        s.route("/lls-sociality-center/socialityUserInfo/queryUserInfo", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            String id = req.body("friendUserId");
            Account other = id == null || id.isEmpty() ? account : byUserId(s, id);
            if (other == null) {
                return StubServer.head(RESP_REFUSED, "该用户不存在", null);
            }
            JsonObject body = new JsonObject();
            body.addProperty("userId", Integer.parseInt(userId(s, other)));
            body.addProperty("nickName", other.name.isEmpty() ? other.accNbr : other.name);
            body.addProperty("personalSign", "");
            body.addProperty("addressName", "");
            return StubServer.head(0, "成功", body);
        });
        // the user tab's and the friend circle's head (UserPageNewFragment, GoldMainNewFragment): the profile,
        // the friends and praise, and (one's own) the pending friend requests
        s.route("/lls-sociality-center/socialityUserInfo/queryUserInfoAndFpr", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            String id = req.body("friendUserId");
            Account other = id == null || id.isEmpty() ? account : byUserId(s, id);
            if (other == null) {
                return StubServer.head(RESP_REFUSED, "该用户不存在", null);
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", Integer.parseInt(userId(s, other)));
            user.addProperty("nickName", other.name.isEmpty() ? other.accNbr : other.name);
            user.addProperty("sex", other.sex);
            user.addProperty("headImgUrl", "");
            user.addProperty("personalSign", "");
            user.addProperty("addressName", "");
            user.addProperty("checkStatus", "");
            user.addProperty("checkMsg", "");
            List<String> by = praises.getOrDefault(other.accNbr, new ArrayList<String>());
            JsonObject body = new JsonObject();
            body.add("socialityUser", user);
            body.addProperty("goodFriendNum", other.friends.size());
            body.addProperty("goodFriendApplicationNum", other == account ? account.friendApplications.size() : 0);
            body.addProperty("praiseNum", by.size());
            body.addProperty("isPraise", by.contains(account.accNbr));
            body.addProperty("isReward", false);
            return StubServer.head(0, "成功", body);
        });

        // ---- my bill (NewBillAty): this month's charges are the account's orders; no bill is kept for earlier months
        s.route("/lls-self-service-i/account/queryAccount", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            String month = req.body("monthStr");
            if (month == null || !month.matches("\\d{6}")) {
                return StubServer.head(RESP_REFUSED, "账期格式错误", null);
            }
            JsonArray list = new JsonArray();
            if (month.equals(new SimpleDateFormat("yyyyMM").format(new Date())) && !account.orders.isEmpty()) {
                JsonArray items = new JsonArray();
                for (Account.Order order : account.orders) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", order.name);
                    item.addProperty("charge", order.amount.toPlainString());
                    items.add(item);
                }
                JsonObject group = new JsonObject();
                group.addProperty("itemName", "套餐及增值业务");
                group.addProperty("ttlCharge", account.spent().toPlainString());
                group.addProperty("perDesc", items.size() + "项");
                group.add("items", items);
                list.add(group);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return StubServer.head(0, "成功", body);
        });

        // ---- the events' cities (EventListFragment, picked in EventCityAty): the account's own city comes first
        s.route("/lls-activity-centre/activityPageIndex/queryActivityCity", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            Object[] own = find(EVENT_CITIES, account.cityCode);
            JsonArray cities = new JsonArray();
            for (String[] city : EVENT_CITIES) {
                JsonObject item = new JsonObject();
                item.addProperty("cityCode", city[0]);
                item.addProperty("internalCode", city[0]);
                item.addProperty("cityName", city[1]);
                cities.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("currentName", (String) (own == null ? EVENT_CITIES[0] : own)[1]);
            body.add("cityList", cities);
            return StubServer.head(0, "成功", body);
        });

        // ---- the home menu (EditMenuAty)
        s.route("/lls-self-service/menu/myMenuList", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonArray mine = new JsonArray();
            for (String id : menus(homeMenus, account)) {
                mine.add(menu(find(MENUS, id)));
            }
            JsonArray all = new JsonArray();
            for (String[] m : MENUS) {
                all.add(menu(m));
            }
            JsonObject group = new JsonObject();
            group.addProperty("typeName", "全部");
            group.add("menuList", all);
            JsonArray more = new JsonArray();
            more.add(group);
            JsonObject body = new JsonObject();
            body.add("userMenu", mine);
            body.add("moreMenu", more);
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-self-service/menu/editMoreMenus", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            List<String> ids = new ArrayList<String>();
            try {
                for (JsonElement e : new JsonParser().parse(req.body("editMoreMenu")).getAsJsonArray()) {
                    String id = e.getAsJsonObject().get("menuId").getAsString();
                    if (find(MENUS, id) == null || ids.contains(id)) {
                        return StubServer.head(RESP_REFUSED, "菜单不存在", null);
                    }
                    ids.add(id);
                }
            } catch (RuntimeException e) {
                return StubServer.head(RESP_REFUSED, "菜单格式错误", null);
            }
            if (ids.isEmpty()) {
                return StubServer.head(RESP_REFUSED, "首页至少保留一个菜单", null);
            }
            homeMenus.put(account.accNbr, ids);
            return StubServer.head(0, "保存成功", null);
        });

        // ---- friend requests (UNFriendApplyAty): id is the applicant's number
        s.route("/lls-sociality-center/goodFriend/goodFriendApplicationList", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonArray list = new JsonArray();
            for (String accNbr : account.friendApplications) {
                Account applicant = s.account(accNbr);
                JsonObject item = new JsonObject();
                item.addProperty("id", Long.parseLong(accNbr));
                item.addProperty("nickName", applicant == null || applicant.name.isEmpty() ? accNbr : applicant.name);
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return StubServer.head(0, "成功", body);
        });
        // the new-friends dot of the friend circle and the user tab: hasCount E while a request waits
        s.route("/lls-sociality-center/goodFriend/goodFriendApplicationCount", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonObject body = new JsonObject();
            body.addProperty("applicationCounts", String.valueOf(account.friendApplications.size()));
            body.addProperty("hasCount", account.friendApplications.isEmpty() ? "N" : "E");
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-sociality-center/goodFriend/addGoodFriendFeedback", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            String applicant = req.body("id");
            if (!account.friendApplications.remove(applicant)) {
                return StubServer.head(RESP_REFUSED, "该申请已处理", null);
            }
            if ("E".equals(req.body("feedBackResult"))) {
                account.friends.add(applicant);
                Account other = s.account(applicant);
                if (other != null) {
                    other.friends.add(account.accNbr);
                }
                return StubServer.head(0, "已添加好友", null);
            }
            return StubServer.head(0, "已拒绝", null);
        });

        // ---- the version check (UpdateAty): the published version, when it is newer than this build
        s.route("/lls-self-service/versionUpgrade/queryVersionUpgrade", req -> {
            JsonObject body = new JsonObject();
            if (PageHandlers.newer(s)) {
                JsonObject version = new JsonObject();
                version.addProperty("channelCode", req.body("channelCode"));
                version.addProperty("versionInteriorCode", String.valueOf(s.publishedVersion));
                version.addProperty("versionOuterCode", PageHandlers.versionName(s.publishedVersion));
                version.addProperty("upgradeContent", PageHandlers.upgradeContent(s.publishedVersion));
                version.addProperty("upgradeUrl", PageHandlers.apkUrl(s.publishedVersion));
                version.addProperty("isEnforce", 0);
                body.add("versionUpgrade", version);
            }
            return StubServer.head(0, PageHandlers.newer(s) ? "有新版本" : "已是最新版本", body);
        });
    }

    /** Sent (red bags and gifts from the account) or received (gifts to it) gold, PAGE_SIZE a page. */
    private static JsonObject goldList(StubServer s, StubServer.Req req, List<Transfer> transfers, boolean sent) {
        String[] rest = req.rest();
        Account account = s.session(rest[0]);
        if (account == null) {
            return outTime();
        }
        List<Transfer> mine = new ArrayList<Transfer>();
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer t = transfers.get(i);
            if (sent ? account.accNbr.equals(t.from) : account.accNbr.equals(t.to) || t.to == null
                    && (account.redBags.contains(String.valueOf(t.id)) || claim(t, account) != null)) {
                mine.add(t);
            }
        }
        if (mine.isEmpty()) {
            return StubServer.result(REFUSED, sent ? "您还没有发出过红包" : "您还没有收到过红包");
        }
        int page = Math.max(1, rest.length > 1 ? (int) number(rest[1]) : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Transfer t = mine.get(i);
            Account other = t.to == null && sent ? null : s.account(sent ? t.to : t.from);
            String[] got = sent || t.to != null ? null : claim(t, account);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(t.id));
            item.addProperty("bagId", String.valueOf(t.id));
            item.addProperty("name", other == null ? t.type : other.name.isEmpty() ? other.accNbr : other.name);
            item.addProperty("description", t.type + "，共" + t.bags + "个");
            // a friend's bag: what I got, or its next share; 1 unclaimed, 2 claimed (a gift is already mine)
            boolean open = !sent && t.to == null && got == null;
            item.addProperty("goldNum", String.valueOf(got != null ? got[1] : !open ? t.gold
                    : t.claims.size() < t.shares.size() ? t.shares.get(t.claims.size()) : 0));
            item.addProperty("time", t.time);
            item.addProperty("lqState", sent ? (t.to == null ? "0" : "1") : open ? "1" : "2");
            item.addProperty("headPic", "");
            // what a claimed bag's detail shares: the bag's page, as the send answer gives it
            item.addProperty("shareContent", "我发了" + t.gold + "个金币的红包，快来抢吧");
            item.addProperty("shareIcon", "");
            item.addProperty("shareUrl", "http://share.example/redbag?bagId=" + t.id);
            list.add(item);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("totalPage", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject answer = StubServer.result(1, "成功");
        answer.add("page", pager);
        answer.add(sent ? "sendGoldList" : "receiveGoldList", list);
        return answer;
    }

    /** The account's claim of a red bag, or null. */
    private static String[] claim(Transfer bag, Account account) {
        for (String[] c : bag.claims) {
            if (c[0].equals(account.accNbr)) {
                return c;
            }
        }
        return null;
    }

    private static Account gardenOwner(StubServer s, Account account, String visitId) {
        return visitId == null || visitId.isEmpty() || visitId.equals(account.accNbr) ? account : s.account(visitId);
    }

    private static List<String> owned(Map<String, List<String>> pets, Account account) {
        return pets.computeIfAbsent(account.accNbr, k -> new ArrayList<String>());
    }

    /** An account's user number: its place among the server's accounts, from 1. */
    private static String userId(StubServer s, Account account) {
        return String.valueOf(s.accounts().indexOf(account) + 1);
    }

    /** The account of a user number, or of an account number (the rankings and friend lists send those). */
    private static Account byUserId(StubServer s, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        List<Account> all = s.accounts();
        long n = number(id);
        return n >= 1 && n <= all.size() ? all.get((int) n - 1) : s.account(id);
    }

    private static List<String> menus(Map<String, List<String>> homeMenus, Account account) {
        List<String> ids = homeMenus.get(account.accNbr);
        if (ids == null) {
            ids = new ArrayList<String>();
            for (int i = 0; i < DEFAULT_MENUS; i++) {
                ids.add(MENUS[i][0]);
            }
        }
        return ids;
    }

    private static JsonObject menu(Object[] m) {
        JsonObject item = new JsonObject();
        item.addProperty("id", (String) m[0]);
        item.addProperty("menuCode", (String) m[1]);
        item.addProperty("menuName", (String) m[2]);
        item.addProperty("menuIcon", "");
        item.addProperty("operationType", "2");
        return item;
    }

    private static Object[] find(Object[][] table, String id) {
        for (Object[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject outTime() {
        return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
    }

    private static JsonObject invalid() {
        return StubServer.head(SESSION_INVALID, "会话已失效，请重新登录", null);
    }
}
