package fennotec.lls.ui.widget.recentapp;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A download the server has counted lands in the recent-download table. */
@RunWith(RobolectricTestRunner.class)
public class RecentAppBusinessTest {

    @Test
    public void countedDownloadsAreKeptPerApp() {
        Context context = RuntimeEnvironment.getApplication();
        RecentAppBusiness.updateDownloadTask(context, "a1", "流量宝");
        RecentAppBusiness.updateDownloadTask(context, "a1", "流量宝");
        RecentAppBusiness.updateDownloadTask(context, "b2", "天气");
        assertEquals(2, LogAppProvider.getDownloadAppCountById(context, "a1"));
        assertEquals(0, LogAppProvider.getDownloadAppCountById(context, "zz"));
        assertEquals("b2", LogAppProvider.getDownloadAppInfoByName(context, "天气").get(0).getAppId());
    }
}
