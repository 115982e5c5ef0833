package fennotec.lls.stubserver;

import com.google.gson.JsonObject;
import com.huawei.sci.SciLogin;

import java.security.SecureRandom;

import fennotec.lls.util.ThreeDESUtil;

/**
 * Stand-in for the app's server: the calling service's account behind the older main page's 想家 (ActMain).
 * The account is the user's number; its password is a random code that this server hands out 3DES-encrypted, as
 * ActMain decrypts it, and opens with the calling service (the RCS engine stand-in, SciLogin.openAccount).
 * queryHwUser answers code 1 with the password once the account is open, 888 before; getHwRandomCode opens
 * it (randomSource RT) or hands out the open one again (RS, after a disconnect). Code 90000 for an unknown token.
 */
final class HwHandlers {

    private static final SecureRandom random = new SecureRandom();

    private HwHandlers() {
    }

    static void register(final StubServer s) {
        s.route("/api/lls/hw/queryHwUser", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(90000, "登录已超时，请重新登录");
            }
            return account.hwPassword == null ? StubServer.result(888, "尚未开通可视通话") : password(account);
        });
        s.route("/api/lls/hw/getHwRandomCode", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(90000, "登录已超时，请重新登录");
            }
            if (account.hwPassword == null) {
                account.hwPassword = String.format("%06d", random.nextInt(1000000));
            }
            return password(account);
        });
    }

    /** The open account's password, which the calling service is told of as it is handed out. */
    private static JsonObject password(Account account) {
        SciLogin.openAccount(account.accNbr, account.hwPassword);
        JsonObject answer = StubServer.result(1, "成功");
        String password = ThreeDESUtil.encryptAndroidRequest(account.hwPassword);
        answer.getAsJsonObject("result").addProperty("password", password);
        return answer;
    }
}
