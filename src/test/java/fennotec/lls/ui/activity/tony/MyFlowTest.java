package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.startOnPort80;
import static fennotec.lls.ui.support.ServerSession.touchAtCentre;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.tony.flow.AtyMyFlow;
import fennotec.lls.ui.activity.tony.fragment.FragMyFlowShowDay;
import fennotec.lls.ui.activity.tony.flow.LocalAppFlowRankingAty;

/** My flow: the flow by type from the server (the month's package row), then the by-day page's chart and
 * its local apps' ranking. */
@RunWith(RobolectricTestRunner.class)
public class MyFlowTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.flowTotalMb = 1024;
        account.flowUsedMb = 256;
        startOnPort80(server);
        ConstantsUtil.flowCheckModel1 = null; // a month cached by another test's session (logging out clears it)
        login(server, "13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myFlowShowsByTypeAndRanksTheLocalApps() throws Exception {
        AtyMyFlow flow = Robolectric.buildActivity(AtyMyFlow.class,
                new Intent(RuntimeEnvironment.getApplication(), AtyMyFlow.class)).setup().get();
        View byType = flow.findViewById(R.id.sl_contacts);
        ListView packages = (ListView) flow.findViewById(R.id.lv_side_flow_package);
        waitUntil(() -> packages.getAdapter() != null); // the server's allowance came
        assertEquals(View.VISIBLE, byType.getVisibility());
        assertEquals(1, packages.getAdapter().getCount());
        View row = packages.getAdapter().getView(0, null, packages);
        assertEquals("国内上网流量", text(row, R.id.tv_side_classify));
        assertEquals("总量：1024MB", text(row, R.id.tv_side_all));
        assertEquals("剩余：768MB/75%", text(row, R.id.tv_side_surplus));
        assertEquals("已用：256MB/25%", text(row, R.id.tv_side_used));

        flow.findViewById(R.id.tv_myflow_nav_right).performClick();
        assertEquals(1, ((ViewPager) flow.findViewById(R.id.myflow_pager)).getCurrentItem());
        // the by-day chart: one point a day up to today, the month's 256 MB spread over them
        waitUntil(() -> flow.findViewById(R.id.brokenline) != null);
        FragMyFlowShowDay.BrokeLine chart = (FragMyFlowShowDay.BrokeLine) flow.findViewById(R.id.brokenline);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(today, chart.Data.size());
        assertEquals("今日", chart.XLabel.get(today - 1));
        double sum = 0;
        for (double day : chart.Data) {
            sum += day;
            assertEquals(256.0 / today, day, 1);
        }
        assertEquals(256.0, sum, 0);
        assertEquals("256M", ((TextView) flow.findViewById(R.id.tv_showday_total)).getText().toString());
        flow.findViewById(R.id.fc_ll_fcdetails).performClick();
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(LocalAppFlowRankingAty.class.getName(), next.getComponent().getClassName());

        // the host keeps no per-app traffic counts: the ranking says the phone can't tell
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalAppFlowRankingAty ranking = Robolectric.buildActivity(LocalAppFlowRankingAty.class, next).setup().get();
        TextView mask = (TextView) ranking.findViewById(R.id.tv_cf_mask);
        waitUntil(() -> mask.getVisibility() == View.VISIBLE);
        assertEquals("您的手机由于本身系统原因无法查询本地应用信息。", mask.getText().toString());
        assertEquals(View.GONE, ranking.findViewById(R.id.ll_cf).getVisibility());
    }

    /** A finger on 按天查看 turns to the by-day page; on its 上一月 row, last month; on 下一月, this month again. */
    @Test
    public void theByDayTabAndTheMonthRowsAnswerATouch() throws Exception {
        AtyMyFlow flow = Robolectric.buildActivity(AtyMyFlow.class,
                new Intent(RuntimeEnvironment.getApplication(), AtyMyFlow.class)).setup().get();
        touchAtCentre(flow.findViewById(R.id.tv_myflow_nav_right));
        ViewPager pager = (ViewPager) flow.findViewById(R.id.myflow_pager);
        assertEquals(1, pager.getCurrentItem());
        // the page slides in: a second on, the frame's draw moves it (Robolectric draws no frames)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        TextView month = (TextView) flow.findViewById(R.id.tv_showday_month);
        Calendar day = Calendar.getInstance();
        String thisMonth = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        waitUntil(() -> thisMonth.equals(month.getText().toString()));
        touchAtCentre(flow.findViewById(R.id.ll_showday_up));
        day.add(Calendar.MONTH, -1);
        String lastMonth = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        waitUntil(() -> lastMonth.equals(month.getText().toString()));
        touchAtCentre(flow.findViewById(R.id.ll_showday_down));
        waitUntil(() -> thisMonth.equals(month.getText().toString()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
