package fennotec.lls.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's server: the web pages that the app's web views open, each a plain page made from
 * the account of the token in its address, and the published version's package. My bill (Mybillwap,
 * MyBillHistoryAty: /api/lls/pageAccountInfo/{token}): this month's charges, which are the account's orders,
 * and its balance. My packages (MyPackageAty, MyPackageNewAty: /api/lls/pagePackageList/{token}): the
 * allowance left and the packages ordered. About (ActSetting_About: /api/resources/img/page/qrCodeNew?version=):
 * the version asked about and the newest published one, with its download. A page asked for with an unknown
 * token says that the login ran out, and tells the page's script interface so (onPageTokenOut).
 * Also the share pages' report of how a share ended (/api/lls/addShareLog), kept on the account.
 */
final class PageHandlers {

    private static final String APK_PATH = "/apk/lls_";
    private static final String OUT_TIME = "登录已超时，请重新登录";

    private PageHandlers() {
    }

    static void register(final StubServer s) {
        s.prefix("/api/lls/pageAccountInfo/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return refused();
            }
            return page("我的账单", "<p>号码：" + account.accNbr + "</p><p>本月消费：" + yuan(account.spent())
                    + "元</p><ul>" + orders(account) + "</ul><p>账户余额：" + yuan(account.balance) + "元</p>");
        });
        s.prefix("/api/lls/pagePackageList/", req -> {
            Account account = s.session(req.rest);
            if (account == null) {
                return refused();
            }
            return page("我的套餐", "<p>号码：" + account.accNbr + "</p><p>流量：剩余" + account.flowRemainMb() + "MB，共"
                    + account.flowTotalMb + "MB</p><p>语音：剩余" + (account.voiceTotalMin - account.voiceUsedMin)
                    + "分钟，共" + account.voiceTotalMin + "分钟</p><p>短信：剩余" + (account.smsTotal - account.smsUsed)
                    + "条，共" + account.smsTotal + "条</p><p>已订购：</p><ul>"
                    + (account.orders.isEmpty() ? "<li>暂无订购</li>" : orders(account)) + "</ul>");
        });
        s.route("/api/resources/img/page/qrCodeNew", req -> page("关于流流顺", "<p>流流顺 " + req.param("version")
                + "</p>" + (newer(s) ? "<p>新版本" + versionName(s.publishedVersion) + "：<a href=\""
                + apkUrl(s.publishedVersion) + "\">扫码或点此下载</a></p>" : "<p>已是最新版本</p>")));
        s.route("/api/lls/addShareLog", req -> {
            Account account = s.session(req.param("token"));
            if (account == null) {
                return StubServer.result(90000, OUT_TIME);
            }
            account.shareLog.add(new String[]{req.param("shareId"), req.param("shareState")});
            JsonObject answer = StubServer.result(1, "成功");
            answer.addProperty("gold", String.valueOf(account.goldCoins));
            return answer;
        });
    }

    /** Publishes a version: its package is served from then on. */
    static void publish(StubServer s, int versionCode) {
        s.publishedVersion = versionCode;
        // no package can be built here: the file stands for the published one
        s.files.put(APK_PATH + versionCode + ".apk",
                ("流流顺 " + versionName(versionCode) + " package").getBytes(StandardCharsets.UTF_8));
    }

    /** Whether a version newer than this build is published. */
    static boolean newer(StubServer s) {
        return s.publishedVersion > StubServer.BUILD_VERSION;
    }

    /** The published package's address. */
    static String apkUrl(int versionCode) {
        return "http://update.example" + APK_PATH + versionCode + ".apk";
    }

    /** What a published version's check says of it. */
    static String upgradeContent(int versionCode) {
        return "流流顺" + versionName(versionCode) + "版已发布";
    }

    /** A version's name: this build's versionCode 1 is "1.0", 2 is "1.1". */
    static String versionName(int versionCode) {
        return "1." + (versionCode - 1);
    }

    /** The account's orders, a list row each. */
    private static String orders(Account account) {
        StringBuilder rows = new StringBuilder();
        for (Account.Order order : account.orders) {
            rows.append("<li>").append(order.name).append(' ').append(yuan(order.amount)).append("元</li>");
        }
        return rows.toString();
    }

    private static JsonElement refused() {
        return page(OUT_TIME, "<p>" + OUT_TIME + "</p><script>if (window.Android) Android.onPageTokenOut('"
                + OUT_TIME + "');</script>");
    }

    private static JsonElement page(String title, String body) {
        return StubServer.page(title, "<h3>" + title + "</h3>" + body);
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
