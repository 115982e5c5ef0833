package fennotec.lls.ui.activity.tony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fennotec.lls.ui.activity.tony.hmwf.HomeWifiFragment;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiMainAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;

/** Part uijt's screens that run without the server: my messages, home Wi-Fi login and main. */
@RunWith(RobolectricTestRunner.class)
public class UijtScreensTest {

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
    public void homeWifiLoginNeedsAccountAndPassword() {
        HomeWifiLoginAty aty = Robolectric.buildActivity(HomeWifiLoginAty.class,
                intent(HomeWifiLoginAty.class).putExtra("isMainPage", true)).setup().get();
        Button login = (Button) aty.findViewById(R.id.btn_hmwf_login);
        ((EditText) aty.findViewById(R.id.et_hmwf_login_m1)).setText("059112345678");
        assertFalse(login.isEnabled());
        ((EditText) aty.findViewById(R.id.et_hmwf_login_m2)).setText("secret");
        assertTrue(login.isEnabled());
    }

    @Test
    public void homeWifiMainHostsTheGoodsFragment() {
        HomeWifiMainAty aty = Robolectric.buildActivity(HomeWifiMainAty.class, intent(HomeWifiMainAty.class)).setup().get();
        assertTrue(aty.getSupportFragmentManager().findFragmentById(R.id.ll_homewifi_container) instanceof HomeWifiFragment);
        assertNotNull(aty.findViewById(R.id.rv_hmwf_goods));
    }

}
