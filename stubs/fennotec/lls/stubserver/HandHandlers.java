package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server: the traffic bible's requests (/api/hand/...,
 * com.dalvebex.handtrafficbible.c): the two logins and the SIM login, the version check, the
 * account's data allowance (package list, flow card, month detail) and feedback; the activities and the
 * shelves' packages from the catalogues below, and the world cup's winners lists. Answers come from
 * the account; an unknown token gets code 90000 (login timed out). Also DownIndexImageService's check
 * for the newest index image (its fixed address reaches here through the JVM proxy setting) and that
 * image, a tiny PNG drawn here.
 */
final class HandHandlers {

    private static final int OK = 0;
    private static final int REFUSED = 2;
    private static final int TOKEN_OUT_TIME = 90000;

    /** The activities (id, name, introduction, end date) and the shelves' packages (id, shelf, name, summary). */
    private static final String[][] ACTIVITIES = {
        {"1", "流量红包天天抢", "每天登录抢流量红包，最高1G", "2026-12-31"},
        {"2", "邀请好友送流量", "好友注册成功，双方各得100M", "2027-01-31"}};
    private static final String[][] PACKAGES = {
        {"101", "1134", "30元包月1G", "当月有效，次月自动续订"}, {"102", "1134", "50元包月3G", "当月有效，次月自动续订"},
        {"201", "1332", "10元本地500M", "仅限本地使用"}, {"301", "1233", "5元夜间1G", "23:00至次日7:00可用"},
        {"401", "1133", "5元加餐300M", "当月有效"}, {"501", "2032", "视频定向流量", "指定视频应用免流量"}};
    /** The guessing prizes' winners (number, prize); the gold ranking's are the accounts with the most gold. */
    private static final String[][] GUESS_WINNERS = {{"13300000001", "1G流量"}, {"13300000005", "500M流量"},
        {"13300000008", "100M流量"}};
    private static final String[] GOLD_PRIZES = {"1G流量", "500M流量", "300M流量"};
    private static final int WINNERS_PAGE = 10;

    private HandHandlers() {
    }

