package fennotec.lls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import fennotec.lls.a.d.ExchangeListAdapter;
import fennotec.lls.a.d.GoldDetailAdapter;
import fennotec.lls.activity.jay.msg.ActMessageList;
import fennotec.lls.activity.jay.person.ActMyOrderWeb;
import fennotec.lls.activity.tony.crash.CrashApplication;
import fennotec.lls.activity.tony.crash.CrashHandler;
import fennotec.lls.activity.w.gold.ActDialog;
import fennotec.lls.activity.w.gold.ActGoldExchange;
import fennotec.lls.activity.w.gold.ActGoldShake;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_FeedBack;
import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.model.jay.MsgTypeListEntity;
import fennotec.lls.model.w.gold.ExchangeModel;
import fennotec.lls.model.w.gold.GoldDetail;

/** Jobs of the older version's screens that run without the server. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensJobsTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void myOrderWebOpensThePageOfItsFlag() {
        ActMyOrderWeb aty = Robolectric.buildActivity(ActMyOrderWeb.class,
                intent(ActMyOrderWeb.class).putExtra("flag", "2")).setup().get();
        assertEquals("故障查询", ((TextView) aty.findViewById(R.id.tv_top_center)).getText().toString());
        WebView web = (WebView) aty.findViewById(R.id.act_myoder_web_id_copy_right);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("type=pro"));

        // no flag: a page without title and address
        aty = Robolectric.buildActivity(ActMyOrderWeb.class,
                intent(ActMyOrderWeb.class).putExtra("other", "x")).setup().get();
        assertEquals("无标题", ((TextView) aty.findViewById(R.id.tv_top_center)).getText().toString());
    }

    /** The user goes on from the fault report page, leaves the screen for a moment and comes back: the page stays. */
    @Test
    public void myOrderWebKeepsThePageWhenTheUserComesBack() {
        ActivityController<ActMyOrderWeb> controller = Robolectric.buildActivity(ActMyOrderWeb.class,
                intent(ActMyOrderWeb.class).putExtra("flag", "1")).setup();
        WebView web = (WebView) controller.get().findViewById(R.id.act_myoder_web_id_copy_right);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/report/step2");
        controller.pause().stop().restart().start().resume();
        assertEquals("http://example.com/report/step2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void goldDialogShowsTheMessageOnlyForSbAndCloses() {
        ActDialog aty = Robolectric.buildActivity(ActDialog.class,
                intent(ActDialog.class).putExtra("flag", "sb").putExtra("msg", "兑换成功")).setup().get();
        assertEquals("兑换成功", ((TextView) aty.findViewById(R.id.tv_msg)).getText().toString());
        aty.findViewById(R.id.btn_close).performClick();
        assertTrue(aty.isFinishing());

        ActDialog other = Robolectric.buildActivity(ActDialog.class,
                intent(ActDialog.class).putExtra("flag", "x").putExtra("msg", "兑换成功")).setup().get();
        assertTrue(!"兑换成功".equals(((TextView) other.findViewById(R.id.tv_msg)).getText().toString()));
    }

    @Test
    public void goldDetailRowsSignTheGoldByAction() {
        GoldDetail plus = new GoldDetail();
        plus.setActionType("PLUS");
        plus.setGoldNum("5");
        plus.setDescription("签到");
        GoldDetail minus = new GoldDetail();
        minus.setActionType("MINUS");
        minus.setGoldNum("3");
        GoldDetailAdapter adapter = new GoldDetailAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(plus, minus)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("+5金币", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_gold_detail_num)).getText().toString());
        assertEquals("签到", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_gold_detail_desc)).getText().toString());
        assertEquals("-3金币", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_gold_detail_num)).getText().toString());
    }

    @Test
    @Config(application = CrashApplication.class)
    public void crashApplicationLogsACrashAndHandsItOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        final Throwable[] passed = new Throwable[1];
        Thread.UncaughtExceptionHandler before = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passed[0] = e;
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(before);
        try {
            CrashHandler.getInstance().init(app);
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, passed[0]);
            File[] logs = new File(app.getFilesDir(), "crash").listFiles();
            assertNotNull(logs);
            assertEquals(1, logs.length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void paradiseRowsOpenTheShakeGameOrTheGoodsExchange() {
        ExchangeModel shake = new ExchangeModel();
        shake.setGOODS_TYPE("SHAKE");
        shake.setCOUNT_NUM("0");
        ExchangeModel card = new ExchangeModel();
        card.setID("42");
        card.setGOODS_NAME("10元话费");
        Application app = RuntimeEnvironment.getApplication();
        ExchangeListAdapter adapter = new ExchangeListAdapter(app, new ArrayList<>(Arrays.asList(shake, card)));
        FrameLayout parent = new FrameLayout(app);

        adapter.getView(1, null, parent).performClick();
        Intent exchange = shadowOf(app).getNextStartedActivity();
        assertEquals(ActGoldExchange.class.getName(), exchange.getComponent().getClassName());
        assertEquals("42", exchange.getStringExtra("id"));

        adapter.getView(0, null, parent).performClick();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(ActGoldShake.class.getName(), game.getComponent().getClassName());
        // no shake made today: the game, not a result, shows
        ActGoldShake aty = Robolectric.buildActivity(ActGoldShake.class, game).setup().get();
        assertEquals(android.view.View.VISIBLE, aty.findViewById(R.id.iv_shake).getVisibility());
        assertTrue(aty.findViewById(R.id.rl_sk).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void feedbackNeedsTextOfAtMost200Characters() {
        ActSetting_UH_FeedBack aty = Robolectric.buildActivity(ActSetting_UH_FeedBack.class,
                intent(ActSetting_UH_FeedBack.class)).setup().get();
        TextView submit = (TextView) aty.findViewById(R.id.tv_top_right);
        EditText content = (EditText) aty.findViewById(R.id.fb_ed_content);
        content.setText("  ");
        submit.performClick();
        assertEquals("请输入您要反馈的信息！", ShadowToast.getTextOfLatestToast());
        content.setText(new String(new char[201]).replace('\0', 'a'));
        assertEquals("201/200", ((TextView) aty.findViewById(R.id.fb_tv_count)).getText().toString());
        submit.performClick();
        assertEquals("输入的内容不能200个字哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageGroupListsItsMessagesOrSaysItIsEmpty() {
        MsgTypeListEntity group = new MsgTypeListEntity();
        MessageModel message = new MessageModel();
        message.setTitle("流量提醒");
        group.getMessageList().add(message);
        ActMessageList aty = Robolectric.buildActivity(ActMessageList.class, intent(ActMessageList.class)
                .putExtra("msgTypeListEntity", group).putExtra("title", "服务消息")).setup().get();
        assertEquals("服务消息", ((TextView) aty.findViewById(R.id.tv_top_center)).getText().toString());
        ListView list = (ListView) aty.findViewById(R.id.lv_msg_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("流量提醒", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_msg_title)).getText().toString());

        aty = Robolectric.buildActivity(ActMessageList.class, intent(ActMessageList.class)
                .putExtra("msgTypeListEntity", new MsgTypeListEntity())).setup().get();
        assertEquals(android.view.View.VISIBLE, aty.findViewById(R.id.tv_data_null).getVisibility());
    }
}
