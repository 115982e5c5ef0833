package fennotec.lls.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseWapAtyTest {

    private CommonWapAty start(Intent intent) {
        return Robolectric.buildActivity(CommonWapAty.class, intent).setup().get();
    }

    private Intent intent(int wapCode) {
        return new Intent(RuntimeEnvironment.getApplication(), CommonWapAty.class).putExtra("wapCode", wapCode);
    }

    @Test
    public void wapCodeLoadsItsUrl() {
        CommonWapAty aty = start(intent(1026).putExtra("menuUrl", "http://pages.example/menu")
                .putExtra("menuTitle", "菜单"));
        assertEquals("http://pages.example/menu", shadowOf(aty.mWebView).getLastLoadedUrl());

        aty = start(intent(1001).putExtra("menuUrl", "http://pages.example/menu?a=1"));
        assertTrue(shadowOf(aty.mWebView).getLastLoadedUrl().startsWith("http://pages.example/menu?a=1&token="));
    }

    @Test
    public void pageGoBackThroughTheBridgeClosesTheScreen() {
        CommonWapAty aty = start(intent(1024).putExtra("windowUrl", "http://pages.example/pop"));
        aty.new WapJsBridge().onHandleTokenOut("{\"id\":\"LLS-GOBACK\",\"name\":\"\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void noNetworkOffersTheSettings() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        CommonWapAty aty = start(intent(1019).putExtra("m500MUrl", "http://pages.example/500m"));
        assertEquals(android.view.View.VISIBLE, aty.tv_wap_nodata.getVisibility());
        aty.tv_wap_nodata.performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, next.getAction());
        assertFalse(aty.mWebView.getVisibility() == android.view.View.VISIBLE);
    }
}
