package fennotec.lls.ui.activity.flowbag;

import static fennotec.lls.ui.support.ServerSession.browse;
import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.touchAtCentre;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.util.AppCache;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.ui.wgt.dialog.DialogFBSetting;
import fennotec.lls.ui.wgt.dialog.DialogFlowBagPay;
import fennotec.lls.ui.widget.flowbag.PayEditText;
import fennotec.lls.ui.widget.flowbag.PopFBGetFlow;

/**
 * The flow wallet's jobs through the server stand-in, each screen opened from the one before it:
 * FBMainAty (packs on sale) → FBWalletAty (send a red bag, rules) → FBMyRedPacketsAty → FBDetailAty,
 * and buying a pack → FBPurchaseSuccessAty.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowWalletJobsTest {

    private StubServer server;
    private Account me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        me.flowWalletMb = 100;
        me.payPassword = "654321";
        server.start();
        login(server, me.accNbr, "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    /** The latest dialog of a type that is showing. */
    private static <T extends android.app.Dialog> T shown(Class<T> type) {
        T found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /** Types six digits into a pay password field, as its keypad does. */
    private static void typePassword(android.app.Dialog dialog, int id, String digits) {
        ((PayEditText) dialog.findViewById(id)).getInputView().setText(digits);
    }

    /** FBMainAty's title button opens the wallet, which shows the MB in it. */
    private FBWalletAty openWallet() throws Exception {
        FBMainAty main = Robolectric.buildActivity(FBMainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), FBMainAty.class)).setup().get();
        ScreenTests.tap(main.findViewById(R.id.tv_baseRght));
        Intent next = nextStarted(main);
        assertEquals(FBWalletAty.class.getName(), next.getComponent().getClassName());
        FBWalletAty wallet = Robolectric.buildActivity(FBWalletAty.class, next).setup().get();
        waitUntil(() -> "100".equals(text(wallet, R.id.tv_fb_wallet_2)));
        return wallet;
    }

    /** Fills the random bag's form, sends, confirms in the popup; the pay dialog then checks the password. */
    private static void sendRandomBag(FBWalletAty wallet, String mb, String count, String password) {
        ((EditText) wallet.findViewById(R.id.et_fb_wallet_3)).setText(mb);
        ((EditText) wallet.findViewById(R.id.et_fb_wallet_4)).setText(count);
        wallet.onClick(wallet.findViewById(R.id.btn_fb_wallet));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(mb + "M", ((TextView) confirm.getContentView().findViewById(R.id.tv_three_context)).getText().toString());
        confirm.getContentView().findViewById(R.id.btn_pay).performClick();
        // what the pay dialog does once six digits are in
        wallet.verifyPassword(password, 1);
    }

    @Test
    public void aSentBagLeavesTheWalletAndShowsInMyRedPacketsWithItsDetail() throws Exception {
        FBWalletAty wallet = openWallet();
        sendRandomBag(wallet, "10", "3", "654321");
        waitUntil(() -> "90".equals(text(wallet, R.id.tv_fb_wallet_2)));
        assertEquals(90, me.flowWalletMb);

        ScreenTests.tap(wallet.findViewById(R.id.tv_fb_wallet_rule));
        Intent rules = nextStarted(wallet);
        FBRuleAty rule = Robolectric.buildActivity(FBRuleAty.class, rules).setup().get();
        assertEquals("红包规则", text(rule, R.id.tv_titleChild));

        wallet.onClick(wallet.findViewById(R.id.tv_baseRght));
        Intent mine = nextStarted(wallet);
        assertEquals(FBMyRedPacketsAty.class.getName(), mine.getComponent().getClassName());
        FBMyRedPacketsAty packets = Robolectric.buildActivity(FBMyRedPacketsAty.class, mine).setup().get();
        packets.findViewById(R.id.tv_fb_sentout).performClick();
        waitUntil(() -> packets.findViewById(R.id.lv_fb_sentout) != null
                && ((ListView) packets.findViewById(R.id.lv_fb_sentout)).getAdapter() != null);
        ListView sent = (ListView) packets.findViewById(R.id.lv_fb_sentout);
        assertEquals(1, sent.getAdapter().getCount());
        assertEquals("1", text(packets, R.id.tv_fb_sentoutnum2));
        sent.performItemClick(sent.getAdapter().getView(0, null, sent), 0, 0);
        Intent detail = nextStarted(packets);
        assertEquals(FBDetailAty.class.getName(), detail.getComponent().getClassName());

        FBDetailAty aty = Robolectric.buildActivity(FBDetailAty.class, detail).setup().get();
        waitUntil(() -> "随机红包".equals(text(aty, R.id.tv_fb_redsurplus)));
        assertEquals("10", text(aty, R.id.tv_fb_urplusnum));
        assertEquals("已领取0/3个，共0/10M", text(aty, R.id.tv_fb_detailsget));
        // nobody took any yet: the list is hidden
        assertEquals(View.VISIBLE, aty.findViewById(R.id.tv_fb_notReceive).getVisibility());
    }

    /** 我的红包's 发出 tab pages on as the list is scrolled to its end, ten a page, to the last of three. */
    @Test
    public void theSentTabScrollsThroughAllThreePages() throws Exception {
        FBWalletAty wallet = openWallet();
        // 21 bags of 1 M sent by the wallet's own request: three pages
        String token = AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
        for (int i = 0; i < 21; i++) {
            browse(server, "http://api.example/api/lls/sendFlowWallet",
                    "token=" + token + "&password=654321&sendType=1&bagNum=1&flowNum=1");
        }
        wallet.onClick(wallet.findViewById(R.id.tv_baseRght));
        FBMyRedPacketsAty packets = Robolectric.buildActivity(FBMyRedPacketsAty.class, nextStarted(wallet)).setup().get();
        packets.findViewById(R.id.tv_fb_sentout).performClick();
        ListView sent = (ListView) packets.findViewById(R.id.lv_fb_sentout);
        waitUntil(() -> sent.getAdapter() != null && sent.getAdapter().getCount() == 10);
        for (int rows : new int[] {20, 21}) {
            sent.setSelection(sent.getAdapter().getCount() - 1);
            waitUntil(() -> sent.getAdapter().getCount() == rows);
        }
    }

    @Test
    public void aFirstPayPasswordIsSetTwiceTypedInTheDialogAndTheBagThenGoesOut() throws Exception {
        me.payPassword = null;
        FBWalletAty wallet = openWallet();
        ((EditText) wallet.findViewById(R.id.et_fb_wallet_3)).setText("10");
        ((EditText) wallet.findViewById(R.id.et_fb_wallet_4)).setText("3");
        wallet.onClick(wallet.findViewById(R.id.btn_fb_wallet));
        DialogFBSetting setting = shown(DialogFBSetting.class);
        TextView title = (TextView) setting.findViewById(R.id.dtv_fbsetting_title);
        assertEquals("请设置流量钱包支付密码", title.getText().toString());
        typePassword(setting, R.id.pet_fb_setpwd, "135790");
        setting.findViewById(R.id.btn_fbsetting_verify).performClick();
        assertEquals("请再次输入", title.getText().toString());
        typePassword(setting, R.id.pet_fb_setpwd, "135790");
        setting.findViewById(R.id.btn_fbsetting_verify).performClick();
        waitUntil(() -> !setting.isShowing());
        assertEquals("135790", me.payPassword);

        // the wallet goes on to the confirm popup and the pay dialog, where the new password sends the bag
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btn_pay).performClick();
        typePassword(shown(DialogFlowBagPay.class), R.id.pet_fb_pay, "135790");
        waitUntil(() -> "90".equals(text(wallet, R.id.tv_fb_wallet_2)));
        assertEquals(90, me.flowWalletMb);
    }

    @Test
    public void flowTakenFromTheWalletGoesIntoTheAllowance() throws Exception {
        me.flowTotalMb = 1024;
        FBWalletAty wallet = openWallet();
        ScreenTests.tap(wallet.findViewById(R.id.rl_fb_wallet_right));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.d_et_fb_wallet)).setText("30");
        pop.findViewById(R.id.d_btn_fb_wallet).performClick();
        waitUntil(() -> "70".equals(text(wallet, R.id.tv_fb_wallet_2)));
        assertEquals("30M流量已放入本月流量，请查收", lastToast());
        assertEquals(70, me.flowWalletMb);
        assertEquals(1054, me.flowTotalMb);
    }

    /** The session ran out: the take is sent again once the app has logged in anew. */
    @Test
    public void flowTakenWithAnExpiredSessionGoesInAfterTheNewLogin() throws Exception {
        FBWalletAty wallet = openWallet();
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity(me.accNbr, "028", me.accNbr, "stale", "123456", 4));
        ScreenTests.tap(wallet.findViewById(R.id.rl_fb_wallet_right));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.d_et_fb_wallet)).setText("30");
        pop.findViewById(R.id.d_btn_fb_wallet).performClick();
        waitUntil(() -> me.flowWalletMb == 70);
        assertEquals(70, me.flowWalletMb);
    }

    /** An amount too large for a number is refused in a dialog; nothing is sent. */
    @Test
    public void anAmountTooLargeIsRefusedInADialog() throws Exception {
        FBWalletAty wallet = openWallet();
        ((EditText) wallet.findViewById(R.id.et_fb_wallet_3)).setText("99999999999");
        ((EditText) wallet.findViewById(R.id.et_fb_wallet_4)).setText("2");
        ScreenTests.tap(wallet.findViewById(R.id.btn_fb_wallet));
        assertEquals("参数非法,请验证!|", ScreenTests.textsOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_three_content)));
        assertEquals(100, me.flowWalletMb);
    }

    /** 获取流量 has its half of the wallet's top row: a touch there opens the get-flow pop-up. */
    @Test
    public void aTouchOnGetFlowOpensItsPopup() throws Exception {
        FBWalletAty wallet = openWallet();
        touchAtCentre(wallet.findViewById(R.id.rl_fb_wallet_right));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PopFBGetFlow);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aSharedBagIsTakenOnItsPageOnceEachUntilEmptyAndBothSidesSeeIt() throws Exception {
        Account friend = server.addAccount("13300000002", "222222");
        Account other = server.addAccount("13300000003", "333333");
        FBWalletAty wallet = openWallet();
        sendRandomBag(wallet, "10", "2", "654321");
        waitUntil(() -> "90".equals(text(wallet, R.id.tv_fb_wallet_2)));
        // shared to WeChat: the link the friend gets
        shown(fennotec.lls.util.dialog.DialogShareTwo.class).findViewById(R.id.ll_sharetwo_1).performClick();
        java.lang.reflect.Field shared = FBWalletAty.class.getDeclaredField("shareUrl");
        shared.setAccessible(true);
        String link = (String) shared.get(wallet);

        assertTrue(browse(server, link, null).contains("随机红包，共10M，已领取0/2个"));
        assertTrue(browse(server, link, "accNbr=13300000002").contains("M流量已放入流量钱包"));
        long got = friend.flowWalletMb;
        assertTrue(got >= 1 && got <= 9);
        assertTrue(browse(server, link, "accNbr=13300000002").contains("您已经领取过该红包"));
        assertTrue(browse(server, link, "accNbr=13300000003").contains("已领取2/2个"));
        assertEquals(10, got + other.flowWalletMb);
        assertTrue(browse(server, link, "accNbr=13300000001").contains("红包已被领完"));
        assertEquals(90, me.flowWalletMb);

        // the friend's 我收到的, and from it the bag's detail
        login(server, friend.accNbr, "222222");
        FBMyRedPacketsAty packets = Robolectric.buildActivity(FBMyRedPacketsAty.class).setup().get();
        waitUntil(() -> ((ListView) packets.findViewById(R.id.lv_fb_received)).getAdapter() != null);
        ListView received = (ListView) packets.findViewById(R.id.lv_fb_received);
        assertEquals(1, received.getAdapter().getCount());
        assertEquals(String.valueOf(got), text(packets, R.id.tv_fb_sumreceived1));
        received.performItemClick(received.getAdapter().getView(0, null, received), 0, 0);
        FBDetailAty detail = Robolectric.buildActivity(FBDetailAty.class, nextStarted(packets)).setup().get();
        waitUntil(() -> "已领取2/2个，共10/10M".equals(text(detail, R.id.tv_fb_detailsget)));
    }

    @Test
    public void aWrongPayPasswordOrTooLittleFlowSendsNothing() throws Exception {
        FBWalletAty wallet = openWallet();
        sendRandomBag(wallet, "10", "3", "000000");
        android.app.Dialog payDialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DialogFlowBagPay) {
                payDialog = d;
            }
        }
        TextView error = (TextView) payDialog.findViewById(R.id.dtv_fb_pay_errortxt);
        waitUntil(() -> "钱包密码错误，请重新输入".equals(error.getText().toString()));
        assertEquals(100, me.flowWalletMb);

        sendRandomBag(wallet, "200", "3", "654321");
        waitUntil(() -> "流量钱包余额不足".equals(lastToast()));
        assertEquals(100, me.flowWalletMb);
        assertEquals("100", text(wallet, R.id.tv_fb_wallet_2));
    }

    @Test
    public void buyingAPackOpensThePayPage() throws Exception {
        FBMainAty main = Robolectric.buildActivity(FBMainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), FBMainAty.class)).setup().get();
        android.view.ViewGroup panel2 = (android.view.ViewGroup) main.findViewById(R.id.ll_fb_panel2);
        waitUntil(() -> "300M流量包".equals(((TextView) panel2.getChildAt(1)).getText().toString()));
        waitUntil(panel2::isShown);
        touchAtCentre(panel2); // the second pack and 立即购买, as a finger touches them
        touchAtCentre(main.findViewById(R.id.btn_fb_main_pay));
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("300M流量包", ((TextView) pay.getContentView().findViewById(R.id.tv_two_context)).getText().toString());
        assertEquals("20元", ((TextView) pay.getContentView().findViewById(R.id.tv_four_context)).getText().toString());
        touchAtCentre(pay.getContentView().findViewById(R.id.btn_pay));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FBPurchaseSuccessAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("URL").startsWith("http://pay.example/"));

        FBPurchaseSuccessAty page = Robolectric.buildActivity(FBPurchaseSuccessAty.class, next).setup().get();
        assertEquals("流量包支付", text(page, R.id.tv_titleChild));
        page.onClick(page.findViewById(R.id.btn_baseLeft));
        assertEquals(100, shadowOf(page).getResultCode());
    }
}
