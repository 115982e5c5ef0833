package fennotec.lls.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.LLS;
import fennotec.lls.activity.w.setting.ActSetting_VersionUpdateUI;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;

/** The settings page's entries: message push, theme background, the staff number and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private StubServer server;
    private Account account;
    private ActSetting setting;

    @Before
    public void openSettings() throws Exception {
        server = new StubServer();
        account = server.addAccount("13300000001", "123456");
        server.start();
        ScreenTests.logIn("13300000001", "123456");
        setting = Robolectric.buildActivity(ActSetting.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private <T extends Activity> T open(int entry, Class<T> type) {
        ScreenTests.tap(setting.findViewById(entry));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    @Test
    public void theOffersSwitchChangesOnlyWhenTheServerTakesIt() {
        LocalPushAty push = open(R.id.st_tv_localpush, LocalPushAty.class);
        assertEquals("开", text(push, R.id.tv_push_yhhd_desc));
        push.findViewById(R.id.tb_push_yhhd).performClick();
        ScreenTests.waitUntil(() -> "关".equals(text(push, R.id.tv_push_yhhd_desc)));
        assertFalse(account.pushMessages);
        assertFalse(AppCache.getInstance(push).getMsgSwitch());

        // the other switches are the phone's own
        push.findViewById(R.id.tb_push_llcx).performClick();
        assertTrue(AppCache.getInstance(push).getPushLLCX());
        assertFalse(account.pushMessages);

        // without the server the offers switch stays as it was
        server.stop();
        push.findViewById(R.id.tb_push_yhhd).performClick();
        ScreenTests.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("关", text(push, R.id.tv_push_yhhd_desc));
        assertFalse(AppCache.getInstance(push).getMsgSwitch());
    }

    @Test
    public void aThemeIsChosenForTheHomePage() {
        UserBacSelectAty themes = open(R.id.uh_tv_userbac, UserBacSelectAty.class);
        ScreenTests.tap(themes.findViewById(R.id.theme_summer));
        assertEquals(2, AppCache.getInstance(themes).getUserBacRes());
        assertEquals("当前主题", text(themes, R.id.tv_summer_used));
        assertEquals("点击切换", text(themes, R.id.tv_spring_used));
        assertTrue(LLS.isSwitchTheme);
    }

    @Test
    public void theStaffNumberIsNeededAndBoundOnce() {
        ActSetting_XieXiaoNum staff = open(R.id.uh_tv_xiexiaohao, ActSetting_XieXiaoNum.class);
        ScreenTests.tap(staff.findViewById(R.id.btn_previous));
        assertEquals("请输入协销工号！", ScreenTests.lastToast());

        ((EditText) staff.findViewById(R.id.rc_tv_xiexiaonum)).setText("A1024");
        ScreenTests.tap(staff.findViewById(R.id.btn_previous));
        ScreenTests.waitUntil(() -> "绑定成功".equals(ScreenTests.lastToast()));
        ((EditText) staff.findViewById(R.id.rc_tv_xiexiaonum)).setText("B2048");
        ScreenTests.tap(staff.findViewById(R.id.btn_previous));
        ScreenTests.waitUntil(() -> "您已绑定协销工号A1024".equals(ScreenTests.lastToast()));
    }

    @Test
    public void anUpdateWhoseDownloadFailsOffersItsDownloadAgain() {
        server.publishVersion(2);
        ScreenTests.tap(setting.findViewById(R.id.st_ll_checkupdate));
        ScreenTests.waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        ActSetting_VersionUpdateUI update = Robolectric.buildActivity(ActSetting_VersionUpdateUI.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        server.stop(); // the download can't connect
        update.findViewById(R.id.tv_vg_down).performClick();
        ScreenTests.waitUntil(() -> "下载失败，请重新下载".equals(ScreenTests.lastToast()));
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.ll2).getVisibility());
    }

    @Test
    public void aboutShowsTheAppsPageForThisVersion() throws Exception {
        ActSetting_About about = open(R.id.st_tv_about, ActSetting_About.class);
        String url = shadowOf((WebView) about.findViewById(R.id.wv_dealwithtraffic)).getLastLoadedUrl();
        assertEquals("http://wapsc.example/api/resources/img/page/qrCodeNew?version=1.0", url);
        assertEquals("关于流流顺", ((TextView) about.findViewById(R.id.tv_titleChild)).getText().toString());
        ServerSession.routeAppTo(server);
        String page = ServerSession.browse(server, url, null);
        assertTrue(page, page.contains("流流顺 1.0") && page.contains("已是最新版本"));
        // once a newer version is published the page offers its download
        server.publishVersion(2);
        page = ServerSession.browse(server, url, null);
        assertTrue(page, page.contains("新版本1.1") && page.contains("http://update.example/apk/lls_2.apk"));
    }
}
