package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    @Test
    public void aShortNumberIsRefusedWithTheAppsMessage() {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.et_login_user_name)).setText("1890000");
        ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("123456");
        aty.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("亲，请输入11位电信手机号码。", lastToast());
        assertNull(shadowOf(aty).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordKeepsTheLoginButtonOff() {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.et_login_user_name)).setText("18900000001");
        ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("");
        Button login = (Button) aty.findViewById(R.id.btn_login);
        assertFalse(login.hasOnClickListeners());
        login.performClick();
        assertNull(shadowOf(aty).getNextStartedActivity());
    }
}
