package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server (issue 3), part uijt: the recharge page's discount and vouchers and the
 * recharge records (RechargeMainAty, RechargeRecordsAty), the flow order shelves (FlowOrderMainAty) and
 * the app market (AppMarketAty, AppClassFragment, AppDetailAty, the download report). Older requests
 * under /api, answered {result:{code,message},...}; code 90000 for an unknown token. The shelves and
 * the market's apps are the stand-in's own catalogues; the records are the account's.
 */
final class UijtHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int REFUSED = 0;
    private static final int PAGE_SIZE = 10;
    /** The recharge discount: what 1 yuan of credit costs. */
    private static final double DISCOUNT = 0.98;

    /** The order shelves: shelf id, shelf name, then goods as id, name, price in yuan. */
    private static final Object[][] SHELVES = {
            {11L, "流量包", new Object[][]{{101L, "100M流量包", "10"}, {102L, "500M流量包", "30"}}},
            {12L, "语音包", new Object[][]{{201L, "100分钟语音包", "10"}}},
    };
    /** The market's groups: id, name. */
    private static final String[][] GROUPS = {{"G1", "工具"}, {"G2", "游戏"}};
    /** The market's apps: id, group, name, size, description. */
    private static final String[][] APPS = {
            {"A1", "G1", "流量助手", "3.2M", "查流量、办套餐"},
            {"A2", "G1", "手机管家", "8.5M", "清理与安全"},
            {"A3", "G2", "消消乐", "25M", "休闲小游戏"},
    };

    private UijtHandlers() {
    }

    static void register(final StubServer s) {
        // ---- recharge (FragRechargeLeft): the discount, the number's vouchers; /api/lls/queryPayCostLog/{token}
        s.route("/api/page/query/payDiscountConfig", req -> {
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("discount", DISCOUNT);
            answer.addProperty("regular", "^1[3-9]\\d{9}$");
            return answer;
        });
        s.prefix("/api/page/query/newVoucher/", req -> {
            if (s.session(req.rest()[0]) == null) {
                return outTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", new JsonArray());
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

        // ---- flow orders (OrderLeftFragmentNew): /api/lls/queryNewShelvesList/{token}
        s.prefix("/api/lls/queryNewShelvesList/", req -> {
            if (s.session(req.rest) == null) {
                return outTime();
            }
            JsonArray down = new JsonArray();
            for (Object[] shelf : SHELVES) {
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
                JsonObject two = new JsonObject();
                two.addProperty("downId", (Long) shelf[0]);
                two.addProperty("downName", (String) shelf[1]);
                two.add("goods", goods);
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
}