    static void register(final StubServer s) {
        // LoginActivity, IndexActivity: the registered password (c.LoginTask) and the service password (c.ServicePwdLoginTask)
        s.route("/api/hand/login", req -> login(s, req.param("phone"), req.param("pwd"), true));
        s.route("/api/hand/servicePwdLogin", req -> login(s, req.param("phone"), req.param("pwd"), false));
        // IndexActivity: the number the SIM card reports (c.SimLoginTask); no token in the answer lets the start fall back
        s.route("/api/hand/simLogin", req -> {
            Account account = req.param("phone") == null ? null : s.account(req.param("phone"));
            if (account == null) {
                return StubServer.result(REFUSED, "该号码尚未注册");
            }
            JsonObject answer = loggedIn(s, account);
            answer.addProperty("cityCode", account.cityCode);
            return answer;
        });
        s.route("/api/hand/loginRecord", req -> s.session(req.param("token")) == null
                ? StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录") : StubServer.result(OK, "成功"));
        // IndexActivity, MoreActivity (c.CheckVersionTask): no newer release than the one asking
        s.route("/api/hand/checkVersion", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("versionCode", parse(req.param("versionCode")));
            answer.addProperty("content", "已是最新版本");
            answer.addProperty("enforce", false);
            answer.addProperty("upgradeURL", "");
            return answer;
        });
        // MainActivity (c.TrafficListTask) and TrafficCandoActivity (c.ab): the month's packages
        s.route("/api/hand/trafficList", req -> packages(s.session(req.param("token"))));
        s.route("/api/hand/packageTraffic", req -> packages(s.session(req.param("token"))));
        // MainActivity (c.TrafficCardTask): the flow wallet as a card valid to the month's end
        s.route("/api/hand/trafficCard", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonObject answer = new JsonObject();
            Calendar end = Calendar.getInstance(Locale.CHINA);
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            answer.addProperty("expDate", account.flowWalletMb == 0 ? ""
                    : new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(end.getTime()));
            answer.addProperty("totalAmount", account.flowWalletMb);
            answer.addProperty("totalAmountUsed", 0);
            return answer;
        });
        // TrafficBibleActivity (c.MonthTrafficTask): the month's use; only this month's total is kept, by day none
        s.route("/api/hand/monthTraffic", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            String month = req.param("month");
            boolean current = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date()).equals(month);
            JsonObject answer = new JsonObject();
            answer.addProperty("month", month);
            answer.addProperty("totalMonthFlow", (current ? account.flowUsedMb : 0) + "MB");
            answer.add("list", new JsonArray());
            return answer;
        });
        // MainActivity (c.WonderfulListTask): the activities; TrafficHandActivity2 (c.TrafficPackagesTask): a shelf's packages, from the catalogues
        s.route("/api/hand/wonderfulList", req -> {
            if (s.session(req.param("token")) == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonArray list = new JsonArray();
            for (String[] a : ACTIVITIES) {
                JsonObject activity = new JsonObject();
                activity.addProperty("id", Integer.parseInt(a[0]));
                activity.addProperty("activityName", a[1]);
                activity.addProperty("activityIntroduce", a[2]);
                activity.addProperty("endDate", a[3]);
                list.add(activity);
            }
            return list;
        });
        s.route("/api/hand/trafficPackages", req -> {
            if (s.session(req.param("token")) == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonArray list = new JsonArray();
            for (String[] p : PACKAGES) {
                if (p[1].equals(req.param("shelfId"))) {
                    JsonObject goods = new JsonObject();
                    goods.addProperty("id", Integer.parseInt(p[0]));
                    goods.addProperty("showName", p[2]);
                    goods.addProperty("summary", p[3]);
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Integer.parseInt(p[0]));
                    item.addProperty("goodsId", Integer.parseInt(p[0]));
                    item.addProperty("shelfId", Integer.parseInt(p[1]));
                    item.add("goods", goods);
                    list.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("shelfId", req.param("shelfId"));
            answer.add("list", list);
            return answer;
        });
        // ActWinnersOne (c.a.GuessWinnersTask, type 1: the guessing prizes) and ActWinnersTwo (c.a.GoldRankWinnersTask, type 2: the gold ranking's)
        s.route("/api/hand/winnersList", req -> winners(s, req));
        // IdeaActivity (c.FeedbackTask): code 99 when the token is unknown
        s.route("/api/hand/feedback", req -> {
            Account account = s.session(req.param("token"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", account == null ? "99" : "0");
            answer.addProperty("message", account == null ? "登录已超时" : "提交成功");
            return answer;
        });
        // MoreActivity (c.a.MyCoinTask): the gold coins, code 9001; 9002 (log in again) when the token is unknown
        s.route("/api/hand/myCoin", req -> {
            Account account = s.session(req.param("token"));
            return account == null ? flat(9002, "请重新登录") : flat(9001, String.valueOf(account.goldCoins));
        });
        // RegisterActivity (NetThread): the SMS code, then registering or resetting the registered
        // password with it; answers are {code,message}
        s.route("/api/hand/sendCode", req -> {
            String phone = req.param("phone");
            boolean exists = phone != null && s.account(phone) != null;
            if ("true".equals(req.param("reset")) != exists) {
                return flat(REFUSED, exists ? "该号码已注册" : "该号码尚未注册");
            }
            s.sendSmsCode(phone);
            return flat(OK, "验证码已发送，请注意查收");
        });
        // DownIndexImageService (d.j): the newest index image's id and link; none (404) until one is put
        s.route("/api/resources/img/newcheck", req -> {
            if (s.indexImageId == 0) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", s.indexImageId);
            answer.addProperty("linkAddress", "http://images.example/index/" + s.indexImageId + ".png");
            return answer;
        });
        s.route("/api/hand/register", req -> setPassword(s, req, false));
        s.route("/api/hand/resetPwd", req -> setPassword(s, req, true));
    }

    /** A newer index image: a 2x2 PNG of a colour from its id, served at its link's path. */
    static void putIndexImage(StubServer s, int id) throws IOException {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 2, 2, new int[] {id, id, id, id}, 0, 2);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        s.files.put("/index/" + id + ".png", png.toByteArray());
        s.indexImageId = id;
    }

    private static JsonObject login(StubServer s, String phone, String pwd, boolean registered) {
        Account account = phone == null ? null : s.account(phone);
        if (account == null) {
            return StubServer.result(REFUSED, "该号码尚未注册");
        }
        if (pwd == null || !pwd.equals(account.password)) {
            return StubServer.result(REFUSED, "账号或密码错误，请重新输入");
        }
        JsonObject answer = loggedIn(s, account);
        if (registered) {
            JsonObject cityCode = new JsonObject();
            cityCode.addProperty("internalCode", account.cityCode);
            answer.add("cityCode", cityCode);
        } else {
            answer.addProperty("cityCode", account.cityCode);
        }
        return answer;
    }

    private static JsonObject loggedIn(StubServer s, Account account) {
        JsonObject answer = StubServer.result(OK, "登录成功");
        answer.addProperty("accNbr", account.accNbr);
        answer.addProperty("token", s.newSession(account));
        return answer;
    }

    /** The account's domestic data package for this month, in MB. */
    private static JsonElement packages(Account account) {
        if (account == null) {
            return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar month = Calendar.getInstance(Locale.CHINA);
        month.set(Calendar.DAY_OF_MONTH, 1);
        String start = day.format(month.getTime());
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        JsonObject item = new JsonObject();
        item.addProperty("termName", "国内上网流量");
        item.addProperty("startTime", start);
        item.addProperty("endTime", day.format(month.getTime()));
        item.addProperty("total", String.valueOf(account.flowTotalMb));
        item.addProperty("used", String.valueOf(account.flowUsedMb));
        item.addProperty("remain", String.valueOf(account.flowRemainMb()));
        item.addProperty("unitName", "M");
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A page of ten winners and the asking account's place among them (0 for none), always with the page. */
    private static JsonObject winners(StubServer s, StubServer.Req req) {
        Account me = s.session(req.param("token"));
        java.util.List<String[]> all = new java.util.ArrayList<String[]>();
        if ("2".equals(req.param("type"))) {
            java.util.List<Account> ranked = s.accounts();
            ranked.removeIf(a -> a.goldCoins == 0);
            ranked.sort((a, b) -> Long.compare(b.goldCoins, a.goldCoins));
            for (Account a : ranked.subList(0, Math.min(ranked.size(), GOLD_PRIZES.length))) {
                all.add(new String[] {a.accNbr, GOLD_PRIZES[all.size()]});
            }
        } else {
            all.addAll(java.util.Arrays.asList(GUESS_WINNERS));
        }
        int page = Math.max(1, parse(req.param("page")));
        JsonObject answer = me == null ? StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录")
                : all.isEmpty() ? StubServer.result(REFUSED, "本期获奖名单尚未公布") : StubServer.result(90001, "成功");
        JsonObject pages = new JsonObject();
        pages.addProperty("nowPager", page);
        pages.addProperty("totalPage", (all.size() + WINNERS_PAGE - 1) / WINNERS_PAGE);
        answer.add("page", pages);
        int mine = 0;
        JsonArray rows = new JsonArray();
        for (int i = 0; i < all.size() && me != null; i++) {
            String number = all.get(i)[0];
            mine = number.equals(me.accNbr) ? i + 1 : mine;
            if (i / WINNERS_PAGE == page - 1) {
                JsonObject row = new JsonObject();
                row.addProperty("ranking", String.valueOf(i + 1));
                row.addProperty("accNbr", number.substring(0, 3) + "****" + number.substring(7));
                row.addProperty("prize", all.get(i)[1]);
                rows.add(row);
            }
        }
        answer.addProperty("userRanking", String.valueOf(mine));
        answer.add("rankingResult", rows);
        return answer;
    }

    private static JsonObject flat(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** Register (a new number) or reset (a registered one): code 10001 for a wrong SMS code, 90009 for a bad password. */
    private static JsonObject setPassword(StubServer s, StubServer.Req req, boolean reset) {
        String phone = req.param("phone");
        String pwd = req.param("pwd");
        Account account = phone == null ? null : s.account(phone);
        if (reset == (account == null)) {
            return flat(REFUSED, reset ? "该号码尚未注册" : "该号码已注册");
        }
        if (pwd == null || !pwd.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}")) {
            return flat(90009, "密码须为6到16位数字加字母");
        }
        if (!s.useSmsCode(phone, req.param("code"))) {
            return flat(10001, "验证码错误，请重新获取");
        }
        if (reset) {
            account.password = pwd;
            return flat(OK, "密码重置成功");
        }
        s.addAccount(phone, pwd);
        return flat(OK, "注册成功");
    }
}
