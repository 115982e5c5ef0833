package fennotec.lls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: the user's own pages. The profile that the
 * user page and the profile editor show and save (queryPersonalInfo, savePersonalInfo), feedback
 * (NewSaveFlowSuggestion), the family members (queryMemberAccount), the ordered flow packages
 * (newUserFlowPackage) and the flow wallet's pay password (verifyPassword, updatePassword; the first one set
 * by the JSON request doSetFlowWalletPassword). The others are the older token requests under /api: code 1
 * is success, 90000 an unknown token.
 */
final class UserPagesHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    /** The JSON requests' respCode for an unknown cloudSessionID. */
    private static final int SESSION_INVALID = 403;
    private static final int REFUSED = 2;
    /** verifyPassword: no pay password set yet. */
    private static final int NO_PASSWORD = 4;
    /** How many family members an account may bind. */
    private static final int MAX_MEMBERS = 5;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The interest labels a user picks from (MyLabelsAty), at most MAX_LABELS of them. */
    private static final String[] LABELS = {"旅游", "美食", "电影", "音乐", "运动", "游戏", "阅读", "摄影"};
    private static final int MAX_LABELS = 6;

    private UserPagesHandlers() {
    }

    static void register(final StubServer s) {
        // this server's state: each account's profile
        final Map<String, JsonObject> profiles = new HashMap<String, JsonObject>();
        // the names the user gave the family members, by "account/member"
        final Map<String, String> memberNames = new HashMap<String, String>();
        // the staff number each account bound
        final Map<String, String> staffNumbers = new HashMap<String, String>();

        s.prefix("/api/lls/queryPersonalInfo/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return outOfTime();
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("user", profile(profiles, account));
            answer.addProperty("pushAction", account.pushMessages ? "1" : "0");
            return answer;
        });
        s.route("/api/lls/savePersonalInfo", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            JsonObject user = profile(profiles, account);
            String myHobby = req.param("myHobby");
            if (myHobby != null) {
                // the chosen labels' ids, "3,7": at most six, each from the catalogue
                JsonArray chosen = new JsonArray();
                for (String id : myHobby.isEmpty() ? new String[0] : myHobby.split(",")) {
                    int index = toInt(id) - 1;
                    if (index < 0 || index >= LABELS.length) {
                        return StubServer.result(REFUSED, "没有这个标签");
                    }
                    chosen.add(label(index));
                }
                if (chosen.size() > MAX_LABELS) {
                    return StubServer.result(REFUSED, "您最多只能选择6个标签");
                }
                user.add("userHobby", chosen);
            }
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
            account.feedback.add(new String[]{req.param("contentType"), req.param("osVersion"), req.param("deviceModel"), content});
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
                String name = memberNames.get(account.accNbr + "/" + accNbr);
                entity.addProperty("memberName", name != null ? name : member == null ? "" : member.name);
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
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            JsonArray list = new JsonArray();
            for (int i = 0; i < account.orders.size(); i++) {
                Account.Order order = account.orders.get(i);
                JsonObject entity = new JsonObject();
                entity.addProperty("id", i + 1);
                entity.addProperty("name", order.name);
                // from the day it was ordered; a month's pack runs to the end of that month
                Calendar end = Calendar.getInstance();
                end.setTime(order.time);
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                // MyOrderAty's adapter reads effDate/expDate, Frag_MyOrder's effDateNew/expDateNew
                for (String suffix : new String[] {"", "New"}) {
                    entity.addProperty("effDate" + suffix, day.format(order.time));
                    entity.addProperty("expDate" + suffix, day.format(end.getTime()));
                }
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
        // the first pay password (DialogFBSetting), a JSON request; a set one is changed only through updatePassword
        s.route("/lls-self-service/flowwallet/doSetFlowWalletPassword", req -> {
            Account account = req.sessionAccount();
            if (account == null) {
                return StubServer.head(SESSION_INVALID, "会话已失效，请重新登录", null);
            }
            String password = req.body("password");
            if (password == null || !password.matches("\\d{6}")) {
                return StubServer.head(REFUSED, "请输入6位数字密码", null);
            }
            if (account.payPassword != null) {
                return StubServer.head(REFUSED, "您已设置过钱包密码", null);
            }
            account.payPassword = password;
            return StubServer.head(0, "钱包密码设置成功", null);
        });

        // AddFamilyAty, SMSVerificationAty: the picture code (the app shows it as an image; this stand-in
        // keeps the code on the account, where a test reads it as a user reads the picture)
        s.route("/api/lls/captchaPictureCode", req -> {
            Account account = s.account(req.param("accNbr"));
            if (account == null) {
                return StubServer.result(REFUSED, "用户不存在");
            }
            account.pictureCode = String.format("%04d", RANDOM.nextInt(10000));
            return StubServer.result(1, "成功");
        });
        // the SMS code for a family member's number (FAMILY_MEMBER) or the user's own (FW_PWD)
        s.route("/api/lls/sendSMSSafetyRandomCode", req -> {
            Account current = s.account(req.param("curentAccNbr"));
            String accNbr = req.param("accNbr");
            if (current == null) {
                return StubServer.result(REFUSED, "用户不存在");
            }
            String picture = current.pictureCode;
            current.pictureCode = null;
            if (picture == null || !picture.equalsIgnoreCase(req.param("pictureCode"))) {
                return StubServer.result(REFUSED, "图形验证码错误");
            }
            if (accNbr == null || !accNbr.matches("1\\d{10}")) {
                return StubServer.result(REFUSED, "请输入正确的手机号码");
            }
            if ("FAMILY_MEMBER".equals(req.param("randomSource")) && accNbr.equals(current.accNbr)) {
                return StubServer.result(REFUSED, "不能添加自己为家人");
            }
            s.sendSmsCode(accNbr);
            return StubServer.result(1, "验证码已发送");
        });
        s.route("/api/lls/addBindingMember", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String accNbr = req.param("memberAccNbr");
            if (account.familyMembers.contains(accNbr)) {
                return StubServer.result(REFUSED, "该号码已是您的家人");
            }
            if (account.familyMembers.size() >= MAX_MEMBERS) {
                return StubServer.result(REFUSED, "成员已达上限");
            }
            if (!s.useSmsCode(accNbr, req.param("randomCode"))) {
                return StubServer.result(REFUSED, "短信验证码错误");
            }
            account.familyMembers.add(accNbr);
            memberNames.put(account.accNbr + "/" + accNbr, req.param("memberName"));
            return StubServer.result(1, "添加成功");
        });
        // MyFamilyAty: a member's id is its place in the list, from 1
        s.route("/api/lls/updateMember", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            int index = toInt(req.param("memberId")) - 1;
            if (index < 0 || index >= account.familyMembers.size()) {
                return StubServer.result(REFUSED, "该成员不存在");
            }
            memberNames.remove(account.accNbr + "/" + account.familyMembers.remove(index));
            return StubServer.result(1, "删除成功");
        });
        // SMSVerificationAty: checks the code sent to the user's own number; updatePassword uses it up
        s.route("/api/lls/verifyRandomCode", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String code = req.param("password");
            return code != null && code.equals(s.smsCode(account.accNbr)) ? StubServer.result(1, "验证成功")
                    : StubServer.result(REFUSED, "短信验证码错误，请重新输入");
        });

        // MyOrderAty / DealFlowUnsubscribe: productCode is the order's id, password the code newRandomCode gave
        s.route("/api/lls/flowNewUnsubscribe", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String code = req.param("password");
            if (code == null || !code.equals(account.randomCode)) {
                return StubServer.result(REFUSED, "验证码错误，请重新输入");
            }
            account.randomCode = null;
            int index = toInt(req.param("productCode")) - 1;
            if (!"C".equals(req.param("orderType")) || index < 0 || index >= account.orders.size()) {
                return StubServer.result(REFUSED, "您未订购该产品");
            }
            return StubServer.result(1, "您已成功退订" + account.orders.remove(index).name);
        });

        // EarnFlowAty / MyRewardAty: the people the user invited and the flow each one earns
        s.route("/api/lls/queryInviteFlow", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            long got = 0;
            for (Account.Invite invite : account.invites) {
                got += invite.claimed ? invite.flowMb : 0;
            }
            JsonObject share = new JsonObject();
            share.addProperty("shareTitle", "邀请你一起赚流量");
            share.addProperty("shareContent", "用流流顺，流量天天有");
            share.addProperty("shareUrl", "http://api.example/invite/" + account.accNbr);
            share.addProperty("shareImg", "");
            JsonObject shareNum = new JsonObject();
            shareNum.addProperty("NUM", String.valueOf(account.invites.size()));
            shareNum.addProperty("FLOWS", got + "M");
            JsonObject list = new JsonObject();
            list.add("app", new JsonArray());
            list.add("share", share);
            list.add("shareNum", shareNum);
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("list", list);
            return answer;
        });
        s.route("/api/lls/queryGotFlow", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray flow = new JsonArray();
            for (int i = 0; i < account.invites.size(); i++) {
                Account.Invite invite = account.invites.get(i);
                JsonObject entity = new JsonObject();
                entity.addProperty("ID", String.valueOf(i + 1));
                entity.addProperty("FLOW_NUM", invite.flowMb + "M");
                entity.addProperty("INVITED_ACC_NBR", invite.accNbr);
                entity.addProperty("CREATE_TIME", today);
                entity.addProperty("GOT", invite.claimed ? "Y" : "N");
                flow.add(entity);
            }
            JsonObject answer = StubServer.result(1, "成功");
            answer.add("flow", flow);
            return answer;
        });
        // a claimed reward goes into the flow wallet
        s.route("/api/lls/getInviteFlow", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            int index = toInt(req.param("id")) - 1;
            if (index < 0 || index >= account.invites.size()) {
                return StubServer.result(REFUSED, "没有这条奖励");
            }
            Account.Invite invite = account.invites.get(index);
            if (invite.claimed) {
                return StubServer.result(REFUSED, "该奖励已领取");
            }
            invite.claimed = true;
            account.flowWalletMb += invite.flowMb;
            return StubServer.result(1, "领取成功，" + invite.flowMb + "M流量已存入流量钱包");
        });

        // ActSetting_XieXiaoNum: binds the number of the staff member who helped the user, once
        s.route("/api/lls/addActivationListing", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String staff = req.param("staffNumber");
            if (staff == null || staff.trim().isEmpty()) {
                return StubServer.result(REFUSED, "请输入协销工号！");
            }
            if (staffNumbers.containsKey(account.accNbr)) {
                return StubServer.result(REFUSED, "您已绑定协销工号" + staffNumbers.get(account.accNbr));
            }
            staffNumbers.put(account.accNbr, staff.trim());
            return StubServer.result(1, "绑定成功");
        });

        // LocalPushAty: the offers and events push switch, "1" on, "0" off
        s.route("/api/lls/updatePushAction", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return outOfTime();
            }
            String action = req.param("action");
            if (!"1".equals(action) && !"0".equals(action)) {
                return StubServer.result(REFUSED, "参数错误");
            }
            account.pushMessages = "1".equals(action);
            return StubServer.result(1, account.pushMessages ? "已开启推送" : "已关闭推送");
        });
    }

    /** A label of the catalogue as HobbyEntity: its id is its place, from 1. */
    private static JsonObject label(int index) {
        JsonObject label = new JsonObject();
        label.addProperty("id", String.valueOf(index + 1));
        label.addProperty("labelName", LABELS[index]);
        return label;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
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
            JsonArray hobby = new JsonArray();
            for (int i = 0; i < LABELS.length; i++) {
                hobby.add(label(i));
            }
            user.add("hobby", hobby);
            user.add("userHobby", new JsonArray());
            profiles.put(account.accNbr, user);
        }
        return user;
    }

    private static JsonObject outOfTime() {
        return StubServer.result(TOKEN_OUT_TIME, "登录已超时，请重新登录");
    }
}
