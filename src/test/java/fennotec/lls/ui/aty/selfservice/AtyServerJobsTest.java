package fennotec.lls.ui.aty.selfservice;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import fennotec.lls.ui.aty.goldcenter.MyGoldAty;
import fennotec.lls.ui.aty.sociality.UNFriendApplyAty;

/** Part atyscreens' jobs through the server stand-in: my gold's flow packs, the gold park, the home menu,
 * the version check and friend requests. */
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
    public void goldBuysAFlowPackUntilItIsShort() throws Exception {
        me.goldCoins = 500;
        me.flowTotalMb = 1024;
        MyGoldAty aty = Robolectric.buildActivity(MyGoldAty.class, intent(MyGoldAty.class)).setup().get();
        LinearLayout goods = (LinearLayout) aty.findViewById(R.id.ll_mygold_goods);
        TextView total = (TextView) aty.findViewById(R.id.tv_mygold_total);
        waitUntil(() -> goods.getChildCount() == 2 && "500".equals(total.getText().toString()));

        goods.getChildAt(0).performClick();
        waitUntil(() -> "200".equals(total.getText().toString()));
        assertEquals(1054, me.flowTotalMb);
        assertEquals(200, shadowOf(aty).getResultCode());

        // 800 gold for the next pack: refused on the screen, nothing sent
        goods.getChildAt(1).performClick();
        assertEquals("金币不足", lastToast());
        assertEquals(200, me.goldCoins);
    }

    @Test
    public void pickingAFruitGivesItsGoldButNotInAStrangersPark() throws Exception {
        me.goldCoins = 10;
        me.gardenFruits.add(20);
        me.gardenFruits.add(15);
        GoldParkAty aty = Robolectric.buildActivity(GoldParkAty.class, intent(GoldParkAty.class)).setup().get();
        LinearLayout fruits = (LinearLayout) aty.findViewById(R.id.ll_gp_fruits);
        waitUntil(() -> fruits.getChildCount() == 2);
        fruits.getChildAt(0).performClick();
        waitUntil(() -> fruits.getChildCount() == 1);
        assertEquals(30, me.goldCoins);
        assertEquals("30", ((TextView) aty.findViewById(R.id.tv_gp_goldnum)).getText().toString());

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
    public void theHomeMenuIsSavedAndTheScreenCloses() throws Exception {
        EditMenuAty aty = Robolectric.buildActivity(EditMenuAty.class, intent(EditMenuAty.class)).setup().get();
        AbsListView mine = (AbsListView) aty.findViewById(R.id.gv_editmenu_mine);
        waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3);
        aty.onClick(aty.findViewById(R.id.tv_baseRght));
        waitUntil(aty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
    }

    @Test
    public void theVersionCheckSaysTheAppIsNewest() throws Exception {
        UpdateAty aty = Robolectric.buildActivity(UpdateAty.class, intent(UpdateAty.class)).setup().get();
        TextView msg = (TextView) aty.findViewById(R.id.tv_update_msg);
        waitUntil(() -> aty.getString(R.string.update_newest).equals(msg.getText().toString()));
        assertEquals(View.GONE, aty.findViewById(R.id.tv_update_down).getVisibility());
    }

    @Test
    public void acceptingAFriendRequestMakesBothFriends() throws Exception {
        me.friendApplications.add(other.accNbr);
        UNFriendApplyAty aty = Robolectric.buildActivity(UNFriendApplyAty.class, intent(UNFriendApplyAty.class)).setup().get();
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
