package fennotec.lls.ui.activity.jyf;

import static fennotec.lls.ui.support.ServerSession.browse;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.routeAppTo;
import static fennotec.lls.ui.support.ServerSession.touchAtCentre;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import fennotec.lls.module.utils.PullToRefreshListView;
import fennotec.lls.stubserver.Account;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.jyf.exchange.IntegralRecordsAty;
import fennotec.lls.ui.activity.jyf.exchange.OrderInformation;
import fennotec.lls.ui.activity.jyf.order.ActDealWithTraffic;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.jyf.recharge.ActRechargeWebView;
import fennotec.lls.ui.activity.jyf.recharge.ActRechargeYhq;
import fennotec.lls.ui.activity.jyf.recharge.FragExchangeRight;
import fennotec.lls.ui.activity.jyf.recharge.FragRechargeLeft;
import fennotec.lls.ui.activity.jyf.recharge.RechargeInformationPop;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeRecordsAty;
import fennotec.lls.ui.widget.DIYContactsAty;
import fennotec.lls.ui.widget.contacts.ContactsPickerTest;
import fennotec.lls.util.AppCache;

/** The phone bill recharge (records, the pay page), its exchange tab (phone bill for credit, the records)
 * and flow orders, through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeOrdersTest {

    private StubServer server;
    private Account me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        server.start();
        routeAppTo(server);
        login(server, "13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static RechargeMainAty rechargeMain() {
        return Robolectric.buildActivity(RechargeMainAty.class, intent(RechargeMainAty.class)).setup().get();
    }

    @Test
    public void rechargeRecordsListTheAccountsPayments() throws Exception {
        me.recharges.add(new Account.Order("13300000001", new BigDecimal("50")));
        me.recharges.add(new Account.Order("13300000002", new BigDecimal("100")));
        RechargeMainAty main = rechargeMain();
        main.findViewById(R.id.tv_baseRght).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeRecordsAty.class.getName(), next.getComponent().getClassName());

        RechargeRecordsAty records = Robolectric.buildActivity(RechargeRecordsAty.class, next).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_payrecords);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("13300000002", text(newest, R.id.tv_pay_records_accnbr));
        assertEquals("100元", text(newest, R.id.tv_pay_records_money));
        assertEquals("共2笔充值记录", text(records.getWindow().getDecorView(), R.id.tv_message));
    }

    @Test
    public void noRechargeRecordsShowTheServersPrompt() throws Exception {
        RechargeRecordsAty records = Robolectric.buildActivity(RechargeRecordsAty.class,
                intent(RechargeRecordsAty.class)).setup().get();
        TextView prompt = (TextView) records.findViewById(R.id.tv_prompt);
        waitUntil(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("暂无充值记录", prompt.getText().toString());
        assertEquals(View.GONE, records.findViewById(R.id.lv_payrecords).getVisibility());
    }

    @Test
    public void theExchangeTabsRecordsListTheCreditSpent() throws Exception {
        RechargeMainAty main = rechargeMain();
        main.findViewById(R.id.tv_recharge_nav_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_baseRght).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntegralRecordsAty.class.getName(), next.getComponent().getClassName());

        // none yet: the server's prompt; after an exchange, a pull down lists it
        IntegralRecordsAty records = Robolectric.buildActivity(IntegralRecordsAty.class, next).setup().get();
        TextView prompt = (TextView) records.findViewById(R.id.tv_Prompt);
        waitUntil(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("暂无兑换记录", prompt.getText().toString());
        me.creditLog.add(new String[] {"2026-12-01 10:00", "100M国内流量", "1000"});
        records.onPullDownToRefresh(null);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_intRecordsList)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("100M国内流量", text(row, R.id.tv_intrecords_name));
        assertEquals("-1000", text(row, R.id.tv_intrecords_integral));
        assertEquals("共兑换1次，使用1000积分", text(records.getWindow().getDecorView(), R.id.tv_intRecordsTotal));
    }

    @Test
    public void creditBuysPhoneBillOnTheExchangeTab() throws Exception {
        me.credit = 1500;
        me.balance = new BigDecimal("58.60");
        RechargeMainAty main = rechargeMain();
        main.findViewById(R.id.tv_recharge_nav_right).performClick();
        FragExchangeRight right = (FragExchangeRight) fragment(main, FragExchangeRight.class);
        GridView bills = (GridView) right.getView().findViewById(R.id.gv_billexchange);
        waitUntil(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 2);

        // the first goods (10 yuan for 1000 credit): the code comes, the order popup asks for it
        right.getView().findViewById(R.id.btn_integral_exchange).performClick();
        Field field = FragExchangeRight.class.getDeclaredField("PopupWindow");
        field.setAccessible(true);
        waitUntil(() -> get(field, right) != null);
        View order = ((OrderInformation) get(field, right)).getContentView();
        assertEquals("1000积分", text(order, R.id.tv_three_context));
        order.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_code)).setText(text(order, R.id.tv_code));
        order.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("兑换成功，10元话费已到账", shadowOf(main).getNextStartedActivity().getStringExtra("message"));
        assertEquals(500, me.credit);
        assertEquals(new BigDecimal("68.60"), me.balance);
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theRechargeOrderGoesToThePayPageAtTheDiscount() throws Exception {
        RechargeMainAty main = rechargeMain();
        FragRechargeLeft left = (FragRechargeLeft) fragment(main, FragRechargeLeft.class);
        View bottom = main.findViewById(R.id.rl_bottom);
        waitUntil(() -> bottom.getVisibility() == View.VISIBLE); // the discount config came
        assertEquals("13300000001", ((EditText) main.findViewById(R.id.et_phonenum)).getText().toString());

        main.findViewById(R.id.radioButton_zfb).performClick();
        EditText amount = (EditText) main.findViewById(R.id.et_rechargenum);
        amount.setText("0");
        main.findViewById(R.id.btn_integral_recharge).performClick();
        assertEquals("请输入大于0的整数", ShadowToast.getTextOfLatestToast());
        assertNull(popup(left));

        amount.setText("100");
        main.findViewById(R.id.btn_integral_recharge).performClick();
        View order = popup(left).getContentView();
        assertEquals("98.00元", text(order, R.id.tv_four_context));
        order.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(ActRechargeWebView.class.getName(), pay.getComponent().getClassName());

        ActRechargeWebView page = Robolectric.buildActivity(ActRechargeWebView.class, pay).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://pay.recharge.example/lls/alipaynew?wapjson=13300000001$100$ALIPAY$"));
        // the page's "back home" goes to the main page
        ((ActRechargeWebView.WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).showToast();
        assertEquals(MainPageAty.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFriendPickedFromThePhonesContactsFillsTheNumberToRecharge() throws Exception {
        Robolectric.buildContentProvider(ContactsPickerTest.Phones.class).create("com.android.contacts");
        RechargeMainAty main = rechargeMain();
        waitUntil(() -> main.findViewById(R.id.rl_bottom).getVisibility() == View.VISIBLE); // the number rule came
        touchAtCentre(main.findViewById(R.id.rl_friend)); // 选择好友, as a finger touches it
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(DIYContactsAty.class.getName(), pick.getComponent().getClassName());
        DIYContactsAty picker = Robolectric.buildActivity(DIYContactsAty.class, pick).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.country_lvcountry);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount()); // the mobiles that fit the rule, not the landline
        list.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("13700000003", ((EditText) main.findViewById(R.id.et_phonenum)).getText().toString());
    }

    @Test
    public void weChatPayGetsItsPrepayOrderButWeChatIsNotInstalled() throws Exception {
        me.balance = new BigDecimal("58.60");
        RechargeMainAty main = rechargeMain();
        FragRechargeLeft left = (FragRechargeLeft) fragment(main, FragRechargeLeft.class);
        waitUntil(() -> main.findViewById(R.id.rl_bottom).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.radioButton_wx).performClick();
        ((EditText) main.findViewById(R.id.et_rechargenum)).setText("100");
        main.findViewById(R.id.btn_integral_recharge).performClick();
        View order = popup(left).getContentView();
        assertEquals("100元", text(order, R.id.tv_four_context)); // WeChat pays the full amount
        order.findViewById(R.id.btn_pay).performClick();

        // the signed prepay order came back from pay.example (its order id kept), then WeChat is missing
        waitUntil(() -> "您尚未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fennotec.lls.LLS.wxOid, fennotec.lls.LLS.wxOid.endsWith("13300000001"));
        assertEquals(new BigDecimal("58.60"), me.balance);
        assertTrue(me.recharges.isEmpty());
    }

    /** A web view's postUrl, kept for the test to load as the web view would: Robolectric loads no page. */
    @org.robolectric.annotation.Implements(WebView.class)
    public static class PostingWebView extends org.robolectric.shadows.ShadowWebView {
        public String postedUrl;
        public String postedForm;

        @org.robolectric.annotation.Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedForm = new String(postData, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aVoucherChosenForARechargeIsTakenByItsOrderWhichStaysUnpaid() throws Exception {
        me.balance = new BigDecimal("58.60");
        me.vouchers.add(new Account.Voucher("V10", "10元话费券", 10, "2030-12-31"));
        RechargeMainAty main = rechargeMain();
        FragRechargeLeft left = (FragRechargeLeft) fragment(main, FragRechargeLeft.class);
        waitUntil(() -> "1张优惠券可用".equals(text(main.getWindow().getDecorView(), R.id.recharge_yhq_num)));
        assertEquals("100元", text(main.findViewById(R.id.rl_recharge2), R.id.tv_basePrice2));
        assertEquals("其他金额（元）", ((EditText) main.findViewById(R.id.et_rechargenum)).getHint().toString());

        // the voucher row opens the list; the voucher tapped comes back to the recharge
        main.findViewById(R.id.rl_showyhq).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        ActRechargeYhq vouchers = Robolectric.buildActivity(ActRechargeYhq.class, list).setup().get();
        ListView rows = (ListView) vouchers.findViewById(R.id.lv_yhq);
        assertEquals("2030-12-31过期", text(rows.getAdapter().getView(0, null, rows), R.id.tv_yhq_endtime));
        shadowOf(rows).performItemClick(0);
        shadowOf(main).receiveResult(list, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        assertEquals("10元话费券", text(main.getWindow().getDecorView(), R.id.recharge_yhq_num));

        main.findViewById(R.id.rl_recharge2).performClick();
        main.findViewById(R.id.radioButton_wx).performClick();
        main.findViewById(R.id.btn_integral_recharge).performClick();
        View order = popup(left).getContentView();
        assertEquals("110元", text(order, R.id.tv_two_context)); // the 100 paid and the voucher's 10
        order.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> "您尚未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.vouchers.isEmpty());
        assertEquals(new BigDecimal("58.60"), me.balance);
        assertTrue(me.recharges.isEmpty());
    }

    @Test
    public void theVoucherListLeftBeforeTheVouchersCameLeavesTheRechargeWithoutOne() throws Exception {
        server.stop(); // no network: the vouchers never come
        RechargeMainAty main = rechargeMain();
        FragRechargeLeft left = (FragRechargeLeft) fragment(main, FragRechargeLeft.class);
        touchAtCentre(main.findViewById(R.id.rl_showyhq));
        Intent list = shadowOf(main).getNextStartedActivity();
        ActRechargeYhq vouchers = Robolectric.buildActivity(ActRechargeYhq.class, list).setup().get();
        vouchers.onBackPressed();
        shadowOf(main).receiveResult(list, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        main.findViewById(R.id.radioButton_zfb).performClick();
        touchAtCentre(main.findViewById(R.id.btn_integral_recharge));
        assertEquals("50元", text(popup(left).getContentView(), R.id.tv_two_context));
        assertEquals("50.00元", text(popup(left).getContentView(), R.id.tv_four_context)); // no discount came
    }

    @Test
    public void aRanOutSessionLoadsBothTheDiscountAndTheVouchersAfterLoggingInAgain() throws Exception {
        me.vouchers.add(new Account.Voucher("V10", "10元话费券", 10, "2030-12-31"));
        server.answerNext("/api/page/query/payDiscountConfig", "{\"result\":{\"code\":90000,\"message\":\"登录已超时\"}}");
        // the exchange tab's goods come, so its own new login takes no answer meant for the recharge tab
        server.answerNext("/api/lls/queryIntegralGoods/ALL/expired", "{\"result\":{\"code\":1,\"message\":\"成功\"}}");
        AppCache.getInstance(RuntimeEnvironment.getApplication()).saveLoginUserInfo(
                new fennotec.lls.model.jay.UserEntity("", "", "13300000001", "expired", "123456", 4));
        View screen = rechargeMain().getWindow().getDecorView();
        waitUntil(() -> "1张优惠券可用".equals(text(screen, R.id.recharge_yhq_num))
                && "需￥49.0".equals(text(screen, R.id.tv_realityPrice1)));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PostingWebView.class)
    public void aGoodsOfTheOrderShelvesOpensItsOrderPage() throws Exception {
        FlowOrderMainAty main = Robolectric.buildActivity(FlowOrderMainAty.class, intent(FlowOrderMainAty.class))
                .setup().get();
        ListView shelves = (ListView) main.findViewById(R.id.lv_left_list);
        waitUntil(() -> shelves.getAdapter() != null && main.findViewById(R.id.gv_goods) != null
                && ((GridView) main.findViewById(R.id.gv_goods)).getAdapter() != null);
        assertEquals(2, shelves.getAdapter().getCount());
        GridView goods = (GridView) main.findViewById(R.id.gv_goods);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("30元", text(goods.getAdapter().getView(1, null, goods), R.id.tv_order));

        // the second shelf: its one goods
        shelves.performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView voice = (GridView) main.findViewById(R.id.gv_goods);
        assertEquals(1, voice.getAdapter().getCount());
        voice.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActDealWithTraffic.class.getName(), next.getComponent().getClassName());
        assertEquals(201L, next.getLongExtra("orderGoodsId", 0));
        assertEquals("HJDG", next.getStringExtra("dataSource"));
        ActDealWithTraffic deal = Robolectric.buildActivity(ActDealWithTraffic.class, next).setup().get();
        WebView page = (WebView) deal.findViewById(R.id.wv_dealwithtraffic);
        // the page the web view posts for: the goods and its price, and its order form, whose order waits unpaid
        PostingWebView posted = org.robolectric.shadow.api.Shadow.extract(page);
        String detail = browse(server, posted.postedUrl, posted.postedForm);
        assertTrue(detail, detail.contains("<h1>100分钟语音包</h1><p>价格：10元</p>"));
        // submitted as the page's form: its action, with its fields
        String submit = detail.replaceAll("(?s).*action=\"([^\"]*)\".*name=\"token\" value=\"([^\"]*)\""
                + ".*name=\"goodsId\" value=\"([^\"]*)\".*", "http://wap.example$1 token=$2&goodsId=$3");
        String order = browse(server, submit.split(" ")[0], submit.split(" ")[1]);
        assertTrue(order, order.contains("订单已提交：100分钟语音包，10元，待支付"));
        // its 去支付: the pay site shows the order kept, still unpaid
        String pay = browse(server, order.replaceAll("(?s).*href=\"([^\"]*)\">去支付.*", "$1"), null);
        assertTrue(pay, pay.contains("<p>号码：13300000001</p><p>100分钟语音包，10元</p><p>订单状态：待支付</p>"));
        // the order page asks for a new session: the app logs in again and hands it to the page
        String first = token();
        ((ActDealWithTraffic.WebAppInterface) shadowOf(page).getJavascriptInterface("Android"))
                .onHandleTokenOut("{\"id\":\"2\",\"name\":\"登录已超时\"}");
        waitUntil(() -> !first.equals(token()));
        waitUntil(() -> ("javascript:responseCallback('" + token() + "')").equals(shadowOf(page).getLastLoadedUrl()));
    }

    private static String token() {
        return AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
    }

    private static Fragment fragment(RechargeMainAty aty, Class<?> cls) {
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private static RechargeInformationPop popup(FragRechargeLeft left) throws Exception {
        Field field = FragRechargeLeft.class.getDeclaredField("mPopupWindow");
        field.setAccessible(true);
        return (RechargeInformationPop) field.get(left);
    }

    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
