package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.startOnPort80;
import static fennotec.lls.ui.support.ServerSession.touchAtCentre;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import fennotec.lls.activity.tony.redbag.ActRedbagSendShare;
import fennotec.lls.bean.base.exchangenew.IntegralListEntity;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.jyf.order.ActDealWithTraffic;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.exchange.FlowProductDetailsAty;
import fennotec.lls.ui.activity.jyf.exchange.ShowMessage;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgIntroAty;
import fennotec.lls.ui.activity.tony.redbag.AskOrInviteAty;
import fennotec.lls.ui.activity.tony.redbag.RedBagSendAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagReceiveDetailAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagMessagesAty;
import fennotec.lls.ui.dialog.DialogShareIt;

/** Jobs through the server stand-in: gold red bags (sent, their detail), gifts and asking, the credit
 * exchange, my messages and a message's intro. */
@RunWith(RobolectricTestRunner.class)
public class RedBagsExchangeAndMessagesTest {

    private StubServer server;
    private Account me;
    private Account friend;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        friend = server.addAccount("13300000002", "654321");
        friend.name = "小明";
        startOnPort80(server);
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
    public void aRedBagTakesItsGoldAndItsDetailShowsItUnclaimed() throws Exception {
        me.goldCoins = 100;
        RedBagSendAty aty = Robolectric.buildActivity(RedBagSendAty.class,
                intent(RedBagSendAty.class).putExtra("sendType", 1)).setup().get();
        TextView coins = (TextView) aty.findViewById(R.id.tv_redbagsend_coinnum);
        waitUntil(() -> coins.getText().toString().contains("100"));

        aty.onClick(aty.findViewById(R.id.btn_send));
        assertEquals("请输入红包数量或金币数量", lastToast());

        ((EditText) aty.findViewById(R.id.et_coinnnum)).setText("10");
        ((EditText) aty.findViewById(R.id.et_redbagnum)).setText("3");
        aty.onClick(aty.findViewById(R.id.btn_send));
        waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent share = shadowOf(aty).getNextStartedActivity();
        assertEquals(ActRedbagSendShare.class.getName(), share.getComponent().getClassName());
        assertEquals("30", share.getStringExtra("coinNum"));
        assertEquals(70, me.goldCoins);

        // 50 x 3 is more than the 70 left: refused, nothing taken
        ((EditText) aty.findViewById(R.id.et_coinnnum)).setText("50");
        aty.onClick(aty.findViewById(R.id.btn_send));
        waitUntil(() -> "您的金币不足".equals(lastToast()));
        assertEquals(70, me.goldCoins);

        // the sent bag's detail (as the sent list hands it on): unclaimed, all its gold left, to share
        RedbagReceiveEntity sent = new RedbagReceiveEntity();
        sent.setBagId("1");
        RedbagReceiveDetailAty detail = Robolectric.buildActivity(RedbagReceiveDetailAty.class,
                intent(RedbagReceiveDetailAty.class).putExtra("sendEntity", sent)).setup().get();
        TextView left = (TextView) detail.findViewById(R.id.tv_redbagquery_status_n);
        waitUntil(() -> "30".equals(left.getText().toString()));
        assertEquals("红包个数：3个", ((TextView) detail.findViewById(R.id.tv_redbagquery_rbnum)).getText().toString());
        assertEquals("金币个数：30个", ((TextView) detail.findViewById(R.id.tv_redbagquery_coinnum)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_redbagquery_share).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_redbagquery_status_y).getVisibility());
    }

    @Test
    public void anAmountTooLongToCountIsNotSent() throws Exception {
        me.goldCoins = 100;
        RedBagSendAty aty = Robolectric.buildActivity(RedBagSendAty.class,
                intent(RedBagSendAty.class).putExtra("sendType", 2)).setup().get();
        waitUntil(() -> ((TextView) aty.findViewById(R.id.tv_redbagsend_coinnum)).getText().toString().contains("100"));
        ((EditText) aty.findViewById(R.id.et_redbagnum)).setText("1");
        ((EditText) aty.findViewById(R.id.et_coinnnum)).setText("12345678901");
        aty.onClick(aty.findViewById(R.id.btn_send));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, me.goldCoins);
        assertEquals(null, shadowOf(aty).getNextStartedActivity());
    }

    @Test
    public void theRedBagMessagesSentTabTouchedShowsTheBagsSent() throws Exception {
        me.goldCoins = 100;
        RedBagSendAty send = Robolectric.buildActivity(RedBagSendAty.class,
                intent(RedBagSendAty.class).putExtra("sendType", 1)).setup().get();
        waitUntil(() -> ((TextView) send.findViewById(R.id.tv_redbagsend_coinnum)).getText().toString().contains("100"));
        ((EditText) send.findViewById(R.id.et_coinnnum)).setText("10");
        ((EditText) send.findViewById(R.id.et_redbagnum)).setText("3");
        send.onClick(send.findViewById(R.id.btn_send));
        waitUntil(() -> me.goldCoins == 70);

        RedbagMessagesAty messages = Robolectric.buildActivity(RedbagMessagesAty.class,
                intent(RedbagMessagesAty.class)).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lst_redbag_msg);
        waitUntil(() -> list.getVisibility() == View.GONE); // 收到: none
        TextView sentTab = (TextView) messages.findViewById(R.id.txt_redbagmsg_send);
        assertEquals("发出的红包", sentTab.getText().toString());
        touchAtCentre(sentTab);
        waitUntil(() -> list.isShown() && rows(list) != null && rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("30金币", ((TextView) row.findViewById(R.id.tv_redbagmsg_send_goldnum)).getText().toString());
    }

    @Test
    public void giftedGoldMovesToTheFriendWhoSeesItReceived() throws Exception {
        me.goldCoins = 100;
        RedbagMainListEntity contact = new RedbagMainListEntity();
        contact.setAccNbr(friend.accNbr);
        contact.setName(friend.name);
        AskOrInviteAty aty = Robolectric.buildActivity(AskOrInviteAty.class, intent(AskOrInviteAty.class)
                .putExtra("isRegistered", contact).putExtra("flag", "1002")).setup().get();
        TextView myGold = (TextView) aty.findViewById(R.id.tv_my_glod);
        waitUntil(() -> "100".equals(myGold.getText().toString()));

        EditText gold = (EditText) aty.findViewById(R.id.et_gold);
        gold.setText("150");
        aty.onClick(aty.findViewById(R.id.btn_submit));
        assertEquals("赠送的金币不能超过你自己的金币数", lastToast());

        gold.setText("40");
        aty.onClick(aty.findViewById(R.id.btn_submit));
        waitUntil(() -> "60".equals(myGold.getText().toString()));
        assertEquals(40, friend.goldCoins);

        login(server, friend.accNbr, "654321");
        RedbagMessagesAty messages = Robolectric.buildActivity(RedbagMessagesAty.class,
                intent(RedbagMessagesAty.class)).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lst_redbag_msg);
        waitUntil(() -> rows(list) != null && rows(list).getCount() > 0);
        assertEquals("40", ((RedbagReceiveEntity) rows(list).getItem(0)).getGoldNum());
    }

    @Test
    public void theRedBagFriendsListComingBackAfterItsNextPageStartsAgainAtPageOne() throws Exception {
        for (int i = 10; i < 21; i++) {
            me.friends.add(server.addAccount("133000001" + i, "123456").accNbr);
        }
        ActivityController<RedbagAty> page = Robolectric.buildActivity(RedbagAty.class, intent(RedbagAty.class)).setup();
        ListView list = (ListView) page.get().findViewById(R.id.redbagmain_lst);
        waitUntil(() -> rows(list) != null && rows(list).getCount() == 10);
        // the footer loads the next page, a second after the tap
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> rows(list).getCount() == 11);
        ListAdapter loaded = rows(list);

        // 红包消息, and back: the list is the first page again, no friend twice
        page.get().findViewById(R.id.tv_baseRght).performClick();
        assertEquals(RedbagMessagesAty.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        page.pause().stop().restart().resume();
        waitUntil(() -> rows(list) != loaded || rows(list).getCount() != 11);
        assertEquals(10, rows(list).getCount());
    }

    @Test
    public void givingBeforeTheOwnBalanceHasComeGivesNothing() throws Exception {
        me.goldCoins = 100;
        server.stop(); // the balance's request fails
        RedbagMainListEntity contact = new RedbagMainListEntity();
        contact.setAccNbr(friend.accNbr);
        contact.setName(friend.name);
        AskOrInviteAty aty = Robolectric.buildActivity(AskOrInviteAty.class, intent(AskOrInviteAty.class)
                .putExtra("isRegistered", contact).putExtra("flag", "1002")).setup().get();
        waitUntil(() -> lastToast() != null);
        ((EditText) aty.findViewById(R.id.et_gold)).setText("40");
        aty.onClick(aty.findViewById(R.id.btn_submit));
        assertEquals(100, me.goldCoins);
        assertEquals(0, friend.goldCoins);
    }

    @Test
    public void askingAFriendForGoldTellsThemAndOffersAnSms() throws Exception {
        RedbagMainListEntity contact = new RedbagMainListEntity();
        contact.setAccNbr(friend.accNbr);
        contact.setName(friend.name);
        AskOrInviteAty aty = Robolectric.buildActivity(AskOrInviteAty.class, intent(AskOrInviteAty.class)
                .putExtra("isRegistered", contact).putExtra("flag", "1001")).setup().get();
        EditText gold = (EditText) aty.findViewById(R.id.et_gold);
        gold.setText("1001"); // more than may be asked
        aty.onClick(aty.findViewById(R.id.btn_submit));
        assertEquals("抱歉，金币数不能超过1000，请重新输入", lastToast());
        assertTrue(friend.messages.isEmpty());

        gold.setText("50");
        aty.onClick(aty.findViewById(R.id.btn_submit));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogShareIt);
        assertEquals("13300000001向您索取50个金币", friend.messages.get(0));
        // by SMS: to the friend, with the server's words
        ShadowDialog.getLatestDialog().findViewById(R.id.share_msg).performClick();
        Intent sms = shadowOf(aty).getNextStartedActivity();
        assertEquals("smsto:" + friend.accNbr, sms.getDataString());
        assertEquals("送我50个金币吧", sms.getStringExtra("sms_body"));
    }

    /** A list's own rows, without XListView's header and footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void theExchangePageTouchedBeforeItsGoodsComeStaysOpen() throws Exception {
        ExchangeMainNewAty[] main = new ExchangeMainNewAty[1];
        // the server answers no request while the test holds it: the page is touched before its goods come
        synchronized (server) {
            main[0] = Robolectric.buildActivity(ExchangeMainNewAty.class, intent(ExchangeMainNewAty.class)).setup().get();
            touchAtCentre(main[0].findViewById(R.id.tv_exchangenew_1));
        }
        waitUntil(() -> main[0].findViewById(R.id.rv_flow) != null);
    }

    @Test
    public void theExchangeSpendsCreditOrSaysItIsShort() throws Exception {
        me.credit = 1500;
        me.flowTotalMb = 1024;
        // the exchange page: the credit, and the flow goods on offer; the first opens its detail
        ExchangeMainNewAty main = Robolectric.buildActivity(ExchangeMainNewAty.class,
                intent(ExchangeMainNewAty.class)).setup().get();
        TextView credit = (TextView) main.findViewById(R.id.tv_exchangenew_1);
        waitUntil(() -> main.findViewById(R.id.rv_flow) != null && "1500".equals(credit.getText().toString()));
        assertEquals("流量兑换", ((TextView) main.findViewById(R.id.tv_exchangenew_flow)).getText().toString());
        RecyclerView goods = (RecyclerView) main.findViewById(R.id.rv_flow);
        assertEquals(2, goods.getAdapter().getItemCount());
        // the kind's title stands before the first goods, not over it
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int[] title = new int[2];
        int[] cell = new int[2];
        main.findViewById(R.id.tv_exchangenew_flow).getLocationOnScreen(title);
        goods.getChildAt(0).getLocationOnScreen(cell);
        assertTrue(cell[0] >= title[0] + main.findViewById(R.id.tv_exchangenew_flow).getWidth());
        RecyclerView.ViewHolder first = goods.getAdapter().createViewHolder(goods, 0);
        goods.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.ll_item_exchangenew).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("100M国内流量", ((IntegralListEntity) detail.getSerializableExtra("bundle")).getName());
        FlowProductDetailsAty aty = Robolectric.buildActivity(FlowProductDetailsAty.class, detail).setup().get();

        assertEquals("请输入验证码", exchange(aty, false));
        assertEquals("兑换成功，100M国内流量已到账", exchange(aty, true));
        assertEquals(500, me.credit);
        assertEquals(1124, me.flowTotalMb);
        assertTrue(exchange(aty, true).startsWith("您的积分不足"));
        assertEquals(500, me.credit);
    }

    /** Redeems: the code arrives, the order popup opens; types the shown code (or none) and confirms. */
    private String exchange(FlowProductDetailsAty aty, boolean typeCode) throws Exception {
        Field field = FlowProductDetailsAty.class.getDeclaredField("PopupWindow");
        field.setAccessible(true);
        field.set(aty, null);
        aty.onClick(aty.findViewById(R.id.tv_RedeemNow));
        waitUntil(() -> popup(aty, field) != null);
        View view = popup(aty, field).getContentView();
        String code = ((TextView) view.findViewById(R.id.tv_code)).getText().toString();
        assertEquals(4, code.length());
        ((EditText) view.findViewById(R.id.et_code)).setText(typeCode ? code : "");
        view.findViewById(R.id.btn_pay).performClick();
        if (!typeCode) {
            return lastToast();
        }
        waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent shown = shadowOf(aty).getNextStartedActivity();
        assertEquals(ShowMessage.class.getName(), shown.getComponent().getClassName());
        return shown.getStringExtra("message");
    }

    private static PopupWindow popup(FlowProductDetailsAty aty, Field field) {
        try {
            return (PopupWindow) field.get(aty);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aMessagesIntroShowsItAndTheGoodsItRecommends() throws Exception {
        me.messages.add("本月流量即将用完");
        MyMsgIntroAty aty = Robolectric.buildActivity(MyMsgIntroAty.class, intent(MyMsgIntroAty.class)
                .putExtra("scene", "1").putExtra("messageId", "1")).setup().get();
        TextView content = (TextView) aty.findViewById(R.id.tv_myintro_content);
        waitUntil(() -> "本月流量即将用完".equals(content.getText().toString())
                && aty.findViewById(R.id.btn_myintro_r).getVisibility() == View.VISIBLE);
        // the monthly packs first, the middle one opens its order
        assertEquals("30元", ((TextView) aty.findViewById(R.id.tv_imyintro_goods_m)).getText().toString());
        aty.onClick(aty.findViewById(R.id.rl_imyintro_goods_m));
        Intent order = shadowOf(aty).getNextStartedActivity();
        assertEquals(ActDealWithTraffic.class.getName(), order.getComponent().getClassName());
        assertEquals(102L, order.getLongExtra("orderGoodsId", 0));
        assertEquals("TJDG", order.getStringExtra("dataSource"));
        // the add-on packs: one goods, one tile
        aty.onClick(aty.findViewById(R.id.btn_myintro_r));
        assertEquals(View.GONE, aty.findViewById(R.id.ll_myintro_m).getVisibility());
        aty.onClick(aty.findViewById(R.id.rl_imyintro_goods_l));
        assertEquals(201L, shadowOf(aty).getNextStartedActivity().getLongExtra("orderGoodsId", 0));
    }

    @Test
    public void aMessagesIntroThatCannotLoadTakesItsLoadingAway() throws Exception {
        server.stop(); // both of its requests fail
        MyMsgIntroAty aty = Robolectric.buildActivity(MyMsgIntroAty.class, intent(MyMsgIntroAty.class)
                .putExtra("scene", "1").putExtra("messageId", "1")).setup().get();
        waitUntil(() -> lastToast() != null && lastToast().startsWith("获取详情失败，请稍后重试。"));
        assertTrue(ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMessagesDetailsLinkOpensIt() throws Exception {
        server.answerNext("/api/lls/querySysMessage/ANDROID/" + fennotec.lls.util.AppCache.getInstance(RuntimeEnvironment.getApplication())
                .getLoginInfo().getToken(), "{\"result\":{\"code\":1},\"message\":[{\"id\":1,\"contentText\":\"流量包上新\","
                + "\"sendState\":\"R\",\"actionType\":10008,\"sceneSubclassType\":20002,\"sceneCode\":1}]}");
        MyMsgAty aty = Robolectric.buildActivity(MyMsgAty.class, intent(MyMsgAty.class)).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_mymsg);
        waitUntil(() -> list.getChildCount() == 1);
        touchAtCentre(list.getChildAt(0).findViewById(R.id.itv_mymsg_detail));
        assertEquals(MyMsgIntroAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myMessagesAreListedAndDeletedOnTheServer() throws Exception {
        me.messages.add("欢迎使用");
        me.messages.add("您的流量即将用完");
        MyMsgAty aty = Robolectric.buildActivity(MyMsgAty.class, intent(MyMsgAty.class)).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_mymsg);
        waitUntil(() -> list.getAdapter().getCount() == 2);

        aty.onClick(aty.findViewById(R.id.tv_baseRght));
        aty.onClick(aty.findViewById(R.id.tv_mymsg_selectall));
        aty.onClick(aty.findViewById(R.id.tv_mymsg_delete));
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(me.messages.isEmpty());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.tv_mymsg_nodata).getVisibility());
    }
}
