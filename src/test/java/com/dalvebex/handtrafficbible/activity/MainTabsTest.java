package com.dalvebex.handtrafficbible.activity;

import static fennotec.lls.ui.activity.support.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.HandApplication;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.c.LoginTask;
import com.dalvebex.handtrafficbible.c.TrafficCardTask;
import com.dalvebex.handtrafficbible.d.AccountUtil;
import com.dalvebex.handtrafficbible.model.TrafficPackageModel;
import com.dalvebex.handtrafficbible.receiver.MyPushMessageReceiver;
import com.dalvebex.handtrafficbible.service.MainServiceHandler;
import com.dalvebex.handtrafficbible.support.RealTabs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import fennotec.lls.bean.UserModel;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;

/**
 * The main tabs after logging in: each tab opens its screen inside MainTabActivity; the traffic
 * bible's month, the More tab's coins, update check and entries, against the server stand-in; a
 * pushed package offer opens the buy tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
        RealTabs.Local.class})
public class MainTabsTest {

    private StubServer server;
    private Account account;
    private MainTabActivity tabs;

    /** Logged in as LoginActivity does (c.LoginTask, then the account saved by AccountUtil), then the main tabs. */
    @Before
    public void open() throws Exception {
        RequestTask.getTasks().clear();
        server = new StubServer();
        account = server.addAccount("13300000001", "abc123");
        account.flowUsedMb = 124;
        account.goldCoins = 120;
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        JSONObject object = new JSONObject((String) new LoginTask(context, "13300000001", "abc123").execute().get("returnMsg"));
        UserModel model = new UserModel();
        model.setName(object.getString("accNbr"));
        model.setToken(object.getString("token"));
        model.setCityCode(object.getJSONObject("cityCode").getString("internalCode"));
        new AccountUtil(context).saveUserModel(model);
        tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Activity tab(int index) {
        tabs.mTabHost.setCurrentTab(index);
        Activity screen = tabs.getLocalActivityManager().getCurrentActivity();
        assertSame(tabs, screen.getParent());
        return screen;
    }

    /** What MainService does: run the last queued request and hand its result to the screen. */
    private static void runLastTask(Activity activity) {
        RequestTask<?> task = RequestTask.getTasks().get(RequestTask.getTasks().size() - 1);
        MainServiceHandler handler = new MainServiceHandler(Looper.getMainLooper(), activity);
        Message msg = handler.obtainMessage();
        msg.obj = task.execute();
        handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.top_title)).getText().toString();
    }

    @Test
    public void eachTabOpensItsScreen() {
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals(MainActivity.class, tab(0).getClass());
        assertEquals("流量中心", title(tab(1)));
        assertEquals("购买流量", title(tab(2)));
        assertEquals(WanderfulActivity.class, tab(3).getClass());
        assertEquals("更多服务", title(tab(4)));
        // the home page's activity button goes to the activity tab
        tab(0).findViewById(R.id.main_right_img).performClick();
        assertEquals(3, tabs.mTabHost.getCurrentTab());
        assertEquals(WanderfulActivity.class, tabs.getLocalActivityManager().getCurrentActivity().getClass());
    }

    /**
     * A left swipe opens the side menu; back closes it and the content takes the whole width again;
     * back with the menu closed leaves the tabs.
     */
    @Test
    public void backClosesTheMenuThenLeavesTheTabs() {
        View content = tabs.findViewById(R.id.content);
        int width = content.getWidth();
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width - 10, 200, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 200, 0));
        assertEquals(View.VISIBLE, tabs.bg_view.getVisibility());
        waitUntil(() -> content.getLayoutParams().width == 0);
        back();
        assertEquals(View.GONE, tabs.bg_view.getVisibility());
        assertFalse(tabs.isFinishing());
        waitUntil(() -> content.getLayoutParams().width == width);
        back();
        assertTrue(tabs.isFinishing());
    }

    private void back() {
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trafficBibleTabShowsThisMonthsUse() {
        Activity bible = tab(1);
        runLastTask(bible);
        assertTrue(text(bible, R.id.average_tv), text(bible, R.id.average_tv).endsWith("月消耗流量约：124.0M"));
    }

    /**
     * From LoginActivity: the home page's round (flow card, packages, then the activities) fills the
     * activities tab, and the buy tab shows its shelf's packages, from the stand-in's catalogues.
     */
    @Test
    public void fromLoginTheTabsShowTheStandInsLists() {
        // the home page asks nothing on the 1st (billing day): a zone where today is another day
        TimeZone before = TimeZone.getDefault();
        TimeZone zone = TimeZone.getTimeZone("GMT+14");
        TimeZone.setDefault(Calendar.getInstance(zone).get(Calendar.DAY_OF_MONTH) == 1 ? TimeZone.getTimeZone("GMT-12") : zone);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.phone_edit)).setText("13300000001");
            ((EditText) login.findViewById(R.id.pwd_edit)).setText("abc123");
            login.findViewById(R.id.login_btn).performClick();
            runLastTask(login);
            tabs = Robolectric.buildActivity(MainTabActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            Activity home = tab(0);
            for (int reply = 0; reply < 3; reply++) {
                runLastTask(home);
            }
            ViewGroup root = (ViewGroup) ((ViewGroup) tab(3).findViewById(android.R.id.content)).getChildAt(0);
            ListView activities = (ListView) root.getChildAt(1);
            assertEquals(2, activities.getCount());
            assertEquals("流量红包天天抢", activities.getItemAtPosition(0));

            Activity hand = tab(2);
            runLastTask(hand);
            ListView shelf = (ListView) hand.findViewById(R.id.trafficHand_listView);
            assertEquals(2, shelf.getCount());
            assertEquals("30元包月1G", ((TrafficPackageModel) shelf.getItemAtPosition(0)).getGoods().getShowName());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** A request of the home page's round that gets no reply still ends the round: the dash is shown, and a later visit asks again. */
    @Test
    public void homeRoundEndsWhenARequestFails() {
        TimeZone before = TimeZone.getDefault();
        TimeZone zone = TimeZone.getTimeZone("GMT+14");
        TimeZone.setDefault(Calendar.getInstance(zone).get(Calendar.DAY_OF_MONTH) == 1 ? TimeZone.getTimeZone("GMT-12") : zone);
        try {
            ((HandApplication) RuntimeEnvironment.getApplication()).isLogin = true;
            tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            Activity home = tab(0);
            runLastTask(home);
            server.stop();
            runLastTask(home);
            assertTrue(text(home, R.id.traffic_total).endsWith("M"));
            tab(1);
            tab(0);
            assertTrue(RequestTask.getTasks().get(RequestTask.getTasks().size() - 1) instanceof TrafficCardTask);
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void moreTabShowsTheCoinsAndChecksForAnUpdate() {
        MoreActivity more = (MoreActivity) tab(4);
        runLastTask(more);
        assertEquals("我的金币:120", text(more, R.id.tv_my_nb));
        more.findViewById(R.id.rl_update).performClick();
        runLastTask(more);
        assertEquals("目前已是最新版本，不需要更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushedPackageOpensTheBuyTab() {
        String content = "{\"actionType\":1002,\"title\":\"新流量包\",\"shelfId\":7}";
        Context context = RuntimeEnvironment.getApplication();
        new MyPushMessageReceiver().onMessage(context, "msg", "{\"content\":" + JSONObject.quote(content) + "}");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainTabActivity pushed = Robolectric.buildActivity(MainTabActivity.class, open).setup().get();
        assertEquals(2, pushed.mTabHost.getCurrentTab());
        assertEquals(TrafficHandActivity2.class, pushed.getLocalActivityManager().getCurrentActivity().getClass());
    }

    @Test
    public void moreTabOpensAboutAndFeedback() {
        MoreActivity more = (MoreActivity) tab(4);
        more.findViewById(R.id.rl_about).performClick();
        Intent about = shadowOf(more).getNextStartedActivity();
        AppAboutActivity aboutScreen = Robolectric.buildActivity(AppAboutActivity.class, about).setup().get();
        assertEquals("关于", title(aboutScreen));
        more.findViewById(R.id.rl_feedback).performClick();
        assertEquals(IdeaActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
