package fennotec.lls.ui.aty.selfservice;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.aty.sociality.UNFriendApplyAty;
import fennotec.lls.ui.fgm.UserPageNewFragment;

/** The ui.aty screens' jobs through the server stand-in: a stranger's gold park, the version check and friend
 * requests. */
@RunWith(RobolectricTestRunner.class)
public class AtyServerJobsTest {

    private StubServer server;
    private Account me;
    private Account other;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        other = server.addAccount("13300000002", "654321");
        other.name = "小明";
        server.start();
        login(server, "13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void aStrangersFruitCannotBePicked() throws Exception {
        other.gardenFruits.add(50);
        GoldParkAty visit = Robolectric.buildActivity(GoldParkAty.class, intent(GoldParkAty.class)
                .putExtra("visitId", other.accNbr).putExtra("nickName", other.name)).setup().get();
        LinearLayout theirs = (LinearLayout) visit.findViewById(R.id.ll_gp_fruits);
        waitUntil(() -> theirs.getChildCount() == 1);
        theirs.getChildAt(0).performClick();
        waitUntil(() -> "只能采摘好友的果实".equals(lastToast()));
        assertEquals(50, (int) other.gardenFruits.get(0));
    }

    @Test
    public void theVersionCheckSaysTheAppIsNewest() throws Exception {
        UpdateAty aty = Robolectric.buildActivity(UpdateAty.class, intent(UpdateAty.class)).setup().get();
        TextView msg = (TextView) aty.findViewById(R.id.tv_update_msg);
        waitUntil(() -> aty.getString(R.string.update_newest).equals(msg.getText().toString()));
        assertEquals(View.GONE, aty.findViewById(R.id.tv_update_down).getVisibility());
    }

    @Test
    public void theUserTabsFriendRequestOpensToBeAccepted() throws Exception {
        me.friendApplications.add(other.accNbr);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserPageNewFragment userTab = new UserPageNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, userTab).commitNow();
        TextView requests = (TextView) userTab.getView().findViewById(R.id.tv_un_apply);
        waitUntil(() -> "1条好友申请".equals(requests.getText().toString()));
        View apply = userTab.getView().findViewById(R.id.ll_un_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UNFriendApplyAty.class.getName(), next.getComponent().getClassName());

        UNFriendApplyAty aty = Robolectric.buildActivity(UNFriendApplyAty.class, next).setup().get();
        LinearLayout list = (LinearLayout) aty.findViewById(R.id.ll_friendapply_list);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("小明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_friendapply_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_friendapply_agree).performClick();
        waitUntil(() -> list.getChildCount() == 0);
        assertTrue(me.friends.contains(other.accNbr));
        assertTrue(other.friends.contains(me.accNbr));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.tv_friendapply_nodata).getVisibility());
    }
}
