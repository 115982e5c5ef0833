package fennotec.lls.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import fennotec.lls.bean.activity.QueryActivityList;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/**
 * Presenter rules: the random local push time, the location permission check, the code timer and the
 * event list's saved ids.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    /** LLSCache keeps its preferences in a static: each test starts on this test's application. */
    @Before
    public void freshCache() {
        LLSCache.llsCache = null;
    }


    @Test
    public void pushTimeIsDrawnInsideTheNoonWindowWhenNoneIsStored() {
        assertEquals("", LLSCache.getInstance().getJBQDAndJBGYPushTime());
        WelcomePstr.initJBQDLocalPushTime();
        String time = LLSCache.getInstance().getJBQDAndJBGYPushTime();
        assertTrue(time, time.matches("yyyy-MM-dd 1[123]:[0-5][0-9]") && !time.endsWith(":00"));
    }

    @Test
    public void locationPermissionNeedsFineOrCoarse() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(GoldParkPstr.checkHasLocationPermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(GoldParkPstr.checkHasLocationPermission(app));
    }

    @Test
    public void eventListSavesEachActivityIdOnce() {
        ArrayList<QueryActivityList> list = new ArrayList<QueryActivityList>();
        for (String id : new String[] {"1001", "1002", "1003"}) {
            QueryActivityList act = new QueryActivityList();
            act.setId(id);
            list.add(act);
        }
        EventListFragPstr.saveEventListActId(list);
        assertEquals(Arrays.asList("1001", "1002", "1003"), SDKTools.getCacheSerializable("eventListID"));
    }

    @Test
    public void codeTimerCountsDownThenOffersTheCodeAgain() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        VerifyCodeCountTimer timer = new VerifyCodeCountTimer(60000, 1000, view, null, null);
        timer.onTick(59500);
        assertEquals("59秒", view.getText().toString());
        timer.onFinish();
        assertEquals("获取验证码", view.getText().toString());
    }
}
