package fennotec.lls.ui.activity.combo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;
import java.util.Calendar;

import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;

/** My package (MyComboAty) as the home page's flow ball opens it: a tab for each service, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyComboTest {

    private StubServer server;
    private Account me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        me.flowTotalMb = 1024;
        me.flowUsedMb = 200;
        server.start();
        ConstantsUtil.flowCheckModel_combo = null; // the chart another test's session cached
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theFlowBallOpensThePackageWithFlowVoiceAndSmsTabs() throws Exception {
        me.voiceTotalMin = 500;
        me.voiceUsedMin = 120;
        me.smsTotal = 100;
        me.smsUsed = 95;
        ServerSession.login(server, me.accNbr, "123456");
        // the home page's flow ball (HomePageFragmentNew) opens the package
        MainPageAty main = Robolectric.buildActivity(MainPageAty.class).setup().get();
        ScreenTests.tap(main.findViewById(R.id.bg_circle));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyComboAty.class.getName(), next.getComponent().getClassName());
        MyComboAty aty = Robolectric.buildActivity(MyComboAty.class, next).setup().get();
        ServerSession.waitUntil(() -> aty.vpager_mycombo.getAdapter() != null);
        assertEquals(3, aty.fragments.size());
        ServerSession.waitUntil(() -> aty.fragMyComboFlow.getView() != null
                && "824M".equals(text(aty.fragMyComboFlow.getView(), R.id.tv_combo_flow_2)));
        assertEquals("1024M", text(aty.fragMyComboFlow.getView(), R.id.tv_combo_flow_1));
        // the day-by-day chart's daily average: the month's 200 MB over the days so far
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        ServerSession.waitUntil(() -> (new DecimalFormat("#######.##").format(200.0 / today) + "M")
                .equals(text(aty.fragMyComboFlow.getView(), R.id.tv_mycombo_dayflow)));

        aty.onClick(aty.findViewById(R.id.tv_vpager_second));
        assertEquals(1, aty.vpager_mycombo.getCurrentItem());
        assertEquals("380分钟", text(aty.fragMyComboVoice.getView(), R.id.tv_combo_voice_2));
        aty.onClick(aty.findViewById(R.id.tv_vpager_third));
        assertEquals(2, aty.vpager_mycombo.getCurrentItem());
        // fewer than 10 messages left: shown in red
        TextView sms = (TextView) aty.fragMyComboNote.getView().findViewById(R.id.tv_combonote_2);
        assertEquals("5条", sms.getText().toString());
        assertEquals(aty.getResources().getColor(R.color.red), sms.getCurrentTextColor());
    }

    @Test
    public void aPackageWithoutVoiceOrSmsHasOnlyTheFlowTabAndAnExpiredTokenLogsInAgain() throws Exception {
        // a stale token: the server answers 90000, the screen logs in again and asks once more
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity(me.accNbr, "028", me.accNbr, "stale", "123456", 4));
        MyComboAty aty = Robolectric.buildActivity(MyComboAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyComboAty.class)).setup().get();
        ServerSession.waitUntil(() -> aty.vpager_mycombo.getAdapter() != null);
        assertEquals(1, aty.fragments.size());
        assertEquals(aty.fragMyComboFlow, aty.fragments.get(0));
    }

    @Test
    public void withoutFlowEachTabStillOpensAndMarksItsOwnService() throws Exception {
        me.flowTotalMb = 0; // no flow page: the pages are voice and SMS
        me.voiceTotalMin = 500;
        me.smsTotal = 100;
        ServerSession.login(server, me.accNbr, "123456");
        MyComboAty aty = Robolectric.buildActivity(MyComboAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyComboAty.class)).setup().get();
        ServerSession.waitUntil(() -> aty.vpager_mycombo.getAdapter() != null);
        aty.findViewById(R.id.tv_vpager_second).performClick();
        assertEquals(aty.fragMyComboVoice, aty.fragments.get(aty.vpager_mycombo.getCurrentItem()));
        aty.findViewById(R.id.tv_vpager_third).performClick();
        assertEquals(aty.fragMyComboNote, aty.fragments.get(aty.vpager_mycombo.getCurrentItem()));
        assertEquals(aty.getResources().getColor(R.color.base_blue),
                ((TextView) aty.findViewById(R.id.tv_vpager_third)).getCurrentTextColor());
    }
}
