package fennotec.lls.ui.activity.jyf;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.startOnPort80;
import static fennotec.lls.ui.support.ServerSession.touchAtCentre;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBPurchaseSuccessAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.widget.DIYContactsAty;

/** Touches at the centre of 话费充值's 选择好友 and of the flow pack shop's second pack and 立即购买, after a typed login. */
@RunWith(RobolectricTestRunner.class)
public class RechargeAndPackTouchTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = new StubServer();
        server.addAccount("13300000001", "123456");
        startOnPort80(server);
        login(server, "13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTouchOnChooseFriendOpensTheContactsPicker() throws Exception {
        RechargeMainAty main = Robolectric.buildActivity(RechargeMainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeMainAty.class)).setup().get();
        touchAtCentre(main.findViewById(R.id.rl_friend));
        assertEquals(DIYContactsAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touchesOnTheSecondPackAndBuyStartItsOrder() throws Exception {
        FBMainAty shop = Robolectric.buildActivity(FBMainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), FBMainAty.class)).setup().get();
        View second = shop.findViewById(R.id.ll_fb_panel2);
        waitUntil(second::isShown); // the packs on sale came
        touchAtCentre(second);
        touchAtCentre(shop.findViewById(R.id.btn_fb_main_pay));
        View order = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("300M流量包", ((TextView) order.findViewById(R.id.tv_two_context)).getText().toString());
        touchAtCentre(order.findViewById(R.id.btn_pay));
        waitUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
        assertEquals(FBPurchaseSuccessAty.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
