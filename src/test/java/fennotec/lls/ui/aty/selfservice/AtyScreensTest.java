package fennotec.lls.ui.aty.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.support.ServerSession;

/** The ui.aty screens that need no server but for a login: unsubscribe result, status exception, a pushed message
 * opened from its notification, bill months. */
@RunWith(RobolectricTestRunner.class)
public class AtyScreensTest {

    @Test
    public void unsubscribeResultShowsFailureAndMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnsubscribeResultAty.class)
                .putExtra("oprate_result", false)
                .putExtra("oprate_msg", "业务不存在");
        UnsubscribeResultAty aty = Robolectric.buildActivity(UnsubscribeResultAty.class, intent).setup().get();
        assertEquals("退订失败", ((TextView) aty.findViewById(R.id.tv_unsubscribe_result)).getText().toString());
        assertEquals("业务不存在", ((TextView) aty.findViewById(R.id.tv_unsubscribe_msg)).getText().toString());
        aty.findViewById(R.id.tv_unsubscribe_back).performClick();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void userStatusExceptionShowsTheCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserStatusExceptionAty.class)
                .putExtra("errCode", 5001);
        UserStatusExceptionAty aty = Robolectric.buildActivity(UserStatusExceptionAty.class, intent).setup().get();
        assertEquals("错误码：5001", ((TextView) aty.findViewById(R.id.tv_userexp_code)).getText().toString());
    }

    @Test
    public void aTappedDetailNotificationOpensItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup(); // the app is running
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        try {
            ServerSession.login(server, "13300000001", "123456");
        } finally {
            server.stop();
        }
        String params = "{\"id\":\"m1\",\"interfaceName\":\"流量提醒\",\"menuCode\":\"\",\"pushType\":\"1\","
                + "\"pushUrl\":\"\",\"visitCode\":\"V1\",\"content\":\"本月流量已用80%\",\"time\":1700000000000,"
                + "\"imageUrl\":\"\",\"jumpType\":\"DETAIL\",\"pushTime\":\"2026-12-12 08:00\"}";
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"params\":" + org.json.JSONObject.quote(params) + "}");
        app.sendBroadcast(opened);
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MsgDetailAty.class.getName(), next.getComponent().getClassName());
        MsgDetailAty aty = Robolectric.buildActivity(MsgDetailAty.class, next).setup().get();
        assertEquals("本月流量已用80%", ((TextView) aty.findViewById(R.id.tv_msgdetail_content)).getText().toString());
        assertEquals("2026-12-12 08:00", ((TextView) aty.findViewById(R.id.tv_msgdetail_time)).getText().toString());
    }

    @Test
    public void billMonthsGoBackOverTheYear() {
        Calendar jan = Calendar.getInstance();
        jan.set(2024, Calendar.JANUARY, 15);
        assertEquals("202401", NewBillAty.monthStr(jan, 0));
        assertEquals("202311", NewBillAty.monthStr(jan, 2));
    }
}
