package fennotec.lls.ui.aty.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import fennotec.lls.ui.aty.activity.EventCityAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;

/** The ui.aty screens that need no server: city pick, unsubscribe result, status exception, bill months. */
@RunWith(RobolectricTestRunner.class)
public class AtyScreensTest {

    @Test
    public void eventCityReturnsThePickedCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventCityAty.class)
                .putExtra("list", new String[]{"福州", "厦门"})
                .putExtra("currentCity", "福州");
        EventCityAty aty = Robolectric.buildActivity(EventCityAty.class, intent).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_event_city);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).findViewById(R.id.itv_event_city).performClick();
        ShadowActivity shadow = Shadows.shadowOf(aty);
        assertTrue(aty.isFinishing());
        assertEquals(200, shadow.getResultCode());
        assertEquals("厦门", shadow.getResultIntent().getStringExtra("cityName"));
    }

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
    public void billMonthsGoBackOverTheYear() {
        Calendar jan = Calendar.getInstance();
        jan.set(2024, Calendar.JANUARY, 15);
        assertEquals("202401", NewBillAty.monthStr(jan, 0));
        assertEquals("202311", NewBillAty.monthStr(jan, 2));
    }
}
