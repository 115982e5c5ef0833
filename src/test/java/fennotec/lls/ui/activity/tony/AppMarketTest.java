package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.routeAppTo;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.bean.base.market.AppInfoEntity;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.tony.market.AppClassFragment;
import fennotec.lls.ui.activity.tony.market.AppDetailAty;
import fennotec.lls.ui.activity.tony.market.AppMarketAty;

/** The app market through the server stand-in: the groups, a group's apps, an app's detail. */
@RunWith(RobolectricTestRunner.class)
public class AppMarketTest {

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

    @Test
    public void aGroupsAppOpensItsDetailAndDownload() throws Exception {
        AppMarketAty market = Robolectric.buildActivity(AppMarketAty.class,
                new Intent(RuntimeEnvironment.getApplication(), AppMarketAty.class)).setup().get();
        waitUntil(() -> market.findViewById(R.id.ll_app_group).getVisibility() == View.VISIBLE
                && firstGroup(market) != null && rowCount(firstGroup(market)) == 2);
        ListView apps = firstGroup(market);
        AppInfoEntity tool = (AppInfoEntity) apps.getItemAtPosition(apps.getHeaderViewsCount());
        assertEquals("流量助手", tool.getAppName());

        apps.performItemClick(null, apps.getHeaderViewsCount(), 0);
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(AppDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("A1", next.getStringExtra("appId"));

        AppDetailAty detail = Robolectric.buildActivity(AppDetailAty.class, next).setup().get();
        waitUntil(() -> "流量助手".equals(text(detail, R.id.tv_app_name)));
        assertEquals("工具|3.2M", text(detail, R.id.tv_app_conment));
        assertEquals("手机管家", text(detail, R.id.tv_guess_app_name)); // the group's other app

        detail.findViewById(R.id.btn_download).performClick();
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.example/apk/A1.apk", download.getDataString());
    }

    @Test
    public void theRecommendedRowOfAnAppAloneInItsGroupOpensNothing() throws Exception {
        AppDetailAty detail = Robolectric.buildActivity(AppDetailAty.class,
                new Intent(RuntimeEnvironment.getApplication(), AppDetailAty.class).putExtra("appId", "A3")).setup().get();
        waitUntil(() -> "消消乐".equals(text(detail, R.id.tv_app_name))); // G2 has no other app to guess
        detail.findViewById(R.id.rl_guess_app).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    private static ListView firstGroup(AppMarketAty market) {
        for (Fragment f : market.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppClassFragment && f.getView() != null
                    && "G1".equals(((AppClassFragment) f).getShowModel().getId())) {
                return (ListView) f.getView().findViewById(R.id.xlv_game);
            }
        }
        return null;
    }

    private static int rowCount(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(AppDetailAty aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }
}
