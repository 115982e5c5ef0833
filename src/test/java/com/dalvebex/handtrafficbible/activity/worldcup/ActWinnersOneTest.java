package com.dalvebex.handtrafficbible.activity.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.c.a.GuessWinnersTask;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.c.LoginTask;
import com.dalvebex.handtrafficbible.d.AccountUtil;
import com.dalvebex.handtrafficbible.model.worldcup.wOneRankingmodel;
import com.dalvebex.handtrafficbible.service.MainServiceHandler;
import com.dalvebex.handtrafficbible.view.scrollview.FooterView;
import com.dalvebex.handtrafficbible.view.scrollview.XListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.UserModel;
import fennotec.lls.stubserver.StubServer;

/** The winners list: first page, load more, the server's error, timeout and failure replies, and the stand-in's winners. */
@RunWith(RobolectricTestRunner.class)
public class ActWinnersOneTest {

    private static final String PAGE_1 = "{\"result\":{\"code\":90001,\"message\":\"\"},"
            + "\"page\":{\"nowPager\":1,\"totalPage\":2},\"userRanking\":\"3\",\"rankingResult\":["
            + "{\"ranking\":\"1\",\"accNbr\":\"133****0001\",\"prize\":\"100M\"},"
            + "{\"ranking\":\"2\",\"accNbr\":\"133****0002\",\"prize\":\"50M\"}]}";

    private ActWinnersOne activity;

    @Before
    public void open() {
        RequestTask.getTasks().clear();
        activity = Robolectric.buildActivity(ActWinnersOne.class).setup().get();
    }

    /** What MainService does with a task's reply: hand it to the screen on the main thread. */
    private void reply(String errorCode, String returnMsg) {
        Map<String, Object> map = null;
        if (errorCode != null) {
            map = new HashMap<String, Object>();
            map.put("errorCode", errorCode);
            map.put("returnMsg", returnMsg);
        }
        MainServiceHandler handler = new MainServiceHandler(Looper.getMainLooper(), activity);
        Message msg = handler.obtainMessage();
        msg.obj = map;
        handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageShowsRowsAndRankThenFooterLoadsPageTwo() {
        assertEquals(1, RequestTask.getTasks().size());
        assertTrue(RequestTask.getTasks().get(0) instanceof GuessWinnersTask);
        RequestTask.getTasks().clear();

        reply("51", PAGE_1);
        XListView list = (XListView) activity.findViewById(R.id.lv_guess_result);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("您在当期获奖名单中第 3 位。",
                ((TextView) activity.findViewById(R.id.textView1)).getText().toString());

        View footer = activity.findViewById(R.id.xlistview_footer_content);
        while (!(footer instanceof FooterView)) {
            footer = (View) footer.getParent();
        }
        footer.performClick();
        assertEquals("正在加载...", ((TextView) activity.findViewById(R.id.xlistview_footer_hint)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, RequestTask.getTasks().size());
        assertTrue(RequestTask.getTasks().get(0) instanceof GuessWinnersTask);
    }

    /** The last page's reply stops the footer's loading and ends load-more. */
    @Test
    public void lastPageEndsLoadMore() {
        reply("51", PAGE_1);
        View content = activity.findViewById(R.id.xlistview_footer_content);
        View footer = content;
        while (!(footer instanceof FooterView)) {
            footer = (View) footer.getParent();
        }
        footer.performClick();
        reply("51", PAGE_1.replace("\"nowPager\":1", "\"nowPager\":2"));
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void errorFailureAndTimeoutReplies() {
        reply("-1", "请求过于频繁");
        assertEquals("请求过于频繁", ShadowToast.getTextOfLatestToast());

        reply(null, null);
        assertEquals(activity.getString(R.string.error_msg_false), ShadowToast.getTextOfLatestToast());

        reply("51", "{\"result\":{\"code\":90000,\"message\":\"timeout\"},\"page\":{\"nowPager\":1,\"totalPage\":1}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button ok = findButton(dialog.getWindow().getDecorView(), "我知道了");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The stand-in's winners: the guessing prizes' fixed list, then the gold ranking from the accounts' gold. */
    @Test
    public void bothPagesShowTheStandInsWinners() throws Exception {
        StubServer server = new StubServer().start();
        try {
            server.addAccount("13300000001", "abc123").goldCoins = 50;
            server.addAccount("13300000002", "abc123").goldCoins = 120;
            Context context = RuntimeEnvironment.getApplication();
            JSONObject login = new JSONObject((String) new LoginTask(context, "13300000001", "abc123").execute().get("returnMsg"));
            UserModel user = new UserModel();
            user.setToken(login.getString("token"));
            new AccountUtil(context).saveUserModel(user);

            Activity one = openAndAnswer(ActWinnersOne.class);
            assertEquals(3, rows(one).getCount());
            assertEquals("您在当期获奖名单中第 1 位。", ((TextView) one.findViewById(R.id.textView1)).getText().toString());
            Activity two = openAndAnswer(ActWinnersTwo.class);
            assertEquals(2, rows(two).getCount());
            assertEquals("133****0002", ((wOneRankingmodel) rows(two).getItem(0)).getAccNbr());
            assertEquals("您在当期获奖名单中第 2 位。", ((TextView) two.findViewById(R.id.textView1)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Opens a page and hands it the answer to the request it queued, as MainService does. */
    private static Activity openAndAnswer(Class<? extends Activity> page) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        MainServiceHandler handler = new MainServiceHandler(Looper.getMainLooper(), activity);
        handler.sendMessage(handler.obtainMessage(0, RequestTask.getTasks().get(RequestTask.getTasks().size() - 1).execute()));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListAdapter rows(Activity page) {
        return ((HeaderViewListAdapter) ((XListView) page.findViewById(R.id.lv_guess_result)).getAdapter())
                .getWrappedAdapter();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
