package fennotec.lls.ui.activity.gold;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.activity.share.ResideShareAty;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;

/**
 * Gold jobs through the server stand-in: from the main page's gold tab, daily sign-in, the gold detail and the
 * FAQ; then exchange records, sharing and the questionnaire.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldJobsTest {

    private StubServer server;
    private Account me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        me.name = "阿明";
        server.start();
        login(server, me.accNbr, "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    /** The gold tab of the main page, where the app opens the sign-in, the gold detail and the FAQ. */
    private MainPageAty goldTab() throws InterruptedException {
        MainPageAty main = Robolectric.buildActivity(MainPageAty.class).setup().get();
        ScreenTests.tap(main.findViewById(R.id.rbCoin));
        waitUntil(() -> main.findViewById(R.id.rl_receive_gold) != null);
        return main;
    }

    private static Intent open(Activity from, int viewId, Class<?> expected) {
        ScreenTests.tap(from.findViewById(viewId));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signingInAddsGoldOnceADayAndTheGoldDetailListsIt() throws Exception {
        me.goldCoins = 10;
        MainPageAty main = goldTab();
        GoldSignNewAty sign = Robolectric.buildActivity(GoldSignNewAty.class,
                open(main, R.id.rl_receive_gold, GoldSignNewAty.class)).setup().get();
        waitUntil(() -> "点击签到".equals(text(sign, R.id.tv_goldsignnew_one)));
        ScreenTests.tap(sign.findViewById(R.id.iv_gsn_sign));
        waitUntil(() -> "已签到".equals(text(sign, R.id.tv_goldsignnew_one)));
        assertEquals(15, me.goldCoins);
        assertEquals("已连续签到1天", text(sign, R.id.tv_goldsignnew_msg));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_goldDot).getVisibility());

        // a second sign-in the same day is refused with the server's word, and pays nothing
        sign.onClick(sign.findViewById(R.id.iv_gsn_sign));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ScreenTests.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今天已经签过到了"));
        assertEquals(15, me.goldCoins);

        GoldDetailAty detail = Robolectric.buildActivity(GoldDetailAty.class,
                open(main, R.id.rl_gold_details, GoldDetailAty.class)).setup().get();
        waitUntil(() -> "共获得5金币，支出0金币".equals(text(detail, R.id.tv_PlusTotal)));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_goldList);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        String rowText = ScreenTests.textsOf(row.itemView);
        assertTrue(rowText, rowText.contains("每日签到") && rowText.contains("+5金币"));

        // the gold tab's title button opens the gold FAQ, which carries the session token
        AboutGoldProblem faq = Robolectric.buildActivity(AboutGoldProblem.class,
                open(main, R.id.rightBtn, AboutGoldProblem.class)).setup().get();
        String token = AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
        assertEquals("常见问题", text(faq, R.id.tv_titleChild));
        android.webkit.WebView page = GoldScreensTest.webView(faq.getWindow().getDecorView());
        assertEquals("http://wapsc.example/api/faq/taoIndex/" + token, shadowOf(page).getLastLoadedUrl());
        // the FAQ reports its session out: the app logs in again and loads it with the new one
        ((AboutGoldProblem.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).onPageTokenOut("登录已超时");
        waitUntil(() -> !shadowOf(page).getLastLoadedUrl().endsWith(token)
                && shadowOf(page).getLastLoadedUrl().endsWith(AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken()));
    }

    @Test
    public void theHotAppsPageGetsANewSessionWhenItAsksForOne() throws Exception {
        AppwapAty hot = Robolectric.buildActivity(AppwapAty.class,
                intent(AppwapAty.class).putExtra("RmyyUrl", "http://pages.example/apps")).setup().get();
        android.webkit.WebView page = GoldScreensTest.webView(hot.getWindow().getDecorView());
        ((AppwapAty.WebAppInterface) shadowOf(page).getJavascriptInterface("Android"))
                .onHandleTokenOut("{\"id\":\"2\",\"name\":\"登录已超时\"}");
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().equals("javascript:responseCallback('"
                + AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken() + "')"));
    }

    @Test
    public void theGoldDetailDrawsAPlusRowsTextInsideItsColouredBubble() throws Exception {
        me.goldLog.add(new String[] {"MINUS", "发红包", "30", "2024-05-01 09:00"});
        me.goldLog.add(new String[] {"PLUS", "每日签到", "5", "2024-05-02 09:00"});
        GoldDetailAty detail = Robolectric.buildActivity(GoldDetailAty.class,
                open(goldTab(), R.id.rl_gold_details, GoldDetailAty.class)).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_goldList);
        waitUntil(() -> list.getChildCount() == 2);
        View plus = list.getChildAt(0);
        assertEquals("+5金币", ((TextView) plus.findViewById(R.id.tv_gold)).getText().toString());
        TextView content = (TextView) plus.findViewById(R.id.tv_goldlist_content);
        assertEquals("每日签到", content.getText().toString());
        assertNotEquals(content.getCurrentTextColor(), colourBehind(content));
    }

    @Test
    public void anEmptyPagePastTheLastKeepsTheGoldDetailsRowsAndEndsThePaging() throws Exception {
        for (int i = 0; i < 10; i++) { // one page
            me.goldLog.add(new String[] {"PLUS", "每日签到", "5", "2024-05-02 09:00"});
        }
        GoldDetailAty detail = Robolectric.buildActivity(GoldDetailAty.class,
                open(goldTab(), R.id.rl_gold_details, GoldDetailAty.class)).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_goldList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        String token = AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
        server.answerNext("/api/lls/newQueryUserGoldDetail/" + token + "/2",
                "{result:{code:1},message:'已无更多',page:{totalPage:1},userDetail:[]}");
        list.smoothScrollToPosition(9);
        waitUntil(() -> "已无更多".equals(text(detail, R.id.tv_PlusTotal)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_nullData).getVisibility());
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(9); // at the end again: no page more is asked for
        for (int i = 0; i < 50; i++) { // a second's time to scroll, and to answer a request if one went
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("已无更多", text(detail, R.id.tv_PlusTotal));
    }

    /** The colour drawn behind a view: its nearest ancestor's background, a colour or an image's middle pixel. */
    private static int colourBehind(View view) {
        for (View v = (View) view.getParent(); ; v = (View) v.getParent()) {
            Drawable bg = v.getBackground();
            if (bg instanceof ColorDrawable) {
                return ((ColorDrawable) bg).getColor();
            }
            if (bg instanceof BitmapDrawable) {
                Bitmap image = ((BitmapDrawable) bg).getBitmap();
                return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
            }
        }
    }

    @Test
    public void withNoExchangeTheRecordsSayThereIsNone() throws Exception {
        ExchangeRecordAty aty = Robolectric.buildActivity(ExchangeRecordAty.class, intent(ExchangeRecordAty.class)).setup().get();
        waitUntil(() -> aty.findViewById(R.id.tv_nullData).getVisibility() == View.VISIBLE);
        assertEquals("金币兑换记录", text(aty, R.id.tv_titleChild));
        assertEquals("共获得0金币，支出0金币", text(aty, R.id.tv_PlusTotal));
    }

    @Test
    public void theExchangeRecordsEndInNoMoreOnceTheLastPageHasCome() throws Exception {
        for (int i = 0; i < 11; i++) { // two pages
            me.goldLog.add(new String[] {"MINUS", "兑换10M国内流量", "100", "2024-05-01 09:00"});
        }
        ExchangeRecordAty aty = Robolectric.buildActivity(ExchangeRecordAty.class, intent(ExchangeRecordAty.class)).setup().get();
        RecyclerView list = (RecyclerView) aty.findViewById(R.id.rv_goldList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11); // ten and the loading row
        list.smoothScrollToPosition(10);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitUntil(() -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals("暂无数据|", ScreenTests.textsOf(list.findViewHolderForAdapterPosition(11).itemView));
    }

    @Test
    public void shareToSnsOpensTheSharePageForTheChosenChannelWhichSaysTheShareFailed() throws Exception {
        ShareSNSAty aty = Robolectric.buildActivity(ShareSNSAty.class, intent(ShareSNSAty.class)).setup().get();
        waitUntil(() -> "阿明邀请你一起用流流顺".equals(text(aty, R.id.share_message)));
        aty.findViewById(R.id.rl_goldshare_wechat).performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(ResideShareAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shareId"));
        assertEquals("Wechat", next.getStringExtra("SHAREWAY"));

        ResideShareAty share = Robolectric.buildActivity(ResideShareAty.class, next).setup().get();
        waitUntil(() -> "流流顺，流量随心用，扫码下载".equals(text(share, R.id.share_message)));

        // the share card is saved once the user grants the storage permission; the share then fails and says so
        waitUntil(() -> shadowOf(share).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(share).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        shadowOf(share.getApplication()).grantPermissions(ask.requestedPermissions);
        share.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> "分享失败".equals(ScreenTests.lastToast()));
        assertTrue(share.isFinishing());
    }

    @Test
    public void theQuestionnairePaysItsGoldOnceEveryQuestionIsAnswered() throws Exception {
        QuestionnaireAty aty = Robolectric.buildActivity(QuestionnaireAty.class, intent(QuestionnaireAty.class)).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_questionnaire);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("共2题,已经完成0题,完成调查后可获得20金币", text(aty, R.id.tv_que_top));
        aty.onClick(aty.findViewById(R.id.tv_baseRght));
        assertEquals("你还有2题没有完成", ServerSession.lastToast());

        // a single choice (a radio group, ids row+option) and a multiple one (check boxes)
        list.getAdapter().getView(0, null, list).findViewById(12).performClick();
        list.getAdapter().getView(1, null, list).findViewById(21).performClick();
        list.getAdapter().getView(1, null, list).findViewById(23).performClick();
        assertEquals("共2题,已经完成2题,完成调查后可获得20金币", text(aty, R.id.tv_que_top));
        aty.onClick(aty.findViewById(R.id.tv_baseRght));
        waitUntil(() -> "提交成功，获得20金币".equals(text(aty, R.id.tv_toast)));
        assertEquals(20, me.goldCoins);

        QuestionnaireAty again = Robolectric.buildActivity(QuestionnaireAty.class, intent(QuestionnaireAty.class)).setup().get();
        waitUntil(() -> "你已完成本期问卷调查，感谢参与".equals(text(again, R.id.tv_toast)));
        assertEquals(20, me.goldCoins);
    }

    /** The questionnaire could not be fetched: its 提交 does nothing, the screen stays. */
    @Test
    public void submitWithoutAQuestionnaireDoesNothing() throws Exception {
        server.stop(); // no answer comes
        QuestionnaireAty aty = Robolectric.buildActivity(QuestionnaireAty.class, intent(QuestionnaireAty.class)).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()); // the loading closes on the failure
        ScreenTests.tap(aty.findViewById(R.id.tv_baseRght));
        assertTrue(aty.findViewById(R.id.tv_baseRght).isShown());
    }
}
