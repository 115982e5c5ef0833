package fennotec.lls.ui.fgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import fennotec.lls.bean.selfservice.MyComboItem;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.aty.FragmentContainerAty;
import fennotec.lls.ui.aty.selfservice.MyComboDetailAty;
import fennotec.lls.ui.support.ServerSession;

/** The fragments' screens that ask the server: my plan and my orders. */
@RunWith(RobolectricTestRunner.class)
public class FgmServerJobsTest {

    private StubServer server;
    private Account account;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        account = server.addAccount("13300000001", "123456");
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void myPlanListsTheAllowanceOrSaysThereIsNone() throws Exception {
        ServerSession.login(server, "13300000001", "123456");
        account.flowTotalMb = 1024;
        Activity aty = Robolectric.buildActivity(MyComboDetailAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_mycombo);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("流量套餐1024MB", ((MyComboItem) list.getAdapter().getItem(0)).getOfferName());

        account.flowTotalMb = 0;
        Activity none = Robolectric.buildActivity(MyComboDetailAty.class).setup().get();
        TextView noData = (TextView) none.findViewById(R.id.tv_mycombo_nodata);
        waitUntil(() -> noData.isShown());
        assertEquals("暂无套餐数据", noData.getText().toString());
    }

    @Test
    public void myOrdersListTheAccountsOrdersAndAskBeforeUnsubscribing() throws Exception {
        ServerSession.login(server, "13300000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerAty.class)
                .putExtra(FragmentContainerAty.FRAGMENT_TAG, FragmentContainerAty.TAG_MY_ORDER);
        Activity empty = Robolectric.buildActivity(FragmentContainerAty.class, intent).setup().get();
        TextView noData = (TextView) empty.findViewById(R.id.tv_myorder_nodata);
        waitUntil(() -> noData.isShown());
        assertEquals("暂无订购数据。", noData.getText().toString());

        account.orders.add(new Account.Order("10元100M流量包", new BigDecimal("10")));
        Activity aty = Robolectric.buildActivity(FragmentContainerAty.class, intent).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_myorder);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("10元100M流量包"));
        row.findViewById(R.id.tv_Unsubscribe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退订10元100M流量包吗？"));
    }
}
