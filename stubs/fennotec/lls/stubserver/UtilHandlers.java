package fennotec.lls.stubserver;

/**
 * Stand-in for the app's server: the order verification of the util classes
 * (VerificationOrderUtil, VerificationOrderDialog). The first order of a goods by an account must be
 * confirmed with an SMS code; once confirmed, that goods orders without one. Also the push binding
 * (/lls/pushUser: the push service's user and channel id of the signed-in account) and the local apps'
 * report (/lls/addUserFlowInfo: the newly installed apps' names and versions), and the gold for a
 * downloaded market app (/lls/appGiveGold, FileDownloadService): APP_GOLD coins, once per app.
 */
final class UtilHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    /** VerificationOrderUtil.CODE_NEEDS_VERIFICATION */
    private static final int NEEDS_VERIFICATION = 2;
    private static final int REFUSED = 0;
    /** The gold coins a downloaded app earns. */
    private static final int APP_GOLD = 10;

    private UtilHandlers() {
    }

    static void register(final StubServer s) {
        s.route("/api/lls/verifyOrder", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录超时");
            }
            String goodsId = req.param("goodsId");
            if (goodsId == null || goodsId.length() == 0) {
                return StubServer.result(REFUSED, "请选择流量包");
            }
            if (account.verifiedOrderGoods.contains(goodsId)) {
                return StubServer.result(1, "无需验证");
            }
            s.sendSmsCode(account.accNbr);
            com.google.gson.JsonObject answer = StubServer.result(NEEDS_VERIFICATION, "需要验证");
            answer.addProperty("message", "验证码已发送至" + account.accNbr + "，请输入短信验证码");
            return answer;
        });
        s.route("/api/lls/pushUser", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录超时");
            }
            String userId = req.param("userId");
            String channelId = req.param("channelId");
            if (userId == null || userId.length() == 0 || channelId == null || channelId.length() == 0) {
                return StubServer.result(REFUSED, "推送绑定信息为空");
            }
            account.pushUserId = userId;
            account.pushChannelId = channelId;
            return StubServer.result(1, "绑定成功");
        });
        s.route("/api/lls/addUserFlowInfo", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录超时");
            }
            com.google.gson.JsonArray apps;
            try {
                apps = new com.google.gson.JsonParser().parse(req.param("array")).getAsJsonObject()
                        .getAsJsonArray("array");
            } catch (RuntimeException e) {
                apps = null;
            }
            if (apps == null) {
                return StubServer.result(REFUSED, "应用列表为空");
            }
            for (com.google.gson.JsonElement app : apps) {
                com.google.gson.JsonObject o = app.getAsJsonObject();
                account.reportedApps.add(o.get("appname").getAsString() + " " + o.get("appversion").getAsString());
            }
            return StubServer.result(1, "上传成功");
        });
        s.route("/api/lls/appGiveGold", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录超时");
            }
            String appId = req.param("appId");
            if (appId == null || appId.length() == 0) {
                return StubServer.result(REFUSED, "应用不存在");
            }
            if (account.goldRewardedApps.contains(appId)) {
                return StubServer.result(REFUSED, "该应用已领取过金币");
            }
            account.goldRewardedApps.add(appId);
            account.goldCoins += APP_GOLD;
            return StubServer.result(1, "获得" + APP_GOLD + "金币");
        });
        s.route("/api/lls/verifyOrderCode", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(TOKEN_OUT_TIME, "登录超时");
            }
            if (!s.useSmsCode(account.accNbr, req.param("code"))) {
                return StubServer.result(REFUSED, "验证码错误");
            }
            account.verifiedOrderGoods.add(req.param("goodsId"));
            return StubServer.result(1, "验证成功");
        });
    }
}
