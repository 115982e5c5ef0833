package fennotec.lls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import fennotec.lls.activity.jay.ActNewHome;
import fennotec.lls.activity.jay.msg.ActMessageListDialog;
import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.activity.jay.order.ActMyOrderTraffic;
import fennotec.lls.activity.jay.person.ActMyConsume;
import fennotec.lls.activity.jay.order.ActTrafficOrder;
import fennotec.lls.activity.w.FlowCheck.ActBar2FlowCheck;
import fennotec.lls.activity.w.FlowCheck.ActSideFlowPackageFour;
import fennotec.lls.activity.w.FlowCheck.ActSideFlowPackageThree;
import fennotec.lls.activity.tony.redbag.ActRedBagSend;
import fennotec.lls.activity.tony.redbag.ActRedbag;
import fennotec.lls.activity.tony.redbag.ActRedbagContacts;
import fennotec.lls.activity.tony.redbag.ActRedbagContents;
import fennotec.lls.activity.tony.redbag.ActRedbagMessages;
import fennotec.lls.activity.tony.redbag.ActRedbagReceiveDetail;
import fennotec.lls.activity.tony.redbag.ActRedbagSendShare;
import fennotec.lls.activity.w.mybill.ActBar5Bank;
import fennotec.lls.activity.w.mybill.ActBar5MyBill;
import fennotec.lls.activity.w.mybill.ActBar5Recharge;
import fennotec.lls.activity.w.mybill.ActBar5WebView;
import fennotec.lls.activity.w.setting.ActSetting_SignOut;
import fennotec.lls.activity.w.setting.ActSetting_isNew;
import fennotec.lls.activity.w.setting.user.ActEditUserHobby;
import fennotec.lls.activity.w.setting.user.ActEditUserInfo;
import fennotec.lls.activity.w.setting.user.ActEditUserNick;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_CommonProblem;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_FeedBack;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.receiver.MyPushMessageReceiver;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.activity.user.DealWithTrafficDialog;
import fennotec.lls.ui.fgm.RedbagContactsFgmTest;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

