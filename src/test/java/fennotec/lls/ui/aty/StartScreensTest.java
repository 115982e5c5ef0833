package fennotec.lls.ui.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.app.AppNoticeEntity;
import fennotec.lls.bean.app.AppNoticeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void appIsNewClosesOnTap() {
        AppIsNewAty aty = Robolectric.buildActivity(AppIsNewAty.class).setup().get();
        assertFalse(aty.isFinishing());
        aty.findViewById(R.id.ll_setting_isnew).performClick();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void appNoticeShowsTheNoticeAndItsButtonLeavesTheApp() {
        AppNoticeEntity entity = new AppNoticeEntity();
        entity.setTitle("停服公告");
        entity.setMessage("系统维护中");
        AppNoticeModel model = new AppNoticeModel();
        model.setResult(entity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppNoticeAty.class)
                .putExtra("noticeModel", model);
        AppNoticeAty aty = Robolectric.buildActivity(AppNoticeAty.class, intent).setup().get();
        AtyMgr.getAppManager().addActivity(aty);

        assertEquals("停服公告", ((TextView) aty.findViewById(R.id.tv_pop_goldtitle)).getText().toString());
        assertEquals("系统维护中", ((TextView) aty.findViewById(R.id.tv_pop_goldcontent)).getText().toString());
        assertEquals(View.GONE, aty.findViewById(R.id.cb_pop_logingold).getVisibility());

        aty.findViewById(R.id.btn_pop_logingold).performClick();
        assertTrue(aty.isFinishing());
    }
}
