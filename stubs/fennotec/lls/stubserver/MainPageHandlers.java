package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server: the main page (MainPageAty, HomePageFragmentNew, EventListFragment).
 * The home menu from the stand-in's menu catalogue, the pop-up from the account's unopened red bags,
 * the message badge and push switch from the account, and the events on offer in each city (with their
 * participants, the accounts that joined them, and their likes), the home page's activities, gold games
 * and banner, and an event's detail and its page, from the events catalogue below.
 */
final class MainPageHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int REFUSED = 2;

    /**
     * The home menu: each code that the page's menu dispatcher (MenuGotoUtil) opens a screen for, titled as that
     * screen's title bar (or, for a tab of the main page, the tab's title).
     * Not LLS-XJSP (the dispatcher only counts its tap) nor LLS-HFCZ-WAP (the province's recharge site: its
     * address would be the menu's, which the balance's tap then opens instead of the recharge screen).
     */
    private static final String[][] MENU = {
            {"LLS-WDLL", "我的流量"}, {"LLS-GRZL", "个人资料"}, {"LLS-WDZD", "我的账单"}, {"LLS-WDDG", "我的订单"},
            {"LLS-WDXX", "我的消息"}, {"LLS-WDYH", "我的活动"}, {"LLS-RMYY", "应用市场"}, {"LLS-FXHY", "分享给好友"},
            {"LLS-WIFI", "宽带登录"}, {"LLS-LLQB", "流量钱包"}, {"LLS-HFCZ", "话费充值"}, {"LLS-LLDG", "流量订购"},
            {"LLS-JFDH", "积分兑换"}, {"LLS-LJB", "淘金币"}, {"LLS-TCCX", "套餐查询"}, {"LLS-JBXQ", "金币明细"},
            {"LLS-LLDH", "话费充值"}, {"LLS-YQHY", "通讯录"}, {"LLS-WJDC", "问卷调查"}, {"LLS-YHLB", "优惠"},
            {"LLS-YJFK", "意见反馈"}, {"LLS-GZSB", "故障申报"}, {"LLS-SZ", "设置"}, {"LLS-JFDH-NEW", "积分兑换"},
    };
    /** The events: id, city code (empty: every city), type, name, introduction, end date. Type 攻略 are the strategies. */
    static final String[][] EVENTS = {
            {"1001", "028", "流量优惠", "流量翻倍", "订购流量包，当月流量翻倍", "2030-06-30"},
            {"1002", "028", "金币活动", "签到有礼", "每日签到领金币，连签7天再送100金币", "2030-06-30"},
            {"1003", "028", "话费优惠", "充50送10", "充值话费50元，赠送10元话费", "2030-03-31"},
            {"1004", "028", "往期活动", "春节红包", "春节期间抢金币红包", "2026-02-28"},
            {"2001", "023", "流量优惠", "山城流量节", "订购流量包享八折", "2030-05-31"},
            {"3001", "0591", "话费优惠", "榕城充值季", "充值满100元送20元", "2030-04-30"},
            {"9001", "", "攻略", "省流量小妙招", "关闭应用自动更新，每月省下上百兆流量", "2030-12-31"},
    };
    private static final String STRATEGY = "攻略";
    /** The gold games: id, title, description, address. */
    private static final String[][] GAMES = {
            {"1", "幸运大转盘", "转一转赢金币", "http://wap.example/game/wheel"},
            {"2", "砸金蛋", "砸开金蛋领流量", "http://wap.example/game/egg"},
    };

    private MainPageHandlers() {
    }

    static void register(final StubServer s) {
        /** Who liked each event (numbers), by event id. */
        final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();

        s.route("/api/lls/queryMainMenuInfo", req -> {
            if (s.session(req.param("token")) == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            for (String[] m : MENU) {
                JsonObject menu = new JsonObject();
                menu.addProperty("menuCode", m[0]);
                menu.addProperty("menuTitle", m[1]);
                menu.addProperty("menuIcon", "");
                menu.addProperty("menuUrl", "0"); // "0": a screen of the app's own
                list.add(menu);
            }
            return answer(list);
        });

        // the pop-up: the account's unopened red bags (the red bag list's unclaimed rows), newest first
        s.prefix("/api/lls/mainMergeWindow/", req -> {
            String token = req.rest;
            if (s.session(token) == null) {
                return outTime();
            }
            req.rest = token + "/1";
            JsonObject received = s.route("/api/lls/queryReceiveGoldInfo/").handle(req).getAsJsonObject();
            JsonArray bags = new JsonArray();
            if (received.has("receiveGoldList")) {
                for (JsonElement bag : received.getAsJsonArray("receiveGoldList")) {
                    if ("1".equals(bag.getAsJsonObject().get("lqState").getAsString())) {
                        bags.add(bag);
                    }
                }
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("homeGoldPackage", bags);
            answer.addProperty("newTime", bags.size() == 0 ? "" : millis(bags.get(0).getAsJsonObject().get("time").getAsString()));
            answer.addProperty("user_100m", "N");
            answer.add("windowList", new JsonArray());
            answer.addProperty("goodsId", "");
            answer.addProperty("payUrl", "");
            return answer;
        });

        // the title's message badge (unread messages), the red bags and the gold
        s.prefix("/api/lls/mainMergeActivity/", req -> {
            String[] rest = req.rest();
            Account account = s.session(rest[rest.length - 1]);
            if (account == null) {
                return outTime();
            }
            int unread = 0;
            for (String message : account.messages) {
                unread += account.readMessages.contains(message) ? 0 : 1;
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("msgCount", String.valueOf(unread));
            answer.addProperty("receiveNum", String.valueOf(account.redBags.size()));
            answer.addProperty("coinTotal", String.valueOf(account.goldCoins));
            answer.addProperty("time", String.valueOf(System.currentTimeMillis()));
            return answer;
        });
        // a message opened: read (MyMsgAty; by the id my messages list it with)
        s.route("/api/lls/newUpdateMsgR", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            int position = account.messageIds().indexOf((long) toInt(req.param("id")));
            if (position < 0) {
                return StubServer.result(REFUSED, "消息不存在");
            }
            account.readMessages.add(account.messages.get(position));
            return StubServer.result(1, "成功");
        });
        s.prefix("/api/lls/queryPushAction/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("pushAction", account.pushMessages ? 1 : 0);
            return answer;
        });

        // ---- the offers tab (and my events): the cities, their events by type, the strategies, a like
        s.route("/api/lls/queryActList", req -> actList(s, req, likes));
        s.prefix("/api/lls/querycitycodelist/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            String current = ScreensHandlers.EVENT_CITIES[0][1];
            for (String[] city : ScreensHandlers.EVENT_CITIES) {
                JsonObject item = new JsonObject();
                item.addProperty("citycode", city[0]);
                item.addProperty("name", city[1]);
                list.add(item);
                current = city[0].equals(account.cityCode) ? city[1] : current;
            }
            JsonObject answer = answer(list);
            answer.addProperty("currentName", current);
            return answer;
        });
        s.route("/api/lls/queryStrategy", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            for (String[] event : EVENTS) {
                if (STRATEGY.equals(event[2])) {
                    list.add(row(s, event, account, likes));
                }
            }
            return answer(list);
        });
        s.route("/api/lls/newActivity/thumbUpDetail", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            if (event(req.param("id")) == null) {
                return StubServer.result(REFUSED, "活动不存在");
            }
            likes.computeIfAbsent(req.param("id"), id -> new LinkedHashSet<String>()).add(account.accNbr);
            return StubServer.result(1, "点赞成功");
        });
        // an event's detail (AtyEventDetail): /newActivity/detail/{id}/{token}; its page is pageActDetail's
        s.prefix("/api/lls/newActivity/detail/", req -> {
            String[] rest = req.rest();
            if (rest.length < 2 || s.session(rest[1]) == null) {
                return outTime();
            }
            String[] event = event(rest[0]);
            if (event == null) {
                return StubServer.result(REFUSED, "活动不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", Long.parseLong(event[0]));
            info.addProperty("activityName", event[3]);
            info.addProperty("activityIntroduce", event[4]);
            info.addProperty("activityImage", "");
            info.addProperty("endTime", event[5]);
            info.addProperty("actSource", "1");
            info.addProperty("wapUrl", "0"); // "0": the event's page of pageActDetail
            info.addProperty("urlParameter", "0");
            info.addProperty("shareUrl", shareUrl(event));
            info.addProperty("shareImg", "0");
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("activityInfo", info);
            return answer;
        });

        // the event's page that the detail opens (form: token, actId, channelCode): its row's name, introduction,
        // end date and participants; an unknown token asks the screen to log in again (LLS-TOKEN-ONE) and reload
        s.route("/api/lls/pageActDetail", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.page("活动详情", "<script>Android.onHandleTokenOut("
                        + "'{\"id\":\"LLS-TOKEN-ONE\",\"name\":\"登录已超时，请重新登录\"}');</script>");
            }
            String[] event = event(req.param("actId"));
            if (event == null) {
                return StubServer.page("活动详情", "<p>活动不存在</p>");
            }
            JsonObject row = row(s, event, account, likes);
            String name = row.get("actName").getAsString();
            return StubServer.page(name, "<h1>" + name + "</h1><p>" + row.get("actIntroduce").getAsString() + "</p><p>"
                    + row.get("endDate").getAsString() + " 结束</p><p>" + row.get("cnt").getAsString() + " 人参加</p>");
        });

        // ---- the home page: the city's events as its activities, the gold games, the banner
        s.route("/api/lls/queryMainActInfo", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            for (String[] event : EVENTS) {
                if (event[1].equals(account.cityCode) && event[5].compareTo(today()) >= 0) {
                    JsonObject act = new JsonObject();
                    act.addProperty("actId", event[0]);
                    act.addProperty("actTitle", event[3]);
                    act.addProperty("actDesc", event[4]);
                    act.addProperty("actIcon", "");
                    list.add(act);
                }
            }
            return more(answer(list), "热门活动");
        });
        s.route("/api/lls/queryMainGoldGame", req -> {
            if (s.session(req.param("token")) == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            for (String[] g : GAMES) {
                JsonObject game = new JsonObject();
                game.addProperty("id", g[0]);
                game.addProperty("gameTitle", g[1]);
                game.addProperty("gameDesc", g[2]);
                game.addProperty("gameUrl", g[3]);
                game.addProperty("gameIcon", "");
                list.add(game);
            }
            return more(answer(list), "金币游戏");
        });
        // the banner: the sign-in, the flow wallet, and the city's first event
        s.route("/api/lls/queryMainBannerActInfoNew", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outTime();
            }
            JsonArray list = new JsonArray();
            list.add(banner("", "LLS-QD"));
            list.add(banner("", "LLS-LLQB"));
            for (String[] event : EVENTS) {
                if (event[1].equals(account.cityCode)) {
                    list.add(banner(event[0], ""));
                    break;
                }
            }
            return answer(list);
        });
    }

    /**
     * The events of /lls/queryActList, by type: with actFlag PACT the events on offer in the city, else
     * (MACT) the account's joined events (Account.events), each as its row in the catalogue where it has one.
     */
    private static JsonObject actList(StubServer s, StubServer.Req req, Map<String, Set<String>> likes) {
        Account account = s.session(req.param("token"));
        if (account == null) {
            return outTime();
        }
        Map<String, JsonArray> types = new LinkedHashMap<String, JsonArray>();
        if ("PACT".equals(req.param("actFlag"))) {
            for (String[] event : EVENTS) {
                if (event[1].equals(req.param("cityCode"))) {
                    types.computeIfAbsent(event[2], t -> new JsonArray()).add(row(s, event, account, likes));
                }
            }
        } else if (account.cityCode.equals(req.param("cityCode"))) {
            int id = 0;
            for (Map.Entry<String, List<String>> type : account.events.entrySet()) {
                JsonArray rows = types.computeIfAbsent(type.getKey(), t -> new JsonArray());
                for (String name : type.getValue()) {
                    String[] event = null;
                    for (String[] e : EVENTS) {
                        event = e[3].equals(name) ? e : event;
                    }
                    rows.add(row(s, event != null ? event
                            : new String[] {String.valueOf(++id), account.cityCode, type.getKey(), name, name, ""}, account, likes));
                }
            }
        } else {
            return StubServer.result(REFUSED, "该城市暂无活动");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> type : types.entrySet()) {
            JsonObject section = new JsonObject();
            section.addProperty("actTypeName", type.getKey());
            section.add("list", type.getValue());
            list.add(section);
        }
        JsonObject answer = StubServer.result(1, list.size() == 0 ? "PACT".equals(req.param("actFlag"))
                ? "该城市暂无活动" : "您还没有参加活动" : "成功");
        answer.add("list", list);
        return answer;
    }

    /** An event as the lists' rows (EventsDetailEntity): its end date, how many joined it and its likes. */
    private static JsonObject row(StubServer s, String[] event, Account account, Map<String, Set<String>> likes) {
        int joined = 0;
        for (Account a : s.accounts()) {
            for (List<String> names : a.events.values()) {
                joined += names.contains(event[3]) ? 1 : 0;
            }
        }
        Set<String> liked = likes.get(event[0]);
        JsonObject row = new JsonObject();
        row.addProperty("id", event[0]);
        row.addProperty("actName", event[3]);
        row.addProperty("actIntroduce", event[4]);
        row.addProperty("actImage", "");
        row.addProperty("activityType", event[2]);
        row.addProperty("endDate", event[5]);
        row.addProperty("cnt", String.valueOf(joined));
        row.addProperty("actSource", "1");
        row.addProperty("wapUrl", "0");
        row.addProperty("urlParameter", "0");
        row.addProperty("shareUrl", shareUrl(event));
        row.addProperty("shareImg", "0");
        row.addProperty("humbupCnt", String.valueOf(liked == null ? 0 : liked.size()));
        row.addProperty("humbupState", liked != null && liked.contains(account.accNbr) ? "S" : "N");
        return row;
    }

    private static String[] event(String id) {
        for (String[] event : EVENTS) {
            if (event[0].equals(id)) {
                return event;
            }
        }
        return null;
    }

    private static String shareUrl(String[] event) {
        return "http://share.example/act?actId=" + event[0];
    }

    private static JsonObject banner(String actId, String encode) {
        JsonObject banner = new JsonObject();
        banner.addProperty("actId", actId);
        banner.addProperty("encode", encode);
        banner.addProperty("actIcon", "");
        return banner;
    }

    private static JsonObject answer(JsonArray list) {
        JsonObject answer = StubServer.result(1, "成功");
        answer.add("list", list);
        return answer;
    }

    /** The section title ("更多" row) of the home page's activities or games. */
    private static JsonObject more(JsonObject answer, String title) {
        JsonObject more = new JsonObject();
        more.addProperty("actTitle", title);
        more.addProperty("actIcon", "");
        answer.add("actmore", more);
        return answer;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A red bag row's time (yyyy/MM/dd HH:mm:ss) in milliseconds, as the pop-up keeps it. */
    private static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject outTime() {
        return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
    }
}
