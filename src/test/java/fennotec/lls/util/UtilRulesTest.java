package fennotec.lls.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    static class Num {
        int code;
        double balance;
    }

    @Test
    public void requestEncryptionRoundTripsAndLeavesEmptyFields() {
        String enc = ThreeDESUtil.encryptAndroidRequest("18912345678");
        assertNotEquals("18912345678", enc);
        assertEquals("18912345678", ThreeDESUtil.decryptAndroidRequest(enc));
        assertEquals("", ThreeDESUtil.encryptAndroidRequest(""));
        // Text that is not cipher text comes back as it was sent.
        assertEquals("plain", ThreeDESUtil.decryptAndroidRequest("plain"));
    }

    @Test
    public void gsonReadsEmptyNumbersAsZero() {
        Num n = GsonUtil.getInstance().buildGson().fromJson("{\"code\":\"\",\"balance\":\"12.5\"}", Num.class);
        assertEquals(0, n.code);
        assertEquals(12.5, n.balance, 0.0001);
    }

    @Test
    public void cacheExpiresEntries() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("k", "v");
        assertEquals("v", cache.getAsString("k"));
        cache.put("old", "v", 1);
        Thread.sleep(1100);
        assertNull(cache.getAsString("old"));
    }

    @Test
    public void llsCacheShowsAPopupOncePerCalendarDayAndKeepsItsLists() {
        LLSCache.llsCache = null; // the cache of an earlier test's application
        LLSCache cache = LLSCache.getInstance();
        assertFalse(cache.get100MShows());
        cache.save100MShows(System.currentTimeMillis() - 24L * 3600 * 1000);
        assertFalse(cache.get100MShows());
        cache.save100MShows(System.currentTimeMillis());
        assertTrue(cache.get100MShows());
        assertFalse(cache.getWindowShows());

        assertNull(cache.getAppUserDialogKey());
        cache.putAppUserDialogKey(new ArrayList<String>(Arrays.asList("W1", "W2")));
        assertEquals(Arrays.asList("W1", "W2"), cache.getAppUserDialogKey());

        cache.putNotificationClose("42");
        assertTrue(cache.getNotificationHadClose("42"));
        assertFalse(cache.getNotificationHadClose("4"));
    }
}