/**
 * The older version's register, recharge and pay pages, red bags, settings' user info,
 * feedback and sign out against the server stand-in. One server for the class (the app's HTTP clients
 * keep the proxy they were first given); each test logs in with an account of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPagesJobsTest {

    private static StubServer server;
    private static int accounts;

    private final Application app = RuntimeEnvironment.getApplication();
    private String number;
    private Account account;

    @Before
    public void logIn() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start();
            ServerSession.routeAppTo(server);
        }
        number = "1330000004" + accounts++;
        account = server.addAccount(number, "123456");
        ServerSession.login(server, number, "123456");
    }

    @AfterClass
    public static void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private static void type(android.app.Activity aty, int id, String text) {
        ((EditText) aty.findViewById(id)).setText(text);
    }

    /** Registering as ActLogin opens it: the SMS code (a short one refused), matching passwords, then the main page. */
    @Test
    public void registerChecksTheCodeAndPasswordsThenLogsIn() throws Exception {
        String fresh = "13300000499";
        ActRegister aty = Robolectric.buildActivity(ActRegister.class,
                new Intent(app, ActRegister.class).putExtra("flag", "register")).setup().get();
        type(aty, R.id.et_register_phone, fresh);
        aty.findViewById(R.id.btn_reg_previous).performClick();
        TextView next = (TextView) aty.findViewById(R.id.btn_reg_previous);
        ServerSession.waitUntil(() -> "提交验证码".equals(next.getText().toString()));
        type(aty, R.id.et_register_verify, "123");
        aty.findViewById(R.id.btn_reg_previous).performClick();
        assertEquals("请输入6位验证码", ServerSession.lastToast());
        type(aty, R.id.et_register_verify, server.smsCode(fresh));
        aty.findViewById(R.id.btn_reg_previous).performClick();
        ServerSession.waitUntil(() -> "注册".equals(next.getText().toString()));

        type(aty, R.id.et_pwd, "abc123");
        type(aty, R.id.et_repwd, "abc124");
        aty.findViewById(R.id.btn_reg_previous).performClick();
        assertEquals("亲，确认密码不一致。", ServerSession.lastToast());
        type(aty, R.id.et_repwd, "abc123");
        aty.findViewById(R.id.btn_reg_previous).performClick();
        ServerSession.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        assertEquals(ActMain.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc123", server.account(fresh).password);
        assertEquals(fresh, UserManager.getInstance(app).getUser().getName());
    }

    /** My bill's recharge by card: no bank chosen is refused; the bank picked, the pay page opens and stays unpaid. */
    @Test
    public void rechargeByCardPicksABankAndOpensTheUnpaidPayPage() throws Exception {
        ActBar5MyBill bill = Robolectric.buildActivity(ActBar5MyBill.class, new Intent(app, ActBar5MyBill.class)).setup().get();
        bill.findViewById(R.id.mb_tv_recharge).performClick();
        ActBar5Recharge recharge = Robolectric.buildActivity(ActBar5Recharge.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        assertEquals(number, ((EditText) recharge.findViewById(R.id.rc_tv_phonenum)).getText().toString());
        assertEquals("98.00元", ((TextView) recharge.findViewById(R.id.tv_payNew)).getText().toString());

        recharge.findViewById(R.id.radioButton_visa).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(ActBar5Bank.class.getName(), pick.intent.getComponent().getClassName());
        recharge.findViewById(R.id.rc_tv_recharge).performClick();
        assertEquals("请选择您要支付的银行！", ServerSession.lastToast());

        ActBar5Bank bank = Robolectric.buildActivity(ActBar5Bank.class, pick.intent).setup().get();
        assertEquals("取消", ((TextView) bank.findViewById(R.id.bk_tv_chanel)).getText().toString());
        ListView banks = (ListView) bank.findViewById(R.id.bk_lv);
        ServerSession.waitUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
        banks.performItemClick(null, 0, 0);
        assertEquals(200, shadowOf(bank).getResultCode());
        shadowOf(recharge).receiveResult(pick.intent, 200, shadowOf(bank).getResultIntent());
        assertEquals("已选择支付银行：中国建设银行", ((TextView) recharge.findViewById(R.id.rc_tv_bank)).getText().toString());

        recharge.findViewById(R.id.rc_tv_recharge).performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(ActBar5WebView.class.getName(), pay.getComponent().getClassName());
        ActBar5WebView page = Robolectric.buildActivity(ActBar5WebView.class, pay).setup().get();
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.ww_ww)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://pay.example/lls/alipay?wapjson=" + number + "$100$CCB$"));
        assertTrue(account.recharges.isEmpty());
    }

    /**
     * The red bags' page opens a normal bag: empty fields are refused, two bags of 10 gold take 20 and
     * open the share; the red bag messages list it as sent, with its detail.
     */
    @Test
    public void redBagSendRefusesEmptyFieldsThenPaysTheGold() throws Exception {
        account.goldCoins = 100;
        ActRedbag main = Robolectric.buildActivity(ActRedbag.class, new Intent(app, ActRedbag.class)).setup().get();
        ServerSession.waitUntil(() -> main.findViewById(R.id.rl_redbagmain_noData).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ibNormalBag).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("sendType", 0));

        ActRedBagSend send = Robolectric.buildActivity(ActRedBagSend.class, intent).setup().get();
        TextView coins = (TextView) send.findViewById(R.id.tv_redbagsend_coinnum);
        ServerSession.waitUntil(() -> "您的当前金币总量为：100".equals(coins.getText().toString()));
        type(send, R.id.et_coinnnum, "10");
        send.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入金币个数或红包数量", ServerSession.lastToast());

        type(send, R.id.et_redbagnum, "2");
        assertEquals("总计发送金币：20 个", ((TextView) send.findViewById(R.id.tv_hassend)).getText().toString());
        send.findViewById(R.id.btn_send).performClick();
        ServerSession.waitUntil(() -> shadowOf(send).peekNextStartedActivity() != null);
        Intent share = shadowOf(send).getNextStartedActivity();
        assertEquals(ActRedbagSendShare.class.getName(), share.getComponent().getClassName());
        assertEquals("20", share.getStringExtra("coinNum"));
        assertEquals(80, account.goldCoins);

        // the red bag messages: none received; the sent one lists and opens its detail
        main.findViewById(R.id.tv_top_right).performClick();
        ActRedbagMessages messages = Robolectric.buildActivity(ActRedbagMessages.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView none = (TextView) messages.findViewById(R.id.tv_redbagmsg_nomsg);
        ServerSession.waitUntil(() -> "您还没有收到过红包".equals(none.getText().toString()));
        messages.findViewById(R.id.txt_redbagmsg_send).performClick();
        ListView sent = (ListView) messages.findViewById(R.id.lst_redbag_msg);
        ServerSession.waitUntil(() -> sent.getAdapter() != null
                && sent.getAdapter().getCount() > sent.getHeaderViewsCount() + sent.getFooterViewsCount());
        sent.getAdapter().getView(sent.getHeaderViewsCount(), null, sent).findViewById(R.id.ll_redbagmsg_send_list).performClick();
        ActRedbagReceiveDetail detail = Robolectric.buildActivity(ActRedbagReceiveDetail.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        TextView left = (TextView) detail.findViewById(R.id.tv_redbagquery_status_n);
        ServerSession.waitUntil(() -> "20".equals(left.getText().toString()));
        assertEquals("普通红包", ((TextView) detail.findViewById(R.id.tv_redbagquery_top)).getText().toString());
    }

    /** A gold count too large for a whole number: the total shows 0 and sending it is left to the server, which refuses it. */
    @Test
    public void redBagSendTakesACountTooLargeForTheTotal() throws Exception {
        ActRedBagSend send = Robolectric.buildActivity(ActRedBagSend.class,
                new Intent(app, ActRedBagSend.class).putExtra("sendType", 1)).setup().get();
        type(send, R.id.et_redbagnum, "2");
        type(send, R.id.et_coinnnum, "10000000000");
        assertEquals("总计发送金币：0 个", ((TextView) send.findViewById(R.id.tv_hassend)).getText().toString());
        send.findViewById(R.id.btn_send).performClick();
        ServerSession.waitUntil(() -> "您的金币不足".equals(ServerSession.lastToast()));
    }

    /** A friend's red bag opened from the red bag messages is claimed once; the sender's detail lists the claim. */
    @Test
    public void friendsRedBagIsClaimedOnceFromTheMessages() throws Exception {
        String sender = "1330000005" + accounts;
        Account from = server.addAccount(sender, "123456");
        from.goldCoins = 50;
        from.friends.add(number);
        ServerSession.login(server, sender, "123456");
        ActRedBagSend send = Robolectric.buildActivity(ActRedBagSend.class,
                new Intent(app, ActRedBagSend.class).putExtra("sendType", 1)).setup().get();
        type(send, R.id.et_coinnnum, "10");
        type(send, R.id.et_redbagnum, "1");
        send.findViewById(R.id.btn_send).performClick();
        ServerSession.waitUntil(() -> from.goldCoins == 40);

        ServerSession.login(server, number, "123456");
        ActRedbagMessages messages = Robolectric.buildActivity(ActRedbagMessages.class,
                new Intent(app, ActRedbagMessages.class)).setup().get();
        ListView got = (ListView) messages.findViewById(R.id.lst_redbag_msg);
        ServerSession.waitUntil(() -> got.getAdapter() != null
                && got.getAdapter().getCount() > got.getHeaderViewsCount() + got.getFooterViewsCount());
        got.getAdapter().getView(got.getHeaderViewsCount(), null, got).findViewById(R.id.ll_redbagmsg_list).performClick();
        Intent open = shadowOf(messages).getNextStartedActivity();
        ActRedbagContents contents = Robolectric.buildActivity(ActRedbagContents.class, open).setup().get();
        ServerSession.waitUntil(() -> account.goldCoins == 10);
        assertEquals("恭喜，已成功领取10金币", ((TextView) contents.findViewById(R.id.tv_rbcontents_desc)).getText().toString());
        assertEquals("PLUS", account.goldLog.get(account.goldLog.size() - 1)[0]);
        Robolectric.buildActivity(ActRedbagContents.class, open).setup();
        ServerSession.waitUntil(() -> "您已经领取过该红包".equals(ServerSession.lastToast()));
        assertEquals(10, account.goldCoins);

        ServerSession.login(server, sender, "123456");
        RedbagReceiveEntity bag = new RedbagReceiveEntity();
        bag.setBagId(open.getStringExtra("goldId"));
        ActRedbagReceiveDetail detail = Robolectric.buildActivity(ActRedbagReceiveDetail.class,
                new Intent(app, ActRedbagReceiveDetail.class).putExtra("sendEntity", bag)).setup().get();
        ListView claims = (ListView) detail.findViewById(R.id.lv_redbag_receive_detail);
        ServerSession.waitUntil(() -> claims.getAdapter() != null && claims.getAdapter().getCount() > claims.getHeaderViewsCount());
        assertTrue(ScreenTests.textsOf(claims.getAdapter().getView(claims.getHeaderViewsCount(), null, claims)).contains(number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_redbagquery_status_y).getVisibility());
    }

    /** A push of a consumption scene opens my consumption: the pushed message and the recommended packs' prices. */
    @Test
    public void myConsumptionFromAPushShowsTheMessageAndThePacks() throws Exception {
        myConsumptionFromAPush();
    }

    private ActMyConsume myConsumptionFromAPush() throws Exception {
        account.messages.add("您本月流量已用80%");
        String content = "{\"title\":\"流量提醒\",\"contentText\":\"流量提醒\",\"actionType\":10008,"
                + "\"sceneCode\":3,\"sceneSubclassType\":20002,\"messageId\":\"1\"}";
        UserManager.getInstance(app).setPushEnabled(true);
        new MyPushMessageReceiver().onMessage(app, "{\"custom_content\":{\"content\":"
                + org.json.JSONObject.quote(content) + "}}", null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ActMyConsume.class.getName(), opens.getComponent().getClassName());

        ActMyConsume aty = Robolectric.buildActivity(ActMyConsume.class, opens).setup().get();
        TextView message = (TextView) aty.findViewById(R.id.tv_username);
        TextView left = (TextView) aty.findViewById(R.id.tv_myconsume_left);
        ServerSession.waitUntil(() -> "您本月流量已用80%".equals(message.getText().toString())
                && "10元".equals(left.getText().toString()));
        return aty;
    }

    /** My consumption's recommended pack is ordered with the SMS code: the answer shows, the dialog closes, 已订购. */
    @Test
    public void aRecommendedPackIsOrderedWithTheSmsCode() throws Exception {
        account.verifiedOrderGoods.add("101");
        ActMyConsume consume = myConsumptionFromAPush();
        consume.findViewById(R.id.imllb_left).performClick();
        ActDealWithTraffic deal = Robolectric.buildActivity(ActDealWithTraffic.class,
                shadowOf(consume).getNextStartedActivity()).setup().get();
        Button order = (Button) deal.findViewById(R.id.btn_deal_with);
        ServerSession.waitUntil(() -> "立即订购".equals(order.getText().toString()));
        order.performClick();
        ServerSession.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DealWithTrafficDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // an answer in the other form (its code at the top) can't be read: the app says so, and the code is asked again
        server.answerNext("/api/lls/randomcode/" + AppCache.getInstance(app).getLoginInfo().getToken(),
                "{\"code\":1,\"message\":\"验证码已发送\"}");
        dialog.findViewById(R.id.btn_get_code).performClick();
        ServerSession.waitUntil(() -> "数据解析出错了".equals(ServerSession.lastToast()));
        dialog.findViewById(R.id.btn_get_code).performClick();
        ServerSession.waitUntil(() -> server.smsCode(number) != null);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.smsCode(number));
        dialog.findViewById(R.id.btn_positive).performClick();
        ServerSession.waitUntil(() -> "已订购".equals(order.getText().toString()));
        assertEquals("订购成功，100M流量包已生效", ServerSession.lastToast());
        assertFalse(dialog.isShowing());
        assertEquals("100M流量包", account.orders.get(0).name);
    }

    /** The red bags' contacts: the phone's numbers with an account and without; one without is invited by SMS. */
    @Test
    public void redBagContactsSplitThePhonesNumbersAndInviteByText() throws Exception {
        if (server.account("18912345678") == null) {
            server.addAccount("18912345678", "654321");
        }
        Robolectric.setupContentProvider(RedbagContactsFgmTest.Contacts.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ActRedbag main = Robolectric.buildActivity(ActRedbag.class, new Intent(app, ActRedbag.class)).setup().get();
        main.findViewById(R.id.tv_redbagmain_contacts).performClick();
        ActRedbagContacts aty = Robolectric.buildActivity(ActRedbagContacts.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView yes = (ListView) aty.findViewById(R.id.lv_yes_reg);
        ListView no = (ListView) aty.findViewById(R.id.lv_no_reg);
        ServerSession.waitUntil(() -> yes.getAdapter() != null && no.getAdapter() != null);
        assertEquals(1, yes.getAdapter().getCount());
        assertEquals("1个", ((TextView) aty.findViewById(R.id.tv_redbagcontacts_num)).getText().toString());
        assertEquals(1, no.getAdapter().getCount());

        no.getAdapter().getView(0, null, no).findViewById(R.id.tv_contacts_invite).performClick();
        ServerSession.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent sms = shadowOf(aty).getNextStartedActivity();
        assertEquals("smsto:18900000002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(number));
    }

    /** The contacts can't be read (the provider fails on a row): the loading ends and says so. */
    @Test
    public void redBagContactsEndTheLoadingWhenTheContactsCantBeRead() throws Exception {
        Robolectric.setupContentProvider(UnreadableContacts.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ActRedbag main = Robolectric.buildActivity(ActRedbag.class, new Intent(app, ActRedbag.class)).setup().get();
        main.findViewById(R.id.tv_redbagmain_contacts).performClick();
        Robolectric.buildActivity(ActRedbagContacts.class, shadowOf(main).getNextStartedActivity()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        ServerSession.waitUntil(() -> !loading.isShowing());
        assertEquals("您还没有使用电信号码的好友哦~", ServerSession.lastToast());
    }

    /** A contacts provider whose rows fail to read, as a broken cursor window does. */
    public static class UnreadableContacts extends RedbagContactsFgmTest.Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection) {
                @Override
                public String getString(int column) {
                    throw new IllegalStateException("Couldn't read row 0, col " + column + " from CursorWindow");
                }
            };
            cursor.addRow(new Object[]{"张三", "18912345678"});
            return cursor;
        }
    }

    /** The main page's settings load the profile; the user info's nick refuses an empty one and saves a new one, then a hobby. */
    @Test
    public void settingsUserInfoSavesTheNickAndAHobby() throws Exception {
        ActMain aty = Robolectric.buildActivity(ActMain.class, new Intent(app, ActMain.class)).setup().get();
        ((ListView) aty.findViewById(R.id.cl_lv_chouse_bar)).performItemClick(null, 5, 5);
        ShadowLooper.idleMainLooper();
        ServerSession.waitUntil(() -> UserManager.getInstance(app).getUserInfoEntity() != null);
        aty.findViewById(R.id.ll_user_info).performClick();
        ActEditUserInfo info = Robolectric.buildActivity(ActEditUserInfo.class,
                shadowOf(aty).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.rl_user_nick).performClick();
        ActEditUserNick nick = Robolectric.buildActivity(ActEditUserNick.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals(number, ((EditText) nick.findViewById(R.id.et_user_nick)).getText().toString());

        type(nick, R.id.et_user_nick, " ");
        nick.findViewById(R.id.tv_top_right).performClick();
        assertEquals("亲，昵称不能为空", ServerSession.lastToast());
        Thread.sleep(1000); // a second tap within a second is not taken
        type(nick, R.id.et_user_nick, "小流");
        nick.findViewById(R.id.tv_top_right).performClick();
        ServerSession.waitUntil(nick::isFinishing);
        assertEquals("小流", UserManager.getInstance(app).getUserInfoEntity().getNickName());

        // the hobbies: one picked from the offered labels is saved
        info.findViewById(R.id.rl_user_hobby).performClick();
        ActEditUserHobby hobby = Robolectric.buildActivity(ActEditUserHobby.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((AbsListView) hobby.findViewById(R.id.gv_hobby)).performItemClick(null, 2, 2);
        Thread.sleep(1000);
        hobby.findViewById(R.id.tv_top_right).performClick();
        ServerSession.waitUntil(hobby::isFinishing);
        assertEquals("3", UserManager.getInstance(app).getUserInfoEntity().getMyHobby());
        assertEquals("电影", UserManager.getInstance(app).getUserInfoEntity().getUserHobby().get(0).getLabelName());
    }

    /** Seven hobbies are more than the server takes: the save is refused and the screen still shows all seven picked. */
    @Test
    public void refusedHobbiesStayPicked() throws Exception {
        ActMain aty = Robolectric.buildActivity(ActMain.class, new Intent(app, ActMain.class)).setup().get();
        ((ListView) aty.findViewById(R.id.cl_lv_chouse_bar)).performItemClick(null, 5, 5);
        ShadowLooper.idleMainLooper();
        ServerSession.waitUntil(() -> UserManager.getInstance(app).getUserInfoEntity() != null);
        aty.findViewById(R.id.ll_user_info).performClick();
        ActEditUserInfo info = Robolectric.buildActivity(ActEditUserInfo.class,
                shadowOf(aty).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.rl_user_hobby).performClick();
        ActEditUserHobby hobby = Robolectric.buildActivity(ActEditUserHobby.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        AbsListView offered = (AbsListView) hobby.findViewById(R.id.gv_hobby);
        AbsListView picked = (AbsListView) hobby.findViewById(R.id.gv_user_hobby);
        for (int i = 0; i < 7; i++) {
            offered.performItemClick(null, 0, 0);
        }
        Thread.sleep(1000);
        hobby.findViewById(R.id.tv_top_right).performClick();
        ServerSession.waitUntil(() -> "您最多只能选择6个标签".equals(ServerSession.lastToast()));
        assertFalse(hobby.isFinishing());
        assertEquals(7, picked.getAdapter().getCount());
        picked.performItemClick(null, 0, 0);
        assertEquals(6, picked.getAdapter().getCount());
        assertEquals(2, offered.getAdapter().getCount());
    }

    /** The main menu's "my flow" lists the ordered packages. */
    @Test
    public void myOrderedTrafficListsTheOrders() throws Exception {
        account.orders.add(new Account.Order("流量包100M", new BigDecimal("10")));
        ActMain aty = Robolectric.buildActivity(ActMain.class, new Intent(app, ActMain.class)).setup().get();
        ((ListView) aty.findViewById(R.id.cl_lv_chouse_bar)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(aty.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ActMyOrderTraffic);
        ListView list = (ListView) aty.findViewById(R.id.lv_my_traffic);
        ServerSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(ScreenTests.textsOf(list.getAdapter().getView(0, null, list)).contains("流量包100M"));
    }

    /** The home page's flow check shows the month's use, and the package's use the package that the home page cached. */
    @Test
    public void flowCheckShowsTheMonthsUse() throws Exception {
        account.flowTotalMb = 1024;
        account.flowUsedMb = 300;
        ActMain main = Robolectric.buildActivity(ActMain.class, new Intent(app, ActMain.class)).setup().get();
        ServerSession.waitUntil(() -> UserManager.getInstance(app).getMainFlowList() != null
                && "1024".equals(UserManager.getInstance(app).getMainFlowList().getTotalMonth()));
        ((ActNewHome) main.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                .onClick(main.findViewById(R.id.home_ll_bar1_flowcheck));
        ActBar2FlowCheck aty = Robolectric.buildActivity(ActBar2FlowCheck.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView total = (TextView) aty.findViewById(R.id.fc_tv_all_data);
        ServerSession.waitUntil(() -> "300".equals(total.getText().toString()));
        assertTrue(((TextView) aty.findViewById(R.id.fc_tv_all_msg)).getText().toString().endsWith("月总流量："));

        // the package's use: this month's packages
        aty.findViewById(R.id.fc_ll_tcll).performClick();
        ActSideFlowPackageFour packages = Robolectric.buildActivity(ActSideFlowPackageFour.class,
                shadowOf(aty).getNextStartedActivity()).setup().get();
        ListView list = (ListView) packages.findViewById(R.id.lv_side_flow_package);
        assertEquals(1, list.getAdapter().getCount()); // the home page's cached list
    }

    /** The package's use, with no cached list and a token that the server no longer knows: it logs in again and lists them. */
    @Test
    public void sideFlowPackageFourLogsInAgainOnAnExpiredToken() throws Exception {
        account.flowTotalMb = 1024;
        UserManager.getInstance(app).saveMainFlowList(null);
        UserManager.getInstance(app).saveUser(new UserEntity("", "028", number, "expired", "123456", 4));
        ActSideFlowPackageFour aty = Robolectric.buildActivity(ActSideFlowPackageFour.class,
                new Intent(app, ActSideFlowPackageFour.class)).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_side_flow_package);
        ServerSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /** The older page of the package's use lists the account's packages. */
    @Test
    public void sideFlowPackageThreeListsThePackages() throws Exception {
        account.flowTotalMb = 1024;
        ActSideFlowPackageThree aty = Robolectric.buildActivity(ActSideFlowPackageThree.class,
                new Intent(app, ActSideFlowPackageThree.class)).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_side_flow_package);
        ServerSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(ScreenTests.textsOf(list.getAdapter().getView(0, null, list)).contains("国内上网流量"));

        // a token that the server no longer knows: the page logs in again and lists them
        UserManager.getInstance(app).saveUser(new UserEntity("", "028", number, "expired", "123456", 4));
        ActSideFlowPackageThree again = Robolectric.buildActivity(ActSideFlowPackageThree.class,
                new Intent(app, ActSideFlowPackageThree.class)).setup().get();
        ListView relisted = (ListView) again.findViewById(R.id.lv_side_flow_package);
        ServerSession.waitUntil(() -> relisted.getAdapter() != null && relisted.getAdapter().getCount() == 1);
    }

    /** The home page's traffic order lists the shelves and shows the first one's goods. */
    @Test
    public void trafficOrderListsTheShelves() throws Exception {
        ActTrafficOrder aty = Robolectric.buildActivity(ActTrafficOrder.class, new Intent(app, ActTrafficOrder.class)).setup().get();
        ListView shelves = (ListView) aty.findViewById(R.id.lv_left_list);
        ServerSession.waitUntil(() -> shelves.getAdapter() != null && shelves.getAdapter().getCount() == 2);
        assertTrue(ScreenTests.textsOf(shelves.getAdapter().getView(0, null, shelves)).contains("流量包"));
        ShadowLooper.idleMainLooper();
        assertTrue(aty.getSupportFragmentManager().findFragmentById(R.id.fl_right_details) != null);
    }

    /** The home page's messages list the account's message; a long press deletes it on the server. */
    @Test
    public void messagesListAndDeleteAMessage() throws Exception {
        account.messages.add("本月流量已用80%");
        ActMessageListDialog aty = Robolectric.buildActivity(ActMessageListDialog.class,
                new Intent(app, ActMessageListDialog.class)).setup().get();
        ExpandableListView list = (ExpandableListView) aty.findViewById(R.id.lv_msg_type);
        ServerSession.waitUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        aty.onItemLongClick(list, group, 0, 0);
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) dialog.getChildAt(1)).performItemClick(null, 0, 0); // 删除
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        ServerSession.waitUntil(account.messages::isEmpty);
    }

    /** The user help's common problems list the questions. */
    @Test
    public void commonProblemsListTheQuestions() throws Exception {
        ActSetting_UH_CommonProblem aty = Robolectric.buildActivity(ActSetting_UH_CommonProblem.class,
                new Intent(app, ActSetting_UH_CommonProblem.class)).setup().get();
        ExpandableListView list = (ExpandableListView) aty.findViewById(R.id.cp_el_);
        ServerSession.waitUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertTrue(ScreenTests.textsOf(list.getExpandableListAdapter().getGroupView(0, false, null, list))
                .contains("流量包什么时候生效？"));
    }

    /** The settings' version check: this build is the newest, which the settings say. */
    @Test
    public void settingsVersionCheckSaysTheVersionIsTheNewest() throws Exception {
        ActMain aty = Robolectric.buildActivity(ActMain.class, new Intent(app, ActMain.class)).setup().get();
        ((ListView) aty.findViewById(R.id.cl_lv_chouse_bar)).performItemClick(null, 5, 5);
        ShadowLooper.idleMainLooper();
        shadowOf(aty).clearNextStartedActivities();
        aty.findViewById(R.id.uh_tv_versionupdate).performClick();
        ServerSession.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        assertEquals(ActSetting_isNew.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    /** Feedback is sent, and the form empties. */
    @Test
    public void feedbackIsSent() throws Exception {
        ActSetting_UH_FeedBack aty = Robolectric.buildActivity(ActSetting_UH_FeedBack.class,
                new Intent(app, ActSetting_UH_FeedBack.class)).setup().get();
        EditText content = (EditText) aty.findViewById(R.id.fb_ed_content);
        content.setText("流量提醒来得太晚");
        aty.findViewById(R.id.tv_top_right).performClick();
        ServerSession.waitUntil(() -> "提交成功".equals(ServerSession.lastToast()));
        assertEquals("", content.getText().toString());
    }

    /** Sign out opens the login with the account filled in. */
    @Test
    public void signOutOpensTheLoginWithTheAccount() throws Exception {
        ActSetting_SignOut aty = Robolectric.buildActivity(ActSetting_SignOut.class,
                new Intent(app, ActSetting_SignOut.class)).setup().get();
        aty.findViewById(R.id.tv_so_signout).performClick();
        Intent login = shadowOf(aty).getNextStartedActivity();
        assertEquals(ActNewLogin.class.getName(), login.getComponent().getClassName());
        assertTrue(aty.isFinishing());
        ActNewLogin form = Robolectric.buildActivity(ActNewLogin.class, login).setup().get();
        assertEquals(number, ((EditText) form.findViewById(R.id.et_login_user_name)).getText().toString());
    }
}
