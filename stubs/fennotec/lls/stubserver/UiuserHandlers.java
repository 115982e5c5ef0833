package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (issue 10, part uiuser): the user's own pages. The profile that the
 * user page and the profile editor show and save (queryPersonalInfo, savePersonalInfo), feedback
 * (NewSaveFlowSuggestion), the family members (queryMemberAccount), the ordered flow packages
 * (newUserFlowPackage) and the flow wallet's pay password (verifyPassword, updatePassword). All are
 * the older token requests under /api: code 1 is success, 90000 an unknown token.
 */
final class UiuserHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int REFUSED = 2;
    /** verifyPassword: no pay password set yet. */
    private static final int NO_PASSWORD = 4;
    /** How many family members an account may bind. */
    private static final int MAX_MEMBERS = 5;

    private UiuserHandlers() {
    }

    static void register(final StubServer s) {
        // this server's state: each account's profile and feedback
        final Map<String, JsonObject> profiles = new HashMap<String, JsonObject>();
        final Map<String, List<String>> suggestions = new HashMap<String, List<String>>();

        s.prefix("/api/lls/queryPersonalInfo/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outOfTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("user", profile(profiles, account));
            return answer;
        });
        s.route("/api/lls/savePersonalInfo", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            JsonObject user = profile(profiles, account);
            for (String field : new String[]{"headPic", "nickName", "gender", "birthDate", "myHobby", "mySign", "address"}) {
                String value = req.param(field);
                if (value != null) {
                    user.addProperty(field, value);
                }
            }
            if (req.param("headPic") != null) {
                user.addProperty("changeHP", "Y");
            }
            JsonObject answer = StubServer.result(1, "保存成功");
            answer.addProperty("headPic", user.get("headPic").getAsString());
            return answer;
        });

        // FragOpinionLeft / FragOpinionRight
        s.route("/api/NewSaveFlowSuggestion", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) {
                return StubServer.result(REFUSED, "请填写您的意见");
            }
            List<String> list = suggestions.get(account.accNbr);
            if (list == null) {
                list = new ArrayList<String>();
                suggestions.put(account.accNbr, list);
            }
            list.add(req.param("contentType") + ":" + content);
            return StubServer.result(1, "提交成功，感谢您的意见");
        });

        // MyFamilyAty: the bound members with their balance, allowance and credit
        s.route("/api/lls/queryMemberAccount", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < account.familyMembers.size(); i++) {
                String accNbr = account.familyMembers.get(i);
                Account member = s.account(accNbr);
                JsonObject entity = new JsonObject();
                entity.addProperty("id", String.valueOf(i + 1));
                entity.addProperty("memberAccNbr", accNbr);
                entity.addProperty("memberName", member == null ? "" : member.name);
                entity.addProperty("memberCityCode", member == null ? account.cityCode : member.cityCode);
                BigDecimal balance = member == null ? BigDecimal.ZERO : member.balance;
                long remain = member == null ? 0 : member.flowRemainMb();
                entity.addProperty("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
                entity.addProperty("remainFlowMonth", remain + "MB");
                entity.addProperty("credit", String.valueOf(member == null ? 0 : member.credit));
                entity.addProperty("balanceColourstate", balance.signum() <= 0 ? "R" : "B");
                entity.addProperty("flowColourstate", remain == 0 ? "R" : "B");
                entity.addProperty("remainMin", "0");
                entity.addProperty("payUrl", "");
                list.add(entity);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", list);
            answer.addProperty("total", String.valueOf(MAX_MEMBERS));
            return answer;
        });

        // MyOrderAty / Frag_MyOrder: the account's orders, each one may be unsubscribed
        s.prefix("/api/lls/newUserFlowPackage/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outOfTime();
            }
            if (account.orders.isEmpty()) {
                return StubServer.result(REFUSED, "您还没有订购流量包");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray list = new JsonArray();
            for (int i = 0; i < account.orders.size(); i++) {
                Account.Order order = account.orders.get(i);
                JsonObject entity = new JsonObject();
                entity.addProperty("id", i + 1);
                entity.addProperty("name", order.name);
                entity.addProperty("effDate", today);
                entity.addProperty("expDate", "");
                entity.addProperty("isFlag", 1);
                entity.addProperty("msg", "确定退订" + order.name + "吗？");
                entity.addProperty("salesImg", "");
                list.add(entity);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("packageList", list);
            return answer;
        });

        // flowbagpay: the flow wallet's pay password
        s.route("/api/lls/verifyPassword", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String password = account.payPassword;
            if (password == null) {
                return StubServer.result(NO_PASSWORD, "您还未设置钱包密码");
            }
            return password.equals(req.param("password")) ? StubServer.result(1, "密码正确")
                    : StubServer.result(REFUSED, "钱包密码错误，请重新输入");
        });
        // type 2: a change, pwdCode is the old password; type 1: a new one, pwdCode is the SMS code sent
        s.route("/api/lls/updatePassword", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String password = req.param("password");
            if (password == null || !password.matches("\\d{6}")) {
                return StubServer.result(REFUSED, "请输入6位数字密码");
            }
            boolean allowed = "2".equals(req.param("type"))
                    ? req.param("pwdCode") != null && req.param("pwdCode").equals(account.payPassword)
                    : s.useSmsCode(account.accNbr, req.param("pwdCode"));
            if (!allowed) {
                return StubServer.result(REFUSED, "验证失败，请重新验证");
            }
            account.payPassword = password;
            return StubServer.result(1, "钱包密码设置成功");
        });
    }

    /** The account's profile as RetUserInfo's user, made on first use. */
    private static JsonObject profile(Map<String, JsonObject> profiles, Account account) {
        JsonObject user = profiles.get(account.accNbr);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("custId", account.accNbr);
            user.addProperty("headPic", "");
            user.addProperty("changeHP", "N");
            user.addProperty("nickName", account.name.isEmpty() ? account.accNbr : account.name);
            user.addProperty("gender", "M");
            user.addProperty("birthDate", "");
            user.addProperty("myHobby", "");
            user.addProperty("address", "");
            user.addProperty("mySign", "");
            user.add("hobby", new JsonArray());
            user.add("userHobby", new JsonArray());
            profiles.put(account.accNbr, user);
        }
        return user;
    }

    private static JsonObject outOfTime() {
        return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
    }
}
