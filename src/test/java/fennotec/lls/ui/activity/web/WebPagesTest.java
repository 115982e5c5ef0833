package fennotec.lls.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.ui.activity.user.TroubleProcess;
import fennotec.lls.ui.activity.user.TroubleWebAty;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;

/** The bill, parental control and trouble report pages open the portal's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void logIn() {
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity("13300000001", "028", "13300000001", "t0k3n", "123456", 4));
    }

    @Test
    public void theBillAndParentalControlPagesLoadTheUsersPage() {
        Mybillwap bill = Robolectric.buildActivity(Mybillwap.class).setup().get();
        WebView billView = ((PullToRefreshWebView) bill.findViewById(R.id.wv_mybill)).getRefreshableView();
        assertEquals("http://wapsc.example/api/lls/pageAccountInfo/t0k3n", shadowOf(billView).getLastLoadedUrl());

        ParentalControlAty control = Robolectric.buildActivity(ParentalControlAty.class).setup().get();
        assertEquals("http://portal.example/api/lls/parentalControl?token=t0k3n",
                shadowOf((WebView) control.findViewById(R.id.web_control)).getLastLoadedUrl());
    }

    @Test
    public void theTroublePageOpensTheQueryItWasTappedFor() throws Exception {
        TroubleProcess trouble = Robolectric.buildActivity(TroubleProcess.class).setup().get();
        trouble.findViewById(R.id.ll_act_myorder_mid).performClick();
        Intent open = shadowOf(trouble).getNextStartedActivity();
        assertEquals(TroubleWebAty.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("flag"));

        TroubleWebAty query = Robolectric.buildActivity(TroubleWebAty.class, open).setup().get();
        assertEquals("故障查询", ((TextView) query.findViewById(R.id.tv_titleChild)).getText().toString());
        WebView page = ((PullToRefreshWebView) query.findViewById(R.id.wv_mytrouble)).getRefreshableView();
        assertTrue(page.getUrl(), shadowOf(page).getLastLoadedUrl().endsWith("&type=pro"));
        // the page asks for a new session through its bridge: the app logs in again and hands it the new token
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        ServerSession.routeAppTo(server);
        try {
            ((TroubleWebAty.WebAppInterface) shadowOf(page).getJavascriptInterface("Android"))
                    .onHandleTokenOut("{\"id\":\"2\",\"name\":\"登录已超时\"}");
            ServerSession.waitUntil(() -> shadowOf(page).getLastLoadedUrl().equals("javascript:responseCallback('"
                    + AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken() + "')"));
        } finally {
            server.stop();
        }

        // a page opened with no query named has no address to load
        TroubleWebAty none = Robolectric.buildActivity(TroubleWebAty.class).setup().get();
        assertEquals("无标题", ((TextView) none.findViewById(R.id.tv_titleChild)).getText().toString());
    }
}
