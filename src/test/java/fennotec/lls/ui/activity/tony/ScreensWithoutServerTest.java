package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fennotec.lls.ui.activity.tony.hmwf.HomeWifiFaqAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiFragment;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiMainAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.wgt.BaseDialogNew;

/** Screens that run without the server: my messages, home Wi-Fi login, FAQ and main, the gold notice. */
@RunWith(RobolectricTestRunner.class)
public class ScreensWithoutServerTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void myMessagesEditModeAndEmptyDelete() {
        MyMsgAty aty = Robolectric.buildActivity(MyMsgAty.class, intent(MyMsgAty.class)).setup().get();
        TextView right = (TextView) aty.findViewById(R.id.tv_baseRght);
        assertEquals("编辑", right.getText().toString());
        aty.onClick(right);
        assertEquals("取消", right.getText().toString());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.ll_mymsg_edit).getVisibility());
        // nothing selected: deleting only asks to pick a message
        aty.onClick(aty.findViewById(R.id.tv_mymsg_delete));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("请选择要删除的消息", ((TextView) toast.getView().findViewById(R.id.tips_msg)).getText().toString());
    }

    @Test
    public void homeWifiLoginNeedsAccountAndPasswordAndTheBoxsWifi() throws Exception {
        HomeWifiLoginAty aty = Robolectric.buildActivity(HomeWifiLoginAty.class,
                intent(HomeWifiLoginAty.class).putExtra("isMainPage", true)).setup().get();
        assertFalse(aty.findViewById(R.id.et_hmwf_login_m3).isShown()); // from the home page: no phone number
        Button login = (Button) aty.findViewById(R.id.btn_hmwf_login);
        ((EditText) aty.findViewById(R.id.et_hmwf_login_m1)).setText("059112345678");
        assertFalse(login.isEnabled());
        aty.onClick(login); // the password left empty: its prompt
        assertEquals("请输入宽带密码", lastToast());
        ((EditText) aty.findViewById(R.id.et_hmwf_login_m2)).setText("secret");
        assertTrue(login.isEnabled());
        // the phone is not on the broadband box's Wi-Fi: no sign-in, the user is told to pick it
        login.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialogNew);
        assertEquals("请选择正确的wifi热点",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString());
    }

    @Test
    public void homeWifiFaqOpensFromTheLoginPage() {
        HomeWifiLoginAty aty = Robolectric.buildActivity(HomeWifiLoginAty.class, intent(HomeWifiLoginAty.class)).setup().get();
        aty.onClick(aty.findViewById(R.id.btn_baseRght));
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(HomeWifiFaqAty.class.getName(), next.getComponent().getClassName());
        HomeWifiFaqAty faq = Robolectric.buildActivity(HomeWifiFaqAty.class, next).setup().get();
        assertEquals("http://faq.example/api/faq/familyWiFi",
                shadowOf((WebView) faq.findViewById(R.id.homewifi_faq)).getLastLoadedUrl());
    }

    @Test
    public void goldNoticeClosesOnlyWhenReadAndTicked() {
        GoldAnnounceAty aty = Robolectric.buildActivity(GoldAnnounceAty.class, intent(GoldAnnounceAty.class)
                .putExtra("annoTitle", "金币公告").putExtra("annoContent", "签到送金币")).setup().get();
        assertEquals("签到送金币", ((TextView) aty.findViewById(R.id.tv_pop_goldcontent)).getText().toString());
        Button ok = (Button) aty.findViewById(R.id.btn_pop_logingold);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ok.getText().toString().endsWith("秒")); // counting down from 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ok.performClick(); // not ticked: stays
        assertFalse(aty.isFinishing());
        ((CheckBox) aty.findViewById(R.id.cb_pop_logingold)).setChecked(true);
        ok.performClick();
        assertTrue(aty.isFinishing());
        assertEquals(202, shadowOf(aty).getResultCode());
    }

    @Test
    public void homeWifiMainHostsTheGoodsFragment() {
        HomeWifiMainAty aty = Robolectric.buildActivity(HomeWifiMainAty.class, intent(HomeWifiMainAty.class)).setup().get();
        assertTrue(aty.getSupportFragmentManager().findFragmentById(R.id.ll_homewifi_container) instanceof HomeWifiFragment);
        assertNotNull(aty.findViewById(R.id.rv_hmwf_goods));
    }

}
