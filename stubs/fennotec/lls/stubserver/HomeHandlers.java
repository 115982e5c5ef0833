package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the app's server: the start and the home page. The logged-in account's
 * balance, data allowance and credit, for the older token requests (/api/lls/main...{token}, answer
 * code 90000 for an unknown token) and the JSON ones (/lls-self-service..., respCode 403 for an
 * unknown cloudSessionID). Also the home-wifi sign-ins the app logs (/api/lls/addWiFiLoginLog), kept on the account.
 */
final class HomeHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int SESSION_INVALID = 403;
    /** No gold announcement is kept: any code but 0 lets the login go on to the main page. */
    private static final int NO_ANNOUNCEMENT = 2;

    private HomeHandlers() {
    }

    static void register(final StubServer s) {
        // ---- older requests: the start and login pages, then HomePageFragmentNew with the token in the path
        s.route("/api/lls/newWifiSwitch", req -> {
            // the home-wifi login (its portal's sign-in is the GhcaJni stand-in): switched on
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("ANDROID", "E");
            return answer;
        });
        // the portal's sign-in server (auth.portal.example), which CheckNetwork finds at its root before a sign-in
        s.route("/", req -> StubServer.page("宽带认证", "<p>宽带认证</p>"));
        s.route("/api/lls/addWiFiLoginLog", req -> {
            Account account = s.account(req.param("loginAccNbr"));
            if (account == null) {
                return StubServer.result(0, "用户不存在");
            }
            account.wifiLoginLog.add(new String[]{req.param("broadbandAccount"), req.param("accNbr"),
                    req.param("retCode"), req.param("retMessage")});
            return StubServer.result(1, "成功");
        });
        s.route("/api/lls/queryGoldAnnouncement", req -> StubServer.result(NO_ANNOUNCEMENT, "暂无公告"));
        s.prefix("/api/lls/mainbalance/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("balance", yuan(account.balance));
            return answer;
        });
        s.prefix("/api/lls/maincredit/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("credit", String.valueOf(account.credit));
            return answer;
        });
        s.prefix("/api/lls/newMainFlowList/", req -> flowList(s.session(req.rest), false));
        s.prefix("/api/lls/mainflowlist/", req -> flowList(s.session(req.rest), false));
        s.prefix("/api/lls/mainFlowList3/", req -> flowList(s.session(req.rest), true));

        // ---- JSON requests: MainPageNewAty and HPFragment's cards
        s.route("/lls-self-service/home/queryHomeRemind", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonObject body = new JsonObject();
            body.addProperty("signInState", account.signedInToday ? "0" : "1");
            body.addProperty("questionState", "0");
            body.addProperty("gardenState", "0");
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-self-service/homeCard/homeCardList", req -> {
            if (req.sessionAccount() == null) {
                return invalid();
            }
            JsonArray cards = new JsonArray();
            cards.add(card("CARD_HF", "话费"));
            cards.add(card("CARD_LL", "流量"));
            return StubServer.head(0, "成功", cards);
        });
        s.route("/lls-self-service-i/homeCard/queryFareCardInfo", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonObject body = new JsonObject();
            body.addProperty("leftFareName", "账户余额(元)");
            body.addProperty("leftFare", yuan(account.balance));
            body.addProperty("rightFareName", "本月消费(元)");
            body.addProperty("rightFare", yuan(account.spent()));
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-self-service-i/homeCard/queryFlowCardInfo", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonObject body = new JsonObject();
            body.addProperty("leftFlowDes", "剩余流量(MB)");
            body.addProperty("leftFlowNum", String.valueOf(account.flowRemainMb()));
            body.addProperty("percent", percent(account) + "%");
            body.addProperty("rightFlowDes", "已用流量(MB)");
            body.addProperty("rigthFlowNum", String.valueOf(account.flowUsedMb));
            body.addProperty("flowLimitFlag", "N");
            body.addProperty("speedlLimitFlag", "0");
            body.addProperty("overFlowFlag", account.flowUsedMb > account.flowTotalMb ? "Y" : "N");
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-self-service-i/home/queryHomeUserInfo", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonObject body = new JsonObject();
            body.addProperty("accNbrCurrent", account.accNbr);
            body.addProperty("name", account.name);
            body.addProperty("isColor", "1");
            body.addProperty("currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return StubServer.head(0, "成功", body);
        });
    }

    /** The data allowance: newMainFlowList (and the older mainflowlist), or (v3) mainFlowList3 with the flow ball and the bottom list. */
    private static JsonObject flowList(Account account, boolean v3) {
        if (account == null) {
            return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
        }
        long over = Math.max(0, account.flowUsedMb - account.flowTotalMb);
        String remain = String.valueOf(account.flowRemainMb());
        String proportion = account.flowTotalMb == 0 ? "0.00"
                : BigDecimal.valueOf(account.flowRemainMb()).divide(BigDecimal.valueOf(account.flowTotalMb), 2, RoundingMode.DOWN).toPlainString();
        JsonObject answer = StubServer.result(1, "成功");
        answer.addProperty("totalMonth", String.valueOf(account.flowTotalMb));
        answer.addProperty("usedMonth", String.valueOf(account.flowUsedMb));
        answer.addProperty("remainMonth", remain);
        answer.addProperty("lastMonthRemain", "0"); // no last month is kept: nothing carried over (ActNewHome reads it)
        answer.addProperty("unitName", "MB");
        answer.addProperty("flowName", "国内流量");
        answer.addProperty("remainProportion", percent(account) + "%");
        answer.addProperty("flow", String.valueOf(over));
        answer.addProperty("cost", yuan(account.spent()));
        answer.addProperty("toDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        answer.add("list", packages(account));
        answer.add("lastMonthList", new JsonArray());
        if (!v3) {
            answer.addProperty("proportion", Float.parseFloat(proportion));
            answer.addProperty("isFlow", over > 0);
            return answer;
        }
        answer.addProperty("proportion", proportion);
        answer.addProperty("isFlow", String.valueOf(over > 0));
        JsonObject ball = new JsonObject();
        ball.addProperty("unitName", "MB");
        ball.addProperty("proportion", proportion);
        ball.addProperty("remainFlow", remain);
        ball.addProperty("remainProportion", percent(account) + "%");
        answer.add("flowBall", ball);
        JsonObject domestic = new JsonObject();
        domestic.addProperty("flowName", "国内流量");
        domestic.addProperty("remainFlow", remain);
        domestic.addProperty("totalFlow", String.valueOf(account.flowTotalMb));
        domestic.addProperty("unitName", "MB");
        domestic.addProperty("sort", "1");
        domestic.addProperty("isRed", percent(account) < 10 ? "Y" : "N");
        JsonArray bottom = new JsonArray();
        bottom.add(domestic);
        answer.add("bottom", bottom);
        return answer;
    }

    /** The month's packages as the by-type pages list them: the domestic allowance, until the month's end. */
    private static JsonArray packages(Account account) {
        JsonArray list = new JsonArray();
        if (account.flowTotalMb > 0) {
            Calendar end = Calendar.getInstance();
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            JsonObject item = new JsonObject();
            item.addProperty("termName", "国内上网流量");
            item.addProperty("total", String.valueOf(account.flowTotalMb));
            item.addProperty("used", String.valueOf(Math.min(account.flowUsedMb, account.flowTotalMb)));
            item.addProperty("remain", String.valueOf(account.flowRemainMb()));
            item.addProperty("unitName", "MB");
            item.addProperty("endTime", new SimpleDateFormat("yyyyMMdd").format(end.getTime()) + "235959");
            list.add(item);
        }
        return list;
    }

    private static JsonObject card(String code, String name) {
        JsonObject card = new JsonObject();
        card.addProperty("cardCode", code);
        card.addProperty("cardName", name);
        card.add("items", new JsonArray());
        card.add("inItems", new JsonArray());
        return card;
    }

    private static JsonObject invalid() {
        return StubServer.head(SESSION_INVALID, "会话已失效，请重新登录", null);
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The share of the allowance left, 0 to 100. */
    private static long percent(Account account) {
        return account.flowTotalMb == 0 ? 0 : account.flowRemainMb() * 100 / account.flowTotalMb;
    }
}
