package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.routeAppTo;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.tony.mybill.MyBillHistoryAty;
import fennotec.lls.ui.activity.tony.mybill.MyPackageAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.util.AppCache;

/** Part uijt's my package and bill history pages: the account's page, and a new session when the page says it ran out. */
@RunWith(RobolectricTestRunner.class)
public class UijtBillTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.addAccount("13300000001", "123456");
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
    public void myPackagePageReloadsWithANewSessionWhenItsRunsOut() throws Exception {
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
}
