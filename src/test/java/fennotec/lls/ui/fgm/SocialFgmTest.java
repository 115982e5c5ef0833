package fennotec.lls.ui.fgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import fennotec.lls.LLS;
import fennotec.lls.bean.goldgarden.GardenRankBean;
import fennotec.lls.bean.other.PushBean;
import fennotec.lls.bean.sociality.GoodFriendListRlt;
import fennotec.lls.bean.sociality.PeopleNearbyRltList;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.service.JPushReceiver;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.aty.goldcenter.GoldMainNewRankAty;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.aty.sociality.UNMyFriendsAty;
import fennotec.lls.ui.aty.sociality.UNNearbyNewAty;
import fennotec.lls.ui.fgm.oneonefour.FragMyMsgNewLeft;
import fennotec.lls.ui.fgm.oneonefour.FragMyMsgNewRight;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/** Friends, the gold garden's rankings and my messages: the fragments' pages of the gold and home tabs' screens. */
@RunWith(RobolectricTestRunner.class)
public class SocialFgmTest {

    private StubServer server;
    private Account me;
    private Account friend;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        friend = server.addAccount("18900000002", "123456");
        friend.name = "小王";
        server.start();
        ServerSession.login(server, "13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
        LLS.longitude = 0;
        LLS.latitude = 0;
        HPFragment.getInstance().resetFragment();
        GoldMainNewFragment.getInstance().resetFragment();
        FragMyMsgNewLeft.getInstance().resetFragment();
        FragMyMsgNewRight.getInstance().resetFragment();
    }

    private static MainPageNewAty mainPage(int tab) {
        MainPageNewAty main = Robolectric.buildActivity(MainPageNewAty.class).setup().get();
        if (tab != 0) {
            // switchFragment ignores taps less than 2 s apart
            ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
            main.findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
        }
        return main;
    }

    @Test
    public void friendsPageListsTheAccountsFriendsOrSaysThereAreNone() throws Exception {
        MainPageNewAty main = mainPage(R.id.rbCoin);
        GoldMainNewFragment.getInstance().getView().findViewById(R.id.ll_gmainnew_goodf).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UNMyFriendsAty.class.getName(), next.getComponent().getClassName());

        Activity none = Robolectric.buildActivity(UNMyFriendsAty.class, next).setup().get();
        TextView noFriends = (TextView) none.findViewById(R.id.tv_un_myfriends_nomsg);
        ServerSession.waitUntil(() -> noFriends.isShown());
        assertEquals("我辣么英俊帅气，竟然还没有朋友", noFriends.getText().toString());

