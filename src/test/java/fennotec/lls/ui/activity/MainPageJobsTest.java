package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_CommonProblem;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.module.jyf.homepage.HomeMenuInfoEntity;
import fennotec.lls.module.utils.PullToRefreshBase;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBMyRedPacketsAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.gold.QuestionnaireAty;
import fennotec.lls.ui.activity.gold.ShareSNSAty;
import fennotec.lls.ui.activity.jyf.RechargeOrdersTest;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.exchange.IntegralRecordsAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeRecordsAty;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.activity.tony.AtyEventDetail;
import fennotec.lls.ui.activity.tony.BillChargeAty;
import fennotec.lls.ui.activity.tony.flow.AtyMyFlow;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.tony.market.AppMarketAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgIntroAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagMessagesAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.user.DealWithTrafficDialog;
import fennotec.lls.ui.activity.user.LocalPushAty;
import fennotec.lls.ui.activity.user.MyFamilyAty;
import fennotec.lls.ui.activity.user.MyEventListAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.user.MyOrderAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.ui.activity.user.TroubleProcess;
import fennotec.lls.ui.activity.user.UserInfoAty;
import fennotec.lls.ui.activity.web.ParentalControlAty;
import fennotec.lls.ui.aty.activity.EventCityAty;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.ui.widget.flowbag.PopFBGetFlowTwo;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.dialog.DialogShare;

