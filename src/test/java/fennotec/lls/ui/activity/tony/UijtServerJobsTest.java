package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.startOnPort80;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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

import java.lang.reflect.Field;

import fennotec.lls.activity.tony.redbag.ActRedbagSendShare;
import fennotec.lls.bean.base.exchangenew.IntegralListEntity;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.jyf.exchange.FlowProductDetailsAty;
import fennotec.lls.ui.activity.jyf.exchange.ShowMessage;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.activity.tony.redbag.AskOrInviteAty;
import fennotec.lls.ui.activity.tony.redbag.RedBagSendAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagMessagesAty;

/** Part uijt's jobs through the server stand-in: gold red bags and gifts, the credit exchange, my messages. */
@RunWith(RobolectricTestRunner.class)
public class UijtServerJobsTest {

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
    public void aRedBagTakesItsGoldAndOpensTheSharePage() throws Exception {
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

    /** A list's own rows, without XListView's header and footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void theExchangeSpendsCreditOrSaysItIsShort() throws Exception {
        me.credit = 1500;
        me.flowTotalMb = 1024;
        IntegralListEntity goods = new IntegralListEntity();
        goods.setId("1");
        goods.setName("100M国内流量");
        goods.setFlow(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", goods);
        FlowProductDetailsAty aty = Robolectric.buildActivity(FlowProductDetailsAty.class,
                intent(FlowProductDetailsAty.class).putExtras(bundle)).setup().get();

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
