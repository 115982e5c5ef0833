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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import fennotec.lls.bean.selfservice.MyComboItem;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.aty.FragmentContainerAty;
import fennotec.lls.ui.aty.selfservice.MyComboDetailAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.LLSCache;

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

    /** Logs in as the app does (doUserLogin) and keeps the session where the requests read it. */
    private void login() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/lls-user-center/user/doUserLogin").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write("{\"head\":{},\"body\":{\"accNbr\":\"13300000001\",\"passWd\":\"123456\",\"loginType\":\"PWD\"}}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            text = scanner.useDelimiter("\\A").next();
        }
        JsonObject answer = new JsonParser().parse(text).getAsJsonObject();
        String session = answer.getAsJsonObject("body").get("cloudSessionID").getAsString();
        LLSCache.getInstance().putCloudsessionID(session);
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity("", "", "13300000001", session, "123456", 0));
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
        login();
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
        login();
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
