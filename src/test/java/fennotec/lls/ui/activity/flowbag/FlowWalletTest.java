package fennotec.lls.ui.activity.flowbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.ui.wgt.dialog.DialogFlowBagPay;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DialogUtils;

/** The flow wallet's red bag form (FBWalletAty) and its pay dialog, as the wallet opens them. */
@RunWith(RobolectricTestRunner.class)
public class FlowWalletTest {

    private FBWalletAty aty;

    @Before
    public void openWallet() {
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity("", "", "13300000001", "token", "123456", 0));
        aty = Robolectric.buildActivity(FBWalletAty.class,
                new Intent(RuntimeEnvironment.getApplication(), FBWalletAty.class)).setup().get();
    }

    private void send(String flow, String count) {
        ((EditText) aty.findViewById(R.id.et_fb_wallet_3)).setText(flow);
        ((EditText) aty.findViewById(R.id.et_fb_wallet_4)).setText(count);
        aty.onClick(aty.findViewById(R.id.btn_fb_wallet));
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void theSwitchNamesTheOtherKindOfBag() {
        TextView kind = (TextView) aty.findViewById(R.id.clearlove);
        TextView change = (TextView) aty.findViewById(R.id.tv_fb_wallet_switch);
        assertEquals("拼手气红包", kind.getText().toString());
        assertEquals("改为普通红包", change.getText().toString());
        aty.onClick(change);
        assertEquals("普通红包", kind.getText().toString());
        assertEquals("改为拼手气红包", change.getText().toString());
    }

    @Test
    public void emptyOrZeroAmountsAreRefused() {
        assertEquals("流量钱包", ((TextView) aty.findViewById(R.id.tv_titleChild)).getText().toString());
        send("", "3");
        assertEquals("流量或红包数量不能为空", ShadowToast.getTextOfLatestToast());
        send("0", "3");
        assertEquals("流量或红包数量不能为零", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRandomBagNeedsTwoPacketsAndNoMorePacketsThanMegabytes() {
        send("10", "1");
        assertTrue(latestDialogText().contains("随机红包的最小数量为2个哦"));
        send("3", "5");
        assertTrue(latestDialogText().contains("红包数量不能大于流量值，请重新输入"));
    }

    @Test
    public void thePayDialogOpensFromTheWalletWithItsInputPanel() {
        DialogFlowBagPay pay = DialogUtils.getInstance().showDialogFlowBagPay(aty, aty, 1);
        pay.show();
        assertTrue(pay.isShowing());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.dll_fb_pay_txt1).getVisibility());
        // a wrong password answer shows the error panel with the server's message
        pay.setDialogView(2, "支付密码错误");
        assertEquals("支付密码错误", ((TextView) pay.findViewById(R.id.dtv_fb_pay_errortxt)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.dll_fb_pay_btn2).getVisibility());
    }
}
