package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.UiuserTests;

/** The main page as the login opens it: the home tab's balance, then the user tab's profile from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainPageAtyTest {

    @Test
    public void theHomeTabShowsTheBalanceAndTheUserTabTheProfile() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.balance = new BigDecimal("58.6");
        account.name = "流量用户";
        server.start();
        try {
            UiuserTests.logIn("13300000001", "123456");
            MainPageAty aty = Robolectric.buildActivity(MainPageAty.class).setup().get();
            TextView balance = (TextView) aty.findViewById(R.id.tv_home_ball_left);
            UiuserTests.waitUntil(() -> "58.60".equals(balance.getText().toString()));

            UiuserTests.tap(aty.findViewById(R.id.rbUser));
            UiuserTests.waitUntil(() -> aty.findViewById(R.id.tv_personNickname) != null
                    && "流量用户".equals(((TextView) aty.findViewById(R.id.tv_personNickname)).getText().toString()));
            assertEquals("这个人太懒了，什么也没留下~", ((TextView) aty.findViewById(R.id.tv_usernew_sign)).getText().toString());

            UiuserTests.tap(aty.findViewById(R.id.rbMainPage));
            assertTrue(aty.findViewById(R.id.tv_home_ball_left).isShown());
        } finally {
            server.stop();
        }
    }
}