/**
 * The main page as the login opens it, driven by taps: its menu, its pop-up, the offers tab and my events,
 * the balance on the first screen, the title's message button and right text buttons, and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageJobsTest {

    private StubServer server;
    private Account account;
    private MainPageAty main;

    @Before
    public void logIn() throws Exception {
        server = new StubServer();
        account = server.addAccount("13300000001", "123456");
        account.balance = new BigDecimal("58.6");
        account.flowTotalMb = 1024;
        account.credit = 300;
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private MainPageAty openMainPage() {
        ScreenTests.logIn(account.accNbr, "123456");
        main = Robolectric.buildActivity(MainPageAty.class).setup().get();
        return main;
    }

    /** Waits until the app starts a screen of this class (other starts, such as the guides, are passed over). */
    private static Intent started(Class<? extends Activity> type) {
        AtomicReference<Intent> found = new AtomicReference<Intent>();
        try {
            ScreenTests.waitUntil(() -> {
                for (Intent i; found.get() == null
                        && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    found.set(type.getName().equals(i.getComponent().getClassName()) ? i : null);
                }
                return found.get() != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(type.getSimpleName() + " not opened");
        }
        return found.get();
    }

    /** Draws frames as the display would, until done holds: the drawer slides on drawn frames. */
    private static void frames(Activity activity, java.util.function.BooleanSupplier done) {
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        ScreenTests.waitUntil(() -> {
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper();
            return done.getAsBoolean();
        });
    }

    @Test
    public void eachHomeMenuEntryOpensItsScreen() {
        Object[][] screens = {
                {"LLS-WDLL", AtyMyFlow.class}, {"LLS-GRZL", UserInfoAty.class}, {"LLS-WDZD", Mybillwap.class},
                {"LLS-WDDG", MyOrderAty.class}, {"LLS-WDXX", MyMsgAty.class}, {"LLS-WDYH", MyEventListAty.class},
                {"LLS-RMYY", AppMarketAty.class}, {"LLS-FXHY", ShareSNSAty.class}, {"LLS-WIFI", HomeWifiLoginAty.class},
                {"LLS-LLQB", FBWalletAty.class}, {"LLS-HFCZ", RechargeMainAty.class}, {"LLS-LLDG", FlowOrderMainAty.class},
                {"LLS-JFDH", ExchangeMainNewAty.class}, {"LLS-LJB", "淘金币"}, {"LLS-TCCX", MyComboAty.class},
                {"LLS-JBXQ", GoldDetailAty.class}, {"LLS-LLDH", BillChargeAty.class}, {"LLS-YQHY", RedbagContactsAty.class},
                {"LLS-WJDC", QuestionnaireAty.class}, {"LLS-YHLB", "优惠"}, {"LLS-YJFK", MyOpinionAty.class},
                {"LLS-GZSB", TroubleProcess.class}, {"LLS-SZ", ActSetting.class}, {"LLS-JFDH-NEW", ExchangeMainNewAty.class},
        };
        openMainPage();
        GridView menu = (GridView) main.findViewById(R.id.gv_home_actmenu);
        ScreenTests.waitUntil(() -> menu.getAdapter().getCount() == screens.length);
        for (Object[] screen : screens) {
            String title = tapMenu((String) screen[0]);
            if (screen[1] instanceof String) { // a tab of the main page itself
                assertEquals(screen[1], ((TextView) main.findViewById(R.id.titleTv)).getText().toString());
                assertEquals(screen[0] + " is titled as its tab", screen[1], title);
                ScreenTests.tap(main.findViewById(R.id.rbMainPage));
                continue;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) screen[1];
            Activity opened = Robolectric.buildActivity(type, started(type)).setup().get();
            assertTrue(screen[0] + " opens its screen", opened.getWindow().getDecorView().isShown());
            assertEquals(screen[0] + " is titled as its screen",
                    ((TextView) opened.findViewById(R.id.tv_titleChild)).getText().toString(), title);
        }
    }

    /** Taps the home menu's entry of this code: its title, as the menu shows it. */
    private String tapMenu(String code) {
        GridView menu = (GridView) main.findViewById(R.id.gv_home_actmenu);
        ScreenTests.waitUntil(() -> menu.getAdapter().getItem(0) != null);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (code.equals(((HomeMenuInfoEntity) menu.getAdapter().getItem(i)).getMenuCode())) {
                View entry = menu.getAdapter().getView(i, null, menu);
                menu.performItemClick(entry, i, i);
                return ScreenTests.textsOf(entry).replace("|", "");
            }
        }
        throw new AssertionError("no menu entry " + code);
    }

    @Test
    public void theMainPageStoresTheServersPushSwitch() {
        ScreenTests.logIn(account.accNbr, "123456");
        AppCache.getInstance(RuntimeEnvironment.getApplication()).saveMsgSwitch(false); // the server's is on
        main = Robolectric.buildActivity(MainPageAty.class).setup().get();
        ScreenTests.waitUntil(() -> AppCache.getInstance(main).getMsgSwitch());
    }

    @Test
    public void theHomeWifiSignInIsLoggedWithItsAccount() throws Exception {
        // the phone is on the broadband box's Wi-Fi, whose sign-in server answers
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState
                        .CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        openMainPage();
        tapMenu("LLS-WIFI");
        HomeWifiLoginAty wifi = Robolectric.buildActivity(HomeWifiLoginAty.class, started(HomeWifiLoginAty.class))
                .setup().get();
        ((EditText) wifi.findViewById(R.id.et_hmwf_login_m1)).setText("059112345678");
        ((EditText) wifi.findViewById(R.id.et_hmwf_login_m2)).setText("secret");
        ServerSession.touchAtCentre(wifi.findViewById(R.id.btn_hmwf_login)); // 记住用户 left unticked
        ScreenTests.waitUntil(() -> !account.wifiLoginLog.isEmpty());
        assertEquals(Arrays.asList("059112345678", "", "999", "登录成功"), Arrays.asList(account.wifiLoginLog.get(0)));
        assertEquals("", ((EditText) wifi.findViewById(R.id.et_hmwf_login_m1)).getText().toString());
    }

    @Test
    public void anAccountWithAnUnopenedRedBagGetsThePopup() {
        Account friend = server.addAccount("13300000002", "123456");
        friend.goldCoins = 50;
        friend.friends.add(account.accNbr);
        Map<String, String> bag = new HashMap<String, String>();
        bag.put("token", ScreenTests.logIn(friend.accNbr, "123456"));
        bag.put("goldNum", "10");
        bag.put("bagNum", "1");
        bag.put("bagType", "1");
        AtomicReference<String> sent = new AtomicReference<String>();
        OkHttpTaskManager.addTask("/lls/sendGoldBag", bag, new com.fennotec.androidsdk.network.TaskHandler() {
            @Override
            public void taskResultSuccess(int what, String result) {
                sent.set(result);
            }

            @Override
            public void taskResultFail(int what, String result) {
                sent.set(result);
            }
        });
        ScreenTests.waitUntil(() -> sent.get() != null && account.redBags.size() == 1);

        openMainPage();
        MainPopupAty popup = Robolectric.buildActivity(MainPopupAty.class, started(MainPopupAty.class)).setup().get();
        ScreenTests.waitUntil(() -> popup.findViewById(R.id.tv_pop_3_num) != null);
        assertEquals("恭喜！您获得10金币红包~", ((TextView) popup.findViewById(R.id.tv_pop_3_num)).getText().toString());
        ScreenTests.tap(popup.findViewById(R.id.btn_pophome_3));
        started(RedbagMessagesAty.class);
        assertTrue(popup.isFinishing());
    }

    @Test
    @Config(shadows = RechargeOrdersTest.PostingWebView.class)
    public void theOffersTabListsTheCitysEventsAndAnEventOpensItsDetail() throws Exception {
        server.addAccount("13300000003", "123456").events.put("进行中", Arrays.asList("流量翻倍"));
        openMainPage();
        ScreenTests.tap(main.findViewById(R.id.rbActivity));
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        ScreenTests.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("成都", ((TextView) main.findViewById(R.id.tv_baseLeft)).getText().toString());
        ListView events = (ListView) main.findViewById(R.id.lv_eventslist);
        View first = events.getAdapter().getView(0, null, events);
        assertEquals("流量翻倍|订购流量包，当月流量翻倍|2030-06-30 结束|1 人参加|赞|0|",
                ScreenTests.textsOf(first).replaceAll("^\\|+", ""));
        ScreenTests.waitUntil(() -> events.getAdapter().getCount() == 2); // the strategy joins the first page

        first.findViewById(R.id.iv_eventsdetails).performClick();
        Intent detail = started(AtyEventDetail.class);
        assertEquals("1001", detail.getStringExtra("id"));
        AtyEventDetail aty = Robolectric.buildActivity(AtyEventDetail.class, detail).setup().get();
        assertTrue(aty.findViewById(R.id.btn_baseRght).isShown()); // its share button
        // the event's page that its web view posts for: the text the offers tab lists
        RechargeOrdersTest.PostingWebView posted = Shadow.extract(
                RechargeOrdersTest.findWebView(aty.getWindow().getDecorView()));
        String page = ServerSession.browse(server, posted.postedUrl, posted.postedForm);
        assertTrue(page, page.contains("<h1>流量翻倍</h1><p>订购流量包，当月流量翻倍</p><p>2030-06-30 结束</p><p>1 人参加</p>"));
    }

    @Test
    public void theOffersTabsCityOpensThePickerAndAnotherCityListsItsEvents() {
        openMainPage();
        TextView city = (TextView) main.findViewById(R.id.tv_baseLeft);
        assertFalse(city.isShown()); // the home tab has the drawer button there
        ScreenTests.tap(main.findViewById(R.id.rbActivity));
        ScreenTests.waitUntil(() -> "成都".equals(city.getText().toString()));
        assertTrue(city.isShown() && main.findViewById(R.id.title_bg).isShown());
        assertFalse(main.findViewById(R.id.leftBtn).isShown());

        ScreenTests.tap(city);
        Intent picker = started(EventCityAty.class);
        EventCityAty cities = Robolectric.buildActivity(EventCityAty.class, picker).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.lv_event_city);
        list.getAdapter().getView(1, null, list).findViewById(R.id.itv_event_city).performClick();
        shadowOf(main).receiveResult(picker, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        ScreenTests.waitUntil(() -> "重庆".equals(city.getText().toString()) && pager.getAdapter().getCount() == 1
                && ScreenTests.textsOf(pager).startsWith("山城流量节|订购流量包享八折|"));
    }

    @Test
    public void theUserTabsWalletEntriesOpenRedBagsGetFlowAndTheWallet() {
        account.flowWalletMb = 100;
        openMainPage();
        ScreenTests.tap(main.findViewById(R.id.rbUser));
        ScreenTests.waitUntil(() -> main.findViewById(R.id.tv_BalanceNum) != null
                && "100".equals(((TextView) main.findViewById(R.id.tv_BalanceNum)).getText().toString()));
        Object[][] entries = {{R.id.rl_usercenter1, "流量红包|", FBMainAty.class},
                {R.id.rl_usercenter2, "获取流量|", null}, {R.id.rl_usercenter3, "流量钱包|", FBWalletAty.class}};
        for (Object[] e : entries) {
            View entry = main.findViewById((Integer) e[0]);
            assertTrue(entry.isShown() && entry.getHeight() > 0);
            assertEquals(e[1], ScreenTests.textsOf(entry));
            ScreenTests.tap(entry);
            if (e[2] != null) {
                started((Class<? extends Activity>) e[2]);
            } else { // the get-flow pop-up
                PopupWindow getFlow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertTrue(getFlow instanceof PopFBGetFlowTwo && getFlow.isShowing());
                getFlow.dismiss();
            }
        }
    }

    @Test
    public void theUserTabComesBackWithItsWalletWhenTheScreenIsRecreated() {
        account.flowWalletMb = 100;
        ScreenTests.logIn(account.accNbr, "123456");
        org.robolectric.android.controller.ActivityController<MainPageAty> page =
                Robolectric.buildActivity(MainPageAty.class).setup();
        ScreenTests.tap(page.get().findViewById(R.id.rbUser));
        ScreenTests.waitUntil(() -> page.get().findViewById(R.id.tv_BalanceNum) != null);
        page.recreate(); // as on turning the phone
        ScreenTests.waitUntil(() -> page.get().findViewById(R.id.tv_BalanceNum) != null
                && "100".equals(((TextView) page.get().findViewById(R.id.tv_BalanceNum)).getText().toString()));
    }

    @Test
    public void aPackOrderedShowsFromTodayToTheMonthsEndOnTheUserTabsOrders() {
        account.verifiedOrderGoods.add("101");
        ScreenTests.logIn(account.accNbr, "123456");
        GoodsLisEntity goods = new GoodsLisEntity();
        goods.setId(101);
        ActDealWithTraffic deal = Robolectric.buildActivity(ActDealWithTraffic.class, new Intent(RuntimeEnvironment
                .getApplication(), ActDealWithTraffic.class).putExtra("orderGoodsList", goods)).setup().get();
        TextView order = (TextView) deal.findViewById(R.id.btn_deal_with);
        ScreenTests.waitUntil(() -> "立即订购".equals(order.getText().toString()));
        ScreenTests.tap(order);
        ScreenTests.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DealWithTrafficDialog);
        Dialog code = ShadowDialog.getLatestDialog();
        ScreenTests.tap(code.findViewById(R.id.btn_get_code));
        ScreenTests.waitUntil(() -> server.smsCode(account.accNbr) != null);
        ((TextView) code.findViewById(R.id.et_code)).setText(server.smsCode(account.accNbr));
        ScreenTests.tap(code.findViewById(R.id.btn_positive));
        ScreenTests.waitUntil(() -> "已订购".equals(order.getText().toString()));

        openMainPage();
        ScreenTests.tap(main.findViewById(R.id.rbUser));
        ScreenTests.tap(main.findViewById(R.id.tv_MyOrder));
        ListView orders = (ListView) main.findViewById(R.id.lv_myorder);
        ScreenTests.waitUntil(() -> orders.getChildCount() == 1 && orders.getChildAt(0).isShown());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(ScreenTests.textsOf(orders.getChildAt(0)), ScreenTests.textsOf(orders.getChildAt(0)).matches(
                "100M流量包\\|生效日期:\\|" + today + "\\|失效日期:\\|" + today.substring(0, 8) + "\\d\\d\\|退订\\|"));
    }

    @Test
    public void theHomePagesActivityOpensItsDetail() {
        openMainPage();
        RecyclerView acts = (RecyclerView) main.findViewById(R.id.rv_homepagenew_activity);
        ScreenTests.waitUntil(() -> acts.getChildCount() == 3); // the city's running events
        acts.getChildAt(0).performClick();
        Intent intent = started(AtyEventDetail.class);
        assertEquals(1001, intent.getIntExtra("typeId", 0));
        AtyEventDetail detail = Robolectric.buildActivity(AtyEventDetail.class, intent).setup().get();
        ScreenTests.waitUntil(() -> detail.findViewById(R.id.btn_baseRght).isShown()); // the detail came with its share link
    }

    @Test
    public void myEventsOpenAnEventsDetailOnAFreshInstallAndShareIt() {
        account.events.put("进行中", Arrays.asList("签到有礼"));
        openMainPage();
        tapMenu("LLS-WDYH");
        MyEventListAty mine = Robolectric.buildActivity(MyEventListAty.class, started(MyEventListAty.class)).setup().get();
        ScreenTests.waitUntil(() -> mine.findViewById(R.id.lv_eventslist) != null);
        ListView events = (ListView) mine.findViewById(R.id.lv_eventslist);
        View row = events.getAdapter().getView(0, null, events);
        assertEquals("2030-06-30 结束", ((TextView) row.findViewById(R.id.tv_eventsdetails_time)).getText().toString());
        assertEquals("1 人参加", ((TextView) row.findViewById(R.id.tv_eventsdetails_users)).getText().toString());

        row.findViewById(R.id.iv_eventsdetails).performClick();
        AtyEventDetail detail = Robolectric.buildActivity(AtyEventDetail.class, started(AtyEventDetail.class)).setup().get();
        ScreenTests.tap(detail.findViewById(R.id.btn_baseRght));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof DialogShare);
        ScreenTests.tap(share.findViewById(R.id.share_redbag_wechat)); // the share reads the event's picture
        assertFalse(share.isShowing());
    }

    @Test
    public void theBalanceAllowanceAndCreditShowOnTheFirstScreen() {
        openMainPage();
        TextView balance = (TextView) main.findViewById(R.id.tv_home_ball_left);
        TextView allowance = (TextView) main.findViewById(R.id.tv_home_ball_top_lastflue);
        TextView credit = (TextView) main.findViewById(R.id.tv_home_ball_right);
        ScreenTests.waitUntil(() -> "58.60".equals(balance.getText().toString())
                && "1024".equals(allowance.getText().toString()) && "300".equals(credit.getText().toString()));
        int tabs = location(main.findViewById(R.id.rbMainPage));
        for (TextView number : new TextView[] {balance, allowance, credit}) {
            assertTrue(number.isShown());
            assertTrue(location(number) > 0 && location(number) + number.getHeight() <= tabs);
        }
    }

    @Test
    public void aPullDownOnTheHomePageLetGoShowsTheTitleBarAgain() {
        openMainPage();
        View pull = main.findViewById(R.id.tv_home_ball_left);
        while (!(pull instanceof PullToRefreshBase)) {
            pull = (View) pull.getParent();
        }
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        assertEquals(0f, MainPageAty.titleBar.getAlpha(), 0f); // hidden while the page refreshes
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1f, MainPageAty.titleBar.getAlpha(), 0f);
    }

    private static int location(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    @Test
    public void theTitlesMessageButtonOpensMessagesAndAMessageOpensAndTwoAreDeleted() {
        account.messages.add("欢迎使用流流顺");
        account.messages.add("您的流量已超过80%");
        account.messages.add("本月账单已出");
        openMainPage();
        TextView badge = (TextView) main.findViewById(R.id.tv_rightBtnTips);
        ScreenTests.waitUntil(() -> "3".equals(badge.getText().toString()));
        ScreenTests.tap(main.findViewById(R.id.rightBtn));
        MyMsgAty messages = Robolectric.buildActivity(MyMsgAty.class, started(MyMsgAty.class)).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lv_mymsg);
        ScreenTests.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("本月账单已出", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.itv_mymsg_content)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MyMsgIntroAty intro = Robolectric.buildActivity(MyMsgIntroAty.class, started(MyMsgIntroAty.class)).setup().get();
        TextView content = (TextView) intro.findViewById(R.id.tv_myintro_content);
        ScreenTests.waitUntil(() -> "本月账单已出".equals(content.getText().toString()));
        ScreenTests.waitUntil(() -> account.readMessages.contains(account.messages.get(2)));

        // two deletes in one visit, the older message first: each takes its own message
        for (int row : new int[] {1, 0}) {
            int count = list.getAdapter().getCount();
            ScreenTests.tap(messages.findViewById(R.id.tv_baseRght)); // 编辑
            list.getAdapter().getView(row, null, list).findViewById(R.id.ibtn_mymsg).performClick();
            ScreenTests.tap(messages.findViewById(R.id.tv_mymsg_delete));
            ScreenTests.waitUntil(() -> list.getAdapter().getCount() == count - 1);
        }
        assertEquals(Arrays.asList("欢迎使用流流顺"), account.messages);
        MyMsgAty reopened = Robolectric.buildActivity(MyMsgAty.class, new Intent(main, MyMsgAty.class)).setup().get();
        ListView again = (ListView) reopened.findViewById(R.id.lv_mymsg);
        ScreenTests.waitUntil(() -> again.getAdapter().getCount() == 1);
        assertEquals("欢迎使用流流顺", ((TextView) again.getAdapter().getView(0, null, again)
                .findViewById(R.id.itv_mymsg_content)).getText().toString());
    }

    @Test
    public void theRightTitleButtonsShowAndOpenTheirScreens() {
        openMainPage();
        View home = main.findViewById(R.id.ll_home_min);
        ScreenTests.waitUntil(home::isShown);
        Object[][] buttons = {
                {R.id.tv_home_ball_left, RechargeMainAty.class, "充值记录", RechargeRecordsAty.class},
                {R.id.tv_home_ball_right, ExchangeMainNewAty.class, "兑换记录", IntegralRecordsAty.class},
                {R.id.bg_circle, MyComboAty.class, "家人账户", MyFamilyAty.class},
        };
        for (Object[] b : buttons) {
            ScreenTests.tap(main.findViewById((Integer) b[0]));
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) b[1],
                    started((Class<? extends Activity>) b[1])).setup().get();
            TextView right = (TextView) screen.findViewById(R.id.tv_baseRght);
            assertTrue(right.isShown());
            assertEquals(b[2], right.getText().toString());
            ScreenTests.tap(right);
            started((Class<? extends Activity>) b[3]);
        }
        tapMenu("LLS-LLQB");
        FBWalletAty wallet = Robolectric.buildActivity(FBWalletAty.class, started(FBWalletAty.class)).setup().get();
        TextView myRedBags = (TextView) wallet.findViewById(R.id.tv_baseRght);
        assertTrue(myRedBags.isShown());
        ScreenTests.tap(myRedBags);
        started(FBMyRedPacketsAty.class);
    }

    @Test
    public void theDrawersRowsOpenTheirScreens() {
        openMainPage();
        View wifi = main.findViewById(R.id.rl_rm_6);
        ScreenTests.waitUntil(() -> wifi.getVisibility() == View.VISIBLE); // the home-wifi switch is on
        Object[][] rows = {
                {R.id.rl_rm_1, LocalPushAty.class}, {R.id.rl_rm_2, ActSetting_UH_CommonProblem.class},
                {R.id.rl_rm_4, ActSetting.class}, {R.id.rl_rm_7, MyOpinionAty.class},
                {R.id.rl_rm_6, HomeWifiLoginAty.class}, {R.id.rl_rm_5, ParentalControlAty.class},
        };
        for (Object[] row : rows) {
            ScreenTests.tap(main.findViewById(R.id.leftBtn));
            frames(main, () -> main.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
            ScreenTests.tap(main.findViewById((Integer) row[0]));
            frames(main, () -> !main.mDrawerLayout.isDrawerVisible(Gravity.LEFT));
            Class<? extends Activity> type = (Class<? extends Activity>) row[1];
            Robolectric.buildActivity(type, started(type)).setup();
        }
    }
}
