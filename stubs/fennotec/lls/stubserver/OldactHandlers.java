package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the app's server (issue 3): the requests of the older version's screens
 * (fennotec.lls.activity): ActNewLogin's login with the SMS password, and the bill
 * (ActBar5MyBill). Token requests answer code 90000 for an unknown token.
 */
final class OldactHandlers {

    private static final int REFUSED = 2;
    private static final int TOKEN_OUT_TIME = 90000;

    private OldactHandlers() {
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
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
