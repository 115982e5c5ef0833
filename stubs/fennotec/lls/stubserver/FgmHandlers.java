package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server: the requests of the fragments' screens. The plan
 * (MyComboDetailAty's FragMyCombo), the orders (FragmentContainerAty's Frag_MyOrder), the friends
 * (UNMyFriendsAty), the people nearby (UNNearbyNewAty), the gold garden's rankings
 * (GoldMainNewRankAty) and the red bag contacts (RedbagContactsAty: which of the phone's numbers
 * have an account), answered from the logged-in account and the accounts the stand-in keeps.
 */
final class FgmHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    private static final int SESSION_INVALID = 403;
    private static final int RESP_REFUSED = 1;
    /**
     * The operator's mobile numbers: the red bag contacts keep only these. No backslash: the app's
     * TaskHandler strips them from every answer.
     */
    private static final String TELECOM_NUMBER = "^1(33|49|53|73|77|80|81|89|99)[0-9]{8}$";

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

        // ---- friends (UNMyFriendsAty) and the gold garden's rankings (GoldMainNewRankAty)
        s.route("/lls-sociality-center/goodFriend/goodFriendList", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            String userId = req.body("thePersonalUserId");
            Account owner = userId == null || userId.isEmpty() ? account : s.account(userId);
            if (owner == null) {
                return StubServer.head(RESP_REFUSED, "该用户不存在", null);
            }
            List<Account> friends = new ArrayList<Account>();
            for (String accNbr : owner.friends) {
                if (s.account(accNbr) != null) {
                    friends.add(s.account(accNbr));
                }
            }
            return page(req, friends, friend -> {
                JsonObject item = new JsonObject();
                item.addProperty("userId", friend.accNbr);
                item.addProperty("nickName", nickName(friend));
                item.addProperty("isCanReward", "E");
                return item;
            });
        });
        // the city's gardens by gold, and the gardens of the account and its friends by gold
        s.route("/lls-gold-garden/gardenRank/gardenCityRank", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            List<Account> city = new ArrayList<Account>();
            for (Account other : s.accounts()) {
                if (other.cityCode.equals(account.cityCode)) {
                    city.add(other);
                }
            }
            return page(req, byGold(city), other -> rankRow(account, other));
        });
        s.route("/lls-gold-garden/gardenRank/queryGardenUserFriendList", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            List<Account> circle = new ArrayList<Account>();
            circle.add(account);
            for (String accNbr : account.friends) {
                if (s.account(accNbr) != null) {
                    circle.add(s.account(accNbr));
                }
            }
            return page(req, byGold(circle), other -> rankRow(account, other));
        });

        // ---- people nearby (Frag_PeopleNearby): the accounts that reported a location, nearest first
        s.route("/lls-sociality-center/peopleNearby/updateUserLocateInformation", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            account.longitude = Double.parseDouble(req.body("longitude"));
            account.latitude = Double.parseDouble(req.body("latitude"));
            return StubServer.head(0, "成功", null);
        });
        s.route("/lls-sociality-center/peopleNearby/queryPeopleNearby", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return invalid();
            }
            final double lon = Double.parseDouble(req.body("longitude"));
            final double lat = Double.parseDouble(req.body("latitude"));
            String sex = req.body("sex");
            List<Account> nearby = new ArrayList<Account>();
            for (Account other : s.accounts()) {
                if (other != account && (other.longitude != 0 || other.latitude != 0)
                        && (sex == null || sex.equals(other.sex))) {
                    nearby.add(other);
                }
            }
            nearby.sort((a, b) -> Double.compare(km(lon, lat, a), km(lon, lat, b)));
            return page(req, nearby, other -> {
                JsonObject item = new JsonObject();
                item.addProperty("nickName", nickName(other));
                item.addProperty("sex", other.sex);
                item.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km(lon, lat, other)));
                item.addProperty("isSendApplication", other.friendApplications.contains(account.accNbr) ? "E" : "D");
                return item;
            });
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
            return registeredSplit(s, req.param("accNbrList"));
        });
    }

    /** The telecom numbers of a comma-separated list, split into those with an account and those without. */
    static JsonObject registeredSplit(StubServer s, String list) {
        JsonArray yes = new JsonArray();
        JsonArray no = new JsonArray();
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
    }

    /** The queryPage'th page of querySize rows (both from the body), with the page count. */
    private static JsonObject page(StubServer.Req req, List<Account> rows, Function<Account, JsonObject> row) {
        int page = Math.max(1, number(req.body("queryPage"), 1));
        int size = Math.max(1, number(req.body("querySize"), 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(row.apply(rows.get(i)));
        }
        JsonObject pageResponse = new JsonObject();
        pageResponse.addProperty("totalPage", (rows.size() + size - 1) / size);
        JsonObject body = new JsonObject();
        body.add("list", list);
        body.add("pageResponse", pageResponse);
        return StubServer.head(0, "成功", body);
    }

    private static List<Account> byGold(List<Account> accounts) {
        accounts.sort((a, b) -> Long.compare(b.goldCoins, a.goldCoins));
        return accounts;
    }

    /** A ranking row of other, seen by account: E is yes, D is no. */
    private static JsonObject rankRow(Account account, Account other) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", other.accNbr);
        item.addProperty("nickName", nickName(other));
        item.addProperty("pickNum", String.valueOf(other.goldCoins));
        item.addProperty("isMyself", other == account ? "E" : "D");
        item.addProperty("isFriend", account.friends.contains(other.accNbr) ? "E" : "D");
        item.addProperty("isSendApplication", other.friendApplications.contains(account.accNbr) ? "E" : "D");
        return item;
    }

    /** The distance from (lon, lat) to the account's location on a sphere of the earth's radius. */
    private static double km(double lon, double lat, Account other) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(other.latitude);
        double dl = Math.toRadians(other.longitude - lon);
        double c = Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
    }

    private static String nickName(Account account) {
        return account.name.isEmpty() ? account.accNbr : account.name;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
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
