package com.fennotec.androidsdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The network check that the login screens make before they send a request.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    @Test
    public void noNetworkStopsTheLoginWithAToast() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtil.netWorkStatus(context));
        assertEquals(ConnectivityManager.TYPE_WIFI, NetworkUtil.getAPNType(context));

        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.netWorkStatus(context));
        assertEquals(-1, NetworkUtil.getAPNType(context));
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
