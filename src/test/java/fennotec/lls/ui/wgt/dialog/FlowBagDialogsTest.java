package fennotec.lls.ui.wgt.dialog;

import android.app.Dialog;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.bean.base.flowbag.SendFlowWalletEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.flowbagpay.ModifyPasswordAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.dialog.DialogShareTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The flow wallet's pay-password dialog and its share dialog, on the wallet screen. */
@RunWith(RobolectricTestRunner.class)
public class FlowBagDialogsTest {
    private FBWalletAty wallet;

    @Before
    public void openWallet() {
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity("", "", "13300000001", "tok", "123456", 0));
        wallet = Robolectric.buildActivity(FBWalletAty.class).setup().get();
    }

    @Test
    public void emptyAmountsShowAToastAndNoPayDialog() {
        ShadowDialog.reset();
        wallet.findViewById(R.id.btn_fb_wallet).performClick();
        assertEquals("流量或红包数量不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogFlowBagPay);
    }

    @Test
    public void payDialogForgetOpensPasswordChangeAndErrorsShowTheServerMessage() {
        LLS.isUserSetFBPwd = true;
        wallet.execSendFlowWallet();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(DialogFlowBagPay.class, dialog.getClass());
        ((DialogFlowBagPay) dialog).setDialogView(2, "支付密码错误");
        assertEquals("支付密码错误", ((TextView) dialog.findViewById(R.id.dtv_fb_pay_errortxt)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dll_fb_pay_btn2).getVisibility());

        dialog.findViewById(R.id.btn_fbpay_error_l).performClick();
        assertEquals(ModifyPasswordAty.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareDialogShowsTheServersChannelsAndReportsTheChosenOne() {
        List<SendFlowWalletEntity> channels = new ArrayList<SendFlowWalletEntity>();
        for (String name : new String[]{"微信好友", "QQ好友"}) {
            SendFlowWalletEntity e = new SendFlowWalletEntity();
            e.setName(name);
            channels.add(e);
        }
        DialogShareTwo share = new DialogShareTwo(wallet, channels);
        final int[] chosen = {0};
        share.setChooseSnsClickListener(new DialogShareTwo.onChooseSnsClickListener() {
            @Override
            public void onClick(View v) {
                chosen[0] = v.getId();
            }
        });
        share.show();
        assertEquals("QQ好友", ((TextView) share.findViewById(R.id.tv_sharetwo_2)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.ll_sharetwo_3).getVisibility());
        share.findViewById(R.id.ll_sharetwo_2).performClick();
        assertEquals(R.id.ll_sharetwo_2, chosen[0]);
    }
}
