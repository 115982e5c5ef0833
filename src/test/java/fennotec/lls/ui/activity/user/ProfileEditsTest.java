package fennotec.lls.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;

/** The profile page's nickname and interest labels, edited on their own pages and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditsTest {

    private StubServer server;
    private UserInfoAty info;

    @Before
    public void openProfile() throws Exception {
        server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        ScreenTests.logIn("13300000001", "123456");
        info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        ScreenTests.waitUntil(() -> "13300000001".equals(text(info, R.id.tv_ui_nickname)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(android.app.Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    /** The profile as a new page loads it from the server. */
    private UserInfoAty reopen() {
        AppCache.getInstance(info).cleanUserInfoEntity();
        UserInfoAty again = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        ScreenTests.waitUntil(() -> AppCache.getInstance(again).getUserInfoEntity() != null);
        return again;
    }

    @Test
    public void aProfileThatCannotLoadTakesItsLoadingAway() {
        AppCache.getInstance(info).cleanUserInfoEntity();
        server.stop(); // its request fails
        org.robolectric.shadows.ShadowToast.reset();
        UserInfoAty again = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        ScreenTests.waitUntil(() -> ScreenTests.lastToast() != null);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theNicknameIsSavedAndAnEmptyOneIsNotTaken() throws Exception {
        ServerSession.touchAtCentre(info.findViewById(R.id.rl_ui_nickname)); // the 昵称 row, as a finger taps it
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(UserNickNameAty.class.getName(), open.getComponent().getClassName());
        UserNickNameAty edit = Robolectric.buildActivity(UserNickNameAty.class, open).setup().get();
        assertEquals("13300000001", ((EditText) edit.findViewById(R.id.et_ui_nickname)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_ui_nickname)).setText("");
        ScreenTests.tap(edit.findViewById(R.id.btn_ui_nickname));
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_ui_nickname)).setText("小流");
        ScreenTests.tap(edit.findViewById(R.id.btn_ui_nickname));
        assertTrue(edit.isFinishing());
        ShadowActivity result = shadowOf(edit);
        shadowOf(info).receiveResult(open, result.getResultCode(), result.getResultIntent());
        ScreenTests.waitUntil(() -> "小流".equals(AppCache.getInstance(info).getUserInfoEntity().getNickName()));

        UserInfoAty again = reopen();
        ScreenTests.waitUntil(() -> "小流".equals(text(again, R.id.tv_ui_nickname)));
    }

    @Test
    public void atMostSixLabelsArePickedAndSaved() {
        ScreenTests.tap(info.findViewById(R.id.tv_ui_labelselect));
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(MyLabelsAty.class.getName(), open.getComponent().getClassName());
        MyLabelsAty labels = Robolectric.buildActivity(MyLabelsAty.class, open).setup().get();
        assertEquals("旅游", text(labels, R.id.tv_mylabel1));
        int[] ids = {R.id.tv_mylabel1, R.id.tv_mylabel2, R.id.tv_mylabel3, R.id.tv_mylabel4,
                R.id.tv_mylabel5, R.id.tv_mylabel6, R.id.tv_mylabel7};
        for (int id : ids) {
            ScreenTests.tap(labels.findViewById(id));
        }
        assertEquals("您最多只能选择6个标签", ScreenTests.lastToast());
        // a second tap takes a label off again
        ScreenTests.tap(labels.findViewById(R.id.tv_mylabel2));
        ScreenTests.tap(labels.findViewById(R.id.tv_baseRght));
        assertTrue(labels.isFinishing());
        assertEquals(5, AppCache.getInstance(labels).getUserInfoEntity().getUserHobby().size());

        // the page writes the nickname again when the server has saved the labels
        ((TextView) info.findViewById(R.id.tv_ui_nickname)).setText("");
        shadowOf(info).receiveResult(open, shadowOf(labels).getResultCode(), null);
        ScreenTests.waitUntil(() -> "13300000001".equals(text(info, R.id.tv_ui_nickname)));
        UserInfoAty again = reopen();
        // the first label shows in the last place
        ScreenTests.waitUntil(() -> "旅游".equals(text(again, R.id.tv_ui_label7)));
        assertEquals("电影", text(again, R.id.tv_ui_label6));
        assertEquals(5, AppCache.getInstance(again).getUserInfoEntity().getUserHobby().size());
    }
}
