package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.browse;
import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.routeAppTo;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.gold.GoldScreensTest;
import fennotec.lls.ui.activity.tony.mybill.MyBillHistoryAty;
import fennotec.lls.ui.activity.tony.mybill.MyPackageAty;
import fennotec.lls.ui.activity.tony.mybill.MyPackageNewAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.util.AppCache;

/** My package and bill history pages: the account's page, and a new session when the page says it ran out. */
@RunWith(RobolectricTestRunner.class)
public class BillAndPackagePagesTest {

    private StubServer server;
    private Account me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        server.start();
        routeAppTo(server);
        login(server, "13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String token() {
        return AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
    }

    @Test
    public void theBillAndPackagePagesShowTheAccountsBillAndPackages() throws Exception {
        me.balance = new BigDecimal("58.60");
        me.orders.add(new Account.Order("100M流量包", new BigDecimal("10")));
        me.flowTotalMb = 1024;
        me.flowUsedMb = 24;
        Mybillwap bill = Robolectric.buildActivity(Mybillwap.class,
                new Intent(RuntimeEnvironment.getApplication(), Mybillwap.class)).setup().get();
        String billPage = browse(server, shadowOf(((PullToRefreshWebView) bill.findViewById(R.id.wv_mybill))
                .getRefreshableView()).getLastLoadedUrl(), null);
        assertTrue(billPage, billPage.contains("本月消费：10.00元") && billPage.contains("<li>100M流量包 10.00元</li>")
                && billPage.contains("账户余额：58.60元"));
        MyBillHistoryAty history = Robolectric.buildActivity(MyBillHistoryAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillHistoryAty.class)).setup().get();
        assertEquals(billPage, browse(server, shadowOf(((PullToRefreshWebView) history.findViewById(R.id.pullwv_mybill_history))
                .getRefreshableView()).getLastLoadedUrl(), null));

        // the bill's title button opens the packages, on both package pages
        bill.findViewById(R.id.tv_baseRght).performClick();
        MyPackageAty packages = Robolectric.buildActivity(MyPackageAty.class, shadowOf(bill).getNextStartedActivity())
                .setup().get();
        String packagePage = browse(server, shadowOf(((PullToRefreshWebView) packages.findViewById(R.id.pullwv_mybill_package))
                .getRefreshableView()).getLastLoadedUrl(), null);
        assertTrue(packagePage, packagePage.contains("流量：剩余1000MB，共1024MB") && packagePage.contains("<li>100M流量包 10.00元</li>"));
        MyPackageNewAty newer = Robolectric.buildActivity(MyPackageNewAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPackageNewAty.class)).setup().get();
        String newerUrl = shadowOf(GoldScreensTest.webView(newer.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(packagePage, browse(server, newerUrl, null));

        // a token the server does not know gets no account's page
        String refused = browse(server, newerUrl.replace(token(), "unknown"), null);
        assertTrue(refused, refused.contains("登录已超时") && !refused.contains("100M流量包"));
    }

    @Test
    public void theBillAndPackagePagesReloadWithANewSessionWhenItRunsOut() throws Exception {
        Mybillwap bill = Robolectric.buildActivity(Mybillwap.class,
                new Intent(RuntimeEnvironment.getApplication(), Mybillwap.class)).setup().get();
        bill.findViewById(R.id.tv_baseRght).performClick();
        Intent next = shadowOf(bill).getNextStartedActivity();
        assertEquals(MyPackageAty.class.getName(), next.getComponent().getClassName());

        MyPackageAty aty = Robolectric.buildActivity(MyPackageAty.class, next).setup().get();
        WebView page = ((PullToRefreshWebView) aty.findViewById(R.id.pullwv_mybill_package)).getRefreshableView();
        String first = token();
        assertEquals("http://wap.carrier.example/api/lls/pagePackageList/" + first, shadowOf(page).getLastLoadedUrl());

        // the page reports its session out: the app logs in again and loads the page with the new one
        ((MyPackageAty.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).onPageTokenOut("登录已超时");
        assertEquals("登录已超时", lastToast());
        waitUntil(() -> !first.equals(token()));
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().endsWith(token()));
        assertNotEquals(first, token());

        // so does the bill page it came from
        WebView billPage = ((PullToRefreshWebView) bill.findViewById(R.id.wv_mybill)).getRefreshableView();
        String second = token();
        ((Mybillwap.WebAppInterface) shadowOf(billPage).getJavascriptInterface("Android")).onPageTokenOut("登录已超时");
        waitUntil(() -> !second.equals(token()));
        waitUntil(() -> shadowOf(billPage).getLastLoadedUrl().equals("http://wapsc.example/api/lls/pageAccountInfo/" + token()));
    }

    @Test
    public void billHistoryPageGetsANewSessionHandedToItsScript() throws Exception {
        MyBillHistoryAty aty = Robolectric.buildActivity(MyBillHistoryAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillHistoryAty.class)).setup().get();
        WebView page = ((PullToRefreshWebView) aty.findViewById(R.id.pullwv_mybill_history)).getRefreshableView();
        String first = token();
        assertEquals("http://wap.carrier.example/api/lls/pageAccountInfo/" + first, shadowOf(page).getLastLoadedUrl());

        MyBillHistoryAty.WebAppInterface js = (MyBillHistoryAty.WebAppInterface) shadowOf(page).getJavascriptInterface("Android");
        js.onHandleTokenOut("{\"id\":\"3\",\"name\":\"账单生成中\"}"); // only told: no new session
        assertEquals("账单生成中", lastToast());
        assertEquals(first, token());
        // the page's call needs a new session: the app logs in again and hands it to the page's callback
        js.onHandleTokenOut("{\"id\":\"2\",\"name\":\"登录已超时\"}");
        waitUntil(() -> !first.equals(token()));
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().equals("javascript:responseCallback('" + token() + "')"));
    }

    @Test
    public void aLinkToAnotherSiteOnThePackagePageOpensOutsideIt() throws Exception {
        MyPackageAty aty = Robolectric.buildActivity(MyPackageAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPackageAty.class)).setup().get();
        WebView page = ((PullToRefreshWebView) aty.findViewById(R.id.pullwv_mybill_package)).getRefreshableView();
        String own = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.example/today");
        Intent out = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://news.example/today", out.getDataString());
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOnTheBillHistoryOpensOutsideIt() throws Exception {
        MyBillHistoryAty aty = Robolectric.buildActivity(MyBillHistoryAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillHistoryAty.class)).setup().get();
        WebView page = ((PullToRefreshWebView) aty.findViewById(R.id.pullwv_mybill_history)).getRefreshableView();
        String own = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.example/today");
        Intent out = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://news.example/today", out.getDataString());
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
    }
}
