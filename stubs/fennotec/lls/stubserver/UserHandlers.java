package fennotec.lls.stubserver;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server: the user module. Logging in (password, or the code of an
 * SMS sent before), the SMS codes, registering and resetting a password, for the older form
 * requests (/api/lls/...) and the JSON ones (/lls-user-center/...).
 */
final class UserHandlers {

    private static final int REFUSED = 2;
    private static final int RESP_REFUSED = 1001;

    private UserHandlers() {
    }

    static void register(final StubServer s) {
        // LoginAty, LoginOutTimeUtil: loginType AM / TM with the password, RM with the SMS code as password
        s.route("/api/lls/newCustomerLogin", req -> {
            Account account = check(s, req.param("accNbr"), req.param("password"), "RM".equals(req.param("loginType")));
            if (account == null) {
                return StubServer.result(REFUSED, refusal(s, req.param("accNbr")));
            }
            JsonObject answer = loggedIn(s, account, 1);
            JsonObject cityCode = new JsonObject();
            cityCode.addProperty("internalCode", account.cityCode);
            answer.add("cityCode", cityCode);
            return answer;
        });
        s.route("/api/lls/customerLogin/randomcode", req -> {
            String accNbr = req.param("accNbr");
            if (s.account(accNbr) == null) {
                return StubServer.result(REFUSED, "该号码尚未注册");
            }
            s.sendSmsCode(accNbr);
            return StubServer.result(1, "验证码已发送至" + accNbr + "，请查收短信");
        });

        // ActRegister: /isRegisteredUser/randomcode/{accNbr}/{type}, type -2 registering, -1 a new password
        s.prefix("/api/lls/isRegisteredUser/randomcode/", req -> {
            String[] rest = req.rest();
            String accNbr = rest[0];
            boolean registering = rest.length > 1 && "-2".equals(rest[1]);
            if (registering && s.account(accNbr) != null) {
                return StubServer.result(REFUSED, "该号码已注册，请直接登录");
            }
            if (!registering && s.account(accNbr) == null) {
                return StubServer.result(REFUSED, "该号码尚未注册");
            }
            s.sendSmsCode(accNbr);
            return StubServer.result(1, "验证码已发送");
        });
        s.prefix("/api/lls/checkRandomCode/", req -> {
            String[] rest = req.rest();
            boolean right = rest.length > 1 && rest[1].equals(s.smsCode(rest[0]));
            return right ? StubServer.result(1, "验证码正确") : StubServer.result(REFUSED, "验证码错误");
        });
        s.route("/api/lls/newRegistered/", req -> {
            String accNbr = req.param("accNbr");
            if (s.account(accNbr) != null) {
                return StubServer.result(REFUSED, "该号码已注册，请直接登录");
            }
            if (!s.useSmsCode(accNbr, req.param("randomCode"))) {
                return StubServer.result(REFUSED, "验证码错误");
            }
            s.addAccount(accNbr, req.param("password"));
            return StubServer.result(1, "注册成功");
        });
        s.route("/api/lls/newUpdatePassword/", req -> {
            Account account = s.account(req.param("accNbr"));
            if (account == null) {
                return StubServer.result(REFUSED, "该号码尚未注册");
            }
            if (!s.useSmsCode(account.accNbr, req.param("randomCode"))) {
                return StubServer.result(REFUSED, "验证码错误");
            }
            account.password = req.param("newPassword");
            return StubServer.result(1, "密码重置成功，请重新登录");
        });
        // ActRegister logs in after registering; here code 0 is the success
        s.route("/api/lls/newRegisteredLogin/", req -> {
            Account account = check(s, req.param("accNbr"), req.param("password"), false);
            if (account == null) {
                return StubServer.result(REFUSED, refusal(s, req.param("accNbr")));
            }
            JsonObject answer = loggedIn(s, account, 0);
            JsonObject cityCode = new JsonObject();
            cityCode.addProperty("internalCode", account.cityCode);
            answer.addProperty("cityCode", cityCode.toString());
            return answer;
        });

        // CommonTasks.smsLogin / deviceLogin: the password, or a non-empty smsTicket (the SMS code)
        s.route("/lls-user-center/user/doUserLogin", req -> {
            String ticket = req.body("smsTicket");
            boolean byCode = ticket != null && !ticket.isEmpty();
            Account account = check(s, req.body("accNbr"), byCode ? ticket : req.body("passWd"), byCode);
            if (account == null) {
                return StubServer.head(RESP_REFUSED, refusal(s, req.body("accNbr")), null);
            }
            String session = s.newSession(account);
            JsonObject body = new JsonObject();
            body.addProperty("cloudSessionID", session);
            body.addProperty("accNbr", account.accNbr);
            JsonObject answer = StubServer.head(0, "登录成功", body);
            answer.getAsJsonObject("head").addProperty("cloudSessionID", session);
            return answer;
        });
        s.route("/lls-user-center/sms/doSendSms", req -> {
            String accNbr = req.body("accNbr");
            if (accNbr == null || accNbr.length() != 11) {
                return StubServer.head(RESP_REFUSED, "请输入11位手机号码", null);
            }
            s.sendSmsCode(accNbr);
            return StubServer.head(0, "验证码已发送", null);
        });
    }

    /** The account whose password (or, byCode, last SMS code) matches, else null. */
    private static Account check(StubServer s, String accNbr, String secret, boolean byCode) {
        Account account = s.account(accNbr);
        if (account == null || secret == null || secret.isEmpty()) {
            return null;
        }
        boolean right = byCode ? s.useSmsCode(accNbr, secret) : secret.equals(account.password);
        return right ? account : null;
    }

    private static String refusal(StubServer s, String accNbr) {
        return s.account(accNbr) == null ? "该号码尚未注册" : "账号或密码错误，请重新输入";
    }

    private static JsonObject loggedIn(StubServer s, Account account, int code) {
        JsonObject answer = StubServer.result(code, "登录成功");
        answer.addProperty("accNbr", account.accNbr);
        answer.addProperty("token", s.newSession(account));
        return answer;
    }
}
