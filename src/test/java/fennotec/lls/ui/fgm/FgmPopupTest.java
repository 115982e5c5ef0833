package fennotec.lls.ui.fgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import fennotec.lls.bean.selfservice.WindowListEntity;
import fennotec.lls.ui.aty.selfservice.MainPopupNewAty;
import fennotec.lls.util.LLSCache;

/** The home page's pop-ups (MainPopupNewAty): a notice without a menu code, a common one with one. */
@RunWith(RobolectricTestRunner.class)
public class FgmPopupTest {

    private static Activity open(String... windows) {
        ArrayList<WindowListEntity> list = new ArrayList<WindowListEntity>();
        for (String json : windows) {
            list.add(new Gson().fromJson(json, WindowListEntity.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPopupNewAty.class)
                .putExtra("windowListEntities", list);
        return Robolectric.buildActivity(MainPopupNewAty.class, intent).setup().get();
    }

    private static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    @Test
    public void aNoticeShowsItsTextIsRememberedAndClosesOnOk() {
        Activity aty = open("{windowTitle:'停机维护',windowContent:'今晚<b>22点</b>维护',buttonText:'知道了',"
                + "buttonColor:'#3385ff',windowCycleCache:'notice-1'}");
        assertEquals("停机维护", text(aty, R.id.tv_pop_home_notice_title));
        assertEquals("今晚22点维护", text(aty, R.id.tv_pop_home_notice_content));
        assertTrue(LLSCache.getInstance().getAppUserDialogKey().contains("notice-1"));
        aty.findViewById(R.id.tv_pop_home_notice_ok).performClick();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void aCommonPopupOpensItsPageAndANoWindowListClosesAtOnce() {
        Activity aty = open("{windowTitle:'送你100M',windowCode:'FLOW_100M',userToken:'1',buttonText:'去领取',"
                + "buttonColor:'#ff5500',windowUrl:'http://example.invalid/100m',windowLayOutName:'领流量',windowCycleCache:'c-1'}");
        assertEquals("送你100M", text(aty, R.id.tv_pop_home_1));
        aty.findViewById(R.id.tv_pop_home_dosth).performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals("http://example.invalid/100m", next.getStringExtra("windowUrl"));
        assertEquals(1024, next.getIntExtra("wapCode", 0));
        assertTrue(aty.isFinishing());

        assertTrue(open().isFinishing());
    }

    @Test
    public void popupsWithoutAButtonColourStillOpen() {
        Activity aty = open("{windowTitle:'送你100M',windowCode:'FLOW_100M',userToken:'1',buttonText:'去领取',windowCycleCache:'c-2'}",
                "{windowTitle:'停机维护',windowContent:'今晚维护',buttonText:'知道了',windowCycleCache:'notice-2'}");
        assertEquals("去领取", text(aty, R.id.tv_pop_home_dosth));
        assertEquals("知道了", text(aty, R.id.tv_pop_home_notice_ok));
    }
}
