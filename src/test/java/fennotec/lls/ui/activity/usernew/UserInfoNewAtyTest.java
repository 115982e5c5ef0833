package fennotec.lls.ui.activity.usernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.util.AppCache;

/** Editing the profile's signature: UserInfoNewAty opens UserSignatureAty and saves its text on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoNewAtyTest {

    private static String row(UserInfoNewAty aty, int id) {
        TextView value = (TextView) ((ViewGroup) aty.findViewById(id)).getChildAt(1);
        return value.getText().toString();
    }

    @Test
    public void theSignatureIsSavedAndAnEmptyOneIsNotTaken() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        try {
            ScreenTests.logIn("13300000001", "123456");
            UserInfoNewAty info = Robolectric.buildActivity(UserInfoNewAty.class).setup().get();
            ScreenTests.waitUntil(() -> "13300000001".equals(row(info, R.id.l_userinfonew_nickname)));

            ScreenTests.tap(info.findViewById(R.id.l_userinfonew_signature));
            Intent open = shadowOf(info).getNextStartedActivity();
            assertEquals(UserSignatureAty.class.getName(), open.getComponent().getClassName());

            UserSignatureAty edit = Robolectric.buildActivity(UserSignatureAty.class, open).setup().get();
            ((EditText) edit.findViewById(R.id.et_ui_signature)).setText("");
            ScreenTests.tap(edit.findViewById(R.id.btn_ui_signature));
            assertFalse(edit.isFinishing());
            ((EditText) edit.findViewById(R.id.et_ui_signature)).setText("天天有流量");
            ScreenTests.tap(edit.findViewById(R.id.btn_ui_signature));
            assertTrue(edit.isFinishing());
            ShadowActivity result = shadowOf(edit);
            assertEquals(300, result.getResultCode());

            shadowOf(info).receiveResult(open, result.getResultCode(), result.getResultIntent());
            ScreenTests.waitUntil(() -> "天天有流量".equals(row(info, R.id.l_userinfonew_signature)));

            // kept by the server: without the cached profile, a new screen loads it from there
            AppCache.getInstance(info).cleanUserInfoEntity();
            UserInfoNewAty again = Robolectric.buildActivity(UserInfoNewAty.class).setup().get();
            ScreenTests.waitUntil(() -> "天天有流量".equals(row(again, R.id.l_userinfonew_signature)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aProfileWhoseGenderWasNeverSetIsShown() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        try {
            ScreenTests.logIn("13300000001", "123456");
            fennotec.lls.bean.sociality.UserInfoEntity profile = new fennotec.lls.bean.sociality.UserInfoEntity();
            profile.setNickName("小流");
            profile.setHeadPic("");
            profile.setChangeHP("N");
            AppCache.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveUserInfoEntity(profile);
            UserInfoNewAty info = Robolectric.buildActivity(UserInfoNewAty.class).setup().get();
            assertEquals("小流", row(info, R.id.l_userinfonew_nickname));
            assertEquals("", row(info, R.id.l_userinfonew_sex));
        } finally {
            server.stop();
        }
    }
}
