package fennotec.lls.stubserver;

/**
 * Stand-in for the app's server (issue 4): the order verification of the util part
 * (VerificationOrderUtil, VerificationOrderDialog). The first order of a goods by an account must be
 * confirmed with an SMS code; once confirmed, that goods orders without one.
 */
final class UtilHandlers {

    private static final int TOKEN_OUT_TIME = 90000;
    /** VerificationOrderUtil.CODE_NEEDS_VERIFICATION */
    private static final int NEEDS_VERIFICATION = 2;
    private static final int REFUSED = 0;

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
