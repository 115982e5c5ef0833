package fennotec.lls.ui.fgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.sociality.StarVipMenuBean;
import fennotec.lls.ui.fgm.dfrag.VipGuideDFgm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The star-VIP privilege guide that the user page opens from its privilege grid. */
@RunWith(RobolectricTestRunner.class)
public class VipGuideDFgmTest {

    private FragmentActivity aty;
    private VipGuideDFgm dFgm;

    private TextView show(String isOwn) {
        StarVipMenuBean bean = new StarVipMenuBean();
        bean.setMenuName("免费WiFi");
        bean.setMenuDescribe("四星会员每月可用");
        bean.setButtonMsg("去使用");
        bean.setButtonMsg2("");
        bean.setIsOwn(isOwn);
        bean.setOperationType(1);
        bean.setMenuUrl("http://example.invalid/wifi");
        bean.setMenuCode("VIP_WIFI");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        aty = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dFgm = new VipGuideDFgm();
        dFgm.setArguments(bundle);
        dFgm.show(aty.getSupportFragmentManager(), "BroadbandPromptDFgm");
        ShadowLooper.idleMainLooper();
        TextView title = (TextView) dFgm.getView().findViewById(R.id.dftv_baseview_1_title);
        assertEquals("免费WiFi\n四星会员每月可用", title.getText().toString());
        return (TextView) dFgm.getView().findViewById(R.id.dftv_baseview_1_right);
    }

    @Test
    public void anOwnedPrivilegeOpensItsPage() {
        TextView use = show("Y");
        assertEquals("去使用", use.getText().toString());
        use.performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals("http://example.invalid/wifi", next.getStringExtra("menuUrl"));
        assertEquals("VIP_WIFI", next.getStringExtra("menuCode"));
    }

    @Test
    public void aPrivilegeNotOwnedWithoutButtonTextOnlyCloses() {
        TextView ok = show("N");
        assertEquals("我知道了", ok.getText().toString());
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(aty).getNextStartedActivity());
        assertNull(aty.getSupportFragmentManager().findFragmentByTag("BroadbandPromptDFgm"));
    }
}