        me.friends.add(friend.accNbr);
        Activity aty = Robolectric.buildActivity(UNMyFriendsAty.class, next).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_my_friends);
        ServerSession.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小王", ((GoodFriendListRlt) list.getAdapter().getItem(0)).getNickName());
    }

    @Test
    public void friendsPageListsTheFriendsAgainWhenRecreated() throws Exception {
        me.friends.add(friend.accNbr);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UNMyFriendsAty.class);
        Activity aty = Robolectric.buildActivity(UNMyFriendsAty.class, intent).setup().recreate().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_my_friends);
        ServerSession.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void rankingsOrderTheCityAndTheFriendsByGold() throws Exception {
        me.goldCoins = 30;
        friend.goldCoins = 80;
        Account elsewhere = server.addAccount("18900000003", "123456");
        elsewhere.cityCode = "010";
        elsewhere.goldCoins = 500;
        // as GoldMainNewFragment opens it from its ranking's "more"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldMainNewRankAty.class)
                .putExtra("rankSwitchIndex", 0);
        Activity aty = Robolectric.buildActivity(GoldMainNewRankAty.class, intent).setup().get();
        ListView city = (ListView) aty.findViewById(R.id.lv_goldrank_right);
        ServerSession.waitUntil(() -> city.getAdapter() != null);
        assertEquals(2, city.getAdapter().getCount());
        assertEquals("小王", ((GardenRankBean) city.getAdapter().getItem(0)).getNickName());
        assertEquals("E", ((GardenRankBean) city.getAdapter().getItem(1)).getIsMyself());

        // the friends' ranking holds only the account itself until it has friends
        ListView friends = (ListView) aty.findViewById(R.id.lv_goldrank_left);
        ServerSession.waitUntil(() -> friends.getAdapter() != null);
        assertEquals(1, friends.getAdapter().getCount());
        assertEquals("13300000001", ((GardenRankBean) friends.getAdapter().getItem(0)).getUserId());
    }

    @Test
    public void aRankingPageThatFailedToLoadIsAskedForAgainAtTheNextScrollToTheEnd() throws Exception {
        for (int i = 10; i < 33; i++) { // 25 in the city: two pages of 20
            server.addAccount("189000000" + i, "123456");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldMainNewRankAty.class)
                .putExtra("rankSwitchIndex", 0);
        Activity aty = Robolectric.buildActivity(GoldMainNewRankAty.class, intent).setup().get();
        ListView city = (ListView) aty.findViewById(R.id.lv_goldrank_right);
        ServerSession.waitUntil(() -> city.getAdapter() != null);
        server.stop(); // page 2's request fails
        city.setSelection(19);
        ShadowLooper.idleMainLooper();
        Dialog loading = ShadowDialog.getLatestDialog();
        ServerSession.waitUntil(() -> !loading.isShowing());
        server.start();
        city.setSelection(19); // to the end again
        ServerSession.waitUntil(() -> city.getAdapter().getCount() == 25);
    }

    @Test
    public void peopleNearbySaysWhenItCannotLocateAndPagesThroughTheNearestPeople() throws Exception {
        // as the gold garden's friends ranking opens it from its last row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UNNearbyNewAty.class);
        Activity first = Robolectric.buildActivity(UNNearbyNewAty.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(first.getString(R.string.str_prompt_location_error),
                ((TextView) first.findViewById(R.id.tv_nearby_error)).getText().toString());

        // seven people located east of here, and the last visit's fix, profile and list kept
        for (int i = 1; i <= 7; i++) {
            Account near = server.addAccount("1890000010" + i, "123456");
            near.name = "邻居" + i;
            near.longitude = 104.0 + 0.01 * i;
            near.latitude = 30.0;
        }
        LLS.longitude = 104.0;
        LLS.latitude = 30.0;
        SocialityUserInfoRltBody profile = new SocialityUserInfoRltBody();
        profile.setSex("1");
        SDKTools.putCacheSerializable("app_user_socia_info", profile);
        ArrayList<PeopleNearbyRltList> last = new ArrayList<PeopleNearbyRltList>();
        last.add(new PeopleNearbyRltList());
        last.get(0).setNickName("上次的邻居");
        LLSCache.getInstance().putAppSocialList(last);

        Activity aty = Robolectric.buildActivity(UNNearbyNewAty.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) aty.findViewById(R.id.gv_nearby);
        assertEquals("上次的邻居", ((PeopleNearbyRltList) grid.getAdapter().getItem(0)).getNickName());
        // 换一批: the next six of the nearest, so page 2 holds only the farthest
        aty.findViewById(R.id.tv_batch).performClick();
        ServerSession.waitUntil(() -> "邻居7".equals(((PeopleNearbyRltList) grid.getAdapter().getItem(0)).getNickName()));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("6.7km", ((PeopleNearbyRltList) grid.getAdapter().getItem(0)).getDistance());
    }

    @Test
    public void peopleNearbyComesBackWhenItsScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UNNearbyNewAty.class);
        Activity aty = Robolectric.buildActivity(UNNearbyNewAty.class, intent).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(aty.getString(R.string.str_prompt_location_error),
                ((TextView) aty.findViewById(R.id.tv_nearby_error)).getText().toString());
    }

    private static void push(String id, String content, long time) {
        String params = "{\"id\":\"" + id + "\",\"interfaceName\":\"通知\",\"menuCode\":\"\",\"pushType\":\"1\","
                + "\"pushUrl\":\"\",\"visitCode\":\"\",\"content\":\"" + content + "\",\"time\":" + time
                + ",\"imageUrl\":\"\",\"jumpType\":\"\",\"pushTime\":\"12-12\"}";
        String extra = "{\"params\":\"" + params.replace("\"", "\\\"") + "\"}";
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.EXTRA", extra));
    }

    @Test
    public void myMessagesListThePushedMessagesNewestFirst() throws Exception {
        MainPageNewAty main = mainPage(0);
        HPFragment.getInstance().getView().findViewById(R.id.iv_mpn_msg).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();

        assertEquals(MyMsgAty.class.getName(), next.getComponent().getClassName());
        Activity empty = Robolectric.buildActivity(MyMsgAty.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(empty.findViewById(R.id.tv_mymsg_nodata).isShown());
        FragMyMsgNewLeft.getInstance().resetFragment();
        FragMyMsgNewRight.getInstance().resetFragment();

        push("1", "流量包已到账", 1000L);
        push("2", "本月账单已出", 2000L);
        Activity aty = Robolectric.buildActivity(MyMsgAty.class, next).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_mymsg);
        ServerSession.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("本月账单已出", ((PushBean.ParamsBean) list.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void deletingAMessageOfTheExpandedListTakesItsRowAway() throws Exception {
        ServerSession.login(server, friend.accNbr, "123456"); // messages are kept by account
        for (int i = 1; i <= 12; i++) {
            push(String.valueOf(i), "消息" + i, 1000L * i);
        }
        Activity aty = Robolectric.buildActivity(MyMsgAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_mymsg);
        ServerSession.waitUntil(() -> list.getAdapter() != null);
        list.setSelection(2); // down to 查看更多消息
        ScreenTests.waitUntil(() -> ScreenTests.textsOf(list).contains("查看更多消息"));
        ServerSession.touchAtCentre(list.getChildAt(list.getChildCount() - 1));
        ServerSession.waitUntil(() -> list.getAdapter().getCount() > 10);
        list.setSelection(9); // to the end, which loads the rest
        ServerSession.waitUntil(() -> list.getAdapter().getCount() == 13);

        list.setSelection(0);
        ScreenTests.waitUntil(() -> ScreenTests.textsOf(list).startsWith("消息12|"));
        list.getChildAt(0).performLongClick();
        ScreenTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        ScreenTests.waitUntil(() -> ScreenTests.textsOf(list).startsWith("消息11|"));
    }
}
