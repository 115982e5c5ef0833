package fennotec.lls.ui.activity.jyf;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.routeAppTo;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.base.BaseWapAty;
import fennotec.lls.ui.activity.jyf.home.HomeGoldGame;
import fennotec.lls.ui.activity.jyf.home.HomeMenuWap;
import fennotec.lls.ui.activity.tony.AtyEventDetail;
import fennotec.lls.util.AppCache;

/** The web pages from the home page: the gold game, a menu's page, an event's detail; their sessions. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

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

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static String token() {
        return AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
    }

    @Test
    public void goldGameGetsANewSessionHandedToItsScript() throws Exception {
        HomeGoldGame game = Robolectric.buildActivity(HomeGoldGame.class,
                intent(HomeGoldGame.class).putExtra("gameurl", "http://game.example/gold")).setup().get();
        WebView page = (WebView) game.findViewById(R.id.wv_dealwithtraffic);
        assertEquals("http://game.example/gold", shadowOf(page).getLastLoadedUrl());

        HomeGoldGame.WebAppInterface js = (HomeGoldGame.WebAppInterface) shadowOf(page).getJavascriptInterface("Android");
        String first = token();
        js.onHandleTokenOut(""); // nothing asked
        js.onHandleTokenOut("{\"id\":\"2\",\"name\":\"登录已超时\"}");
        waitUntil(() -> !first.equals(token()));
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().equals("javascript:responseCallback('" + token() + "')"));
    }

    @Test
    public void menuPageLoadsItsAddressAndGoesBackWhenAsked() {
        HomeMenuWap menu = Robolectric.buildActivity(HomeMenuWap.class, intent(HomeMenuWap.class)
                .putExtra("menuUrl", "http://menu.example/itv").putExtra("menuTitle", "iTV")
                .putExtra("menuCode", "LLS-ITV")).setup().get();
        WebView page = webView(menu.getWindow().getDecorView());
        assertEquals("http://menu.example/itv", shadowOf(page).getLastLoadedUrl());

        BaseWapAty.WapJsBridge js = (BaseWapAty.WapJsBridge) shadowOf(page).getJavascriptInterface("Android");
        js.onHandleTokenOut("{\"id\":\"LLS-GOBACK\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aMenuPageReloadsWithTheNewSessionItsPageAsksFor() throws Exception {
        HomeMenuWap menu = Robolectric.buildActivity(HomeMenuWap.class, intent(HomeMenuWap.class)
                .putExtra("menuUrl", "http://menu.example/hbpz").putExtra("menuTitle", "和包频道")
                .putExtra("menuCode", "LLS-HBPZ")).setup().get();
        WebView page = webView(menu.getWindow().getDecorView());
        String first = token();
        assertEquals("http://menu.example/hbpz?token=" + first, shadowOf(page).getLastLoadedUrl());

        BaseWapAty.WapJsBridge js = (BaseWapAty.WapJsBridge) shadowOf(page).getJavascriptInterface("Android");
        js.onHandleTokenOut("{\"id\":\"LLS-TOKEN-ONE\",\"name\":\"登录已超时\"}");
        waitUntil(() -> !first.equals(token()));
        waitUntil(() -> ("http://menu.example/hbpz?token=" + token()).equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void eventDetailReloadsWithTheNewSessionItsPageAsksFor() throws Exception {
        AtyEventDetail detail = Robolectric.buildActivity(AtyEventDetail.class, intent(AtyEventDetail.class)
                .putExtra("actSource", "1").putExtra("id", "7").putExtra("wapUrl", "http://event.example/act")
                .putExtra("urlParameter", "&from=list").putExtra("shareUrl", "0")).setup().get();
        WebView page = webView(detail.getWindow().getDecorView());
        String first = token();
        assertEquals("http://event.example/act?accNbr=13300000001&token=" + first + "&from=list",
                shadowOf(page).getLastLoadedUrl());
        assertFalse(detail.findViewById(R.id.btn_baseRght).getVisibility() == View.VISIBLE); // nothing to share

        BaseWapAty.WapJsBridge js = (BaseWapAty.WapJsBridge) shadowOf(page).getJavascriptInterface("Android");
        js.onHandleTokenOut("{\"id\":\"LLS-TOKEN-ONE\",\"name\":\"登录已超时\"}");
        waitUntil(() -> !first.equals(token()));
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().contains("&token=" + token() + "&"));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
