package fennotec.lls.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.util.AppCache;

/** The bill and parental control pages open the portal's page for the logged-in user's token. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void logIn() {
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity("13300000001", "028", "13300000001", "t0k3n", "123456", 4));
    }

    @Test
    public void theBillAndParentalControlPagesLoadTheUsersPage() {
        Mybillwap bill = Robolectric.buildActivity(Mybillwap.class).setup().get();
        WebView billView = ((PullToRefreshWebView) bill.findViewById(R.id.wv_mybill)).getRefreshableView();
        assertEquals("http://wapsc.example/api/lls/pageAccountInfo/t0k3n", shadowOf(billView).getLastLoadedUrl());

        ParentalControlAty control = Robolectric.buildActivity(ParentalControlAty.class).setup().get();
        assertEquals("http://portal.example/api/lls/parentalControl?token=t0k3n",
                shadowOf((WebView) control.findViewById(R.id.web_control)).getLastLoadedUrl());
    }
}
