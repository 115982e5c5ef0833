package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (issue 9): the requests of the fragments' screens. The plan
 * (MyComboDetailAty's FragMyCombo), the orders (FragmentContainerAty's Frag_MyOrder) and the red bag
 * contacts (RedbagContactsAty: which of the phone's numbers have an account), answered from the
 * logged-in account and the accounts the stand-in keeps.
 */
final class FgmHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int SESSION_INVALID = 403;
    /** The operator's mobile numbers: the red bag contacts keep only these. */
    private static final String TELECOM_NUMBER = "^1(33|49|53|73|77|80|81|89|99)\\d{8}$";

    private FgmHandlers() {
    }

    static void register(final StubServer s) {
        // ---- JSON requests
        s.route("/lls-self-service-i/account/queryMyComboInfo", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            // the plan is the month's data allowance; an account without one has no plan
            JsonArray offers = new JsonArray();
            if (account.flowTotalMb > 0) {
                JsonObject offer = new JsonObject();
                offer.addProperty("offerName", "流量套餐" + account.flowTotalMb + "MB");
                offer.addProperty("offerDesc", "每月国内流量" + account.flowTotalMb + "MB");
                offer.add("offerPhone", pair("号码", account.accNbr));
                offers.add(offer);
            }
            JsonObject body = new JsonObject();
            body.add("mainOfferList", offers);
            return StubServer.head(0, "成功", body);
        });
        s.route("/lls-self-service/home/doQueryMyOrder", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            JsonArray packages = new JsonArray();
            for (int i = 0; i < account.orders.size(); i++) {
                Account.Order order = account.orders.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("goodsId", String.valueOf(i + 1));
                item.addProperty("goodsName", order.name);
                item.addProperty("offerInstId", account.accNbr + "-" + (i + 1));
                item.addProperty("unsubscribe", "0");
                item.addProperty("unsubscribeDescription", "确定退订" + order.name + "吗？");
                packages.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("packageList", packages);
            return StubServer.head(0, "成功", body);
        });

        // ---- older requests: the red bag contacts
        s.route("/api/lls/getRule", req -> {
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("rule", TELECOM_NUMBER);
            return answer;
        });
        s.route("/api/lls/newQueryUserList", req -> {
            if (s.session(req.param("token")) == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
            }
            JsonArray yes = new JsonArray();
            JsonArray no = new JsonArray();
            String list = req.param("accNbrList");
            for (String accNbr : list == null ? new String[0] : list.split(",")) {
                if (!Pattern.matches(TELECOM_NUMBER, accNbr)) {
                    continue;
                }
                JsonObject contact = new JsonObject();
                contact.addProperty("accNbr", accNbr);
                (s.account(accNbr) != null ? yes : no).add(contact);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("yesRegistered", yes);
            answer.add("noRegistered", no);
            return answer;
        });
    }

    private static JsonObject pair(String key, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("buninessKey", key);
        pair.addProperty("buninessValue", value);
        return pair;
    }

    private static JsonObject invalid() {
        return StubServer.head(SESSION_INVALID, "会话已失效，请重新登录", null);
    }
}
