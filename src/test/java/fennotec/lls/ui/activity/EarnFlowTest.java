package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.ui.widget.InvitationQRCodeDialog;

/**
 * Earn flow: the invitations' count and flow, then my reward, where each invitation's flow is claimed once into the
 * flow wallet; 邀请本地人 shows the invitation's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnFlowTest {

    private static String text(android.app.Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    @Test
    public void anInvitationsFlowIsClaimedOnceIntoTheWallet() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.invites.add(new Account.Invite("13300000005", 100));
        Account.Invite old = new Account.Invite("13300000006", 50);
        old.claimed = true;
        account.invites.add(old);
        server.start();
        try {
            ScreenTests.logIn("13300000001", "123456");
            EarnFlowAty earn = Robolectric.buildActivity(EarnFlowAty.class).setup().get();
            ScreenTests.waitUntil(() -> "2".equals(text(earn, R.id.tv_numberOfPeople)));
            assertEquals("50M", text(earn, R.id.tv_GetTrafficNum));

            ScreenTests.tap(earn.findViewById(R.id.rl_desc_Details));
            Intent open = shadowOf(earn).getNextStartedActivity();
            assertEquals(MyRewardAty.class.getName(), open.getComponent().getClassName());

            MyRewardAty reward = Robolectric.buildActivity(MyRewardAty.class, open).setup().get();
            assertEquals("2", text(reward, R.id.tv_people));
            ListView list = (ListView) reward.findViewById(R.id.listView);
            ScreenTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            View row = list.getAdapter().getView(0, null, list);
            TextView claim = (TextView) row.findViewById(R.id.tv_item_got);
            assertEquals("领取", claim.getText().toString());
            assertEquals("已领取", ((TextView) list.getAdapter().getView(1, null, list)
                    .findViewById(R.id.tv_item_got)).getText().toString());

            claim.performClick();
            ScreenTests.waitUntil(reward::isFinishing);
            assertEquals("领取成功，100M流量已存入流量钱包", ScreenTests.lastToast());
            assertEquals(100, account.flowWalletMb);
            // the screen opens itself again to show the claimed row
            assertEquals(MyRewardAty.class.getName(),
                    shadowOf(reward).getNextStartedActivity().getComponent().getClassName());

            // a second claim of the same invitation is refused
            claim.performClick();
            ScreenTests.waitUntil(() -> "该奖励已领取".equals(ScreenTests.lastToast()));
            assertEquals(100, account.flowWalletMb);
            assertTrue(account.invites.get(0).claimed);
        } finally {
            server.stop();
        }
    }

    @Test
    public void inviteLocalsShowsTheQrCodeAndItsCloseControlClosesIt() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        ServerSession.startOnPort80(server);
        try {
            ServerSession.login(server, "13300000001", "123456");
            EarnFlowAty earn = Robolectric.buildActivity(EarnFlowAty.class).setup().get();
            ScreenTests.waitUntil(() -> "0".equals(text(earn, R.id.tv_numberOfPeople)));
            ServerSession.touchAtCentre(earn.findViewById(R.id.rl_invitation));
            Dialog qr = ShadowDialog.getLatestDialog();
            assertTrue(qr instanceof InvitationQRCodeDialog && qr.isShowing());
            ServerSession.touchAtCentre(qr.findViewById(R.id.iv_close));
            assertFalse(qr.isShowing());
        } finally {
            server.stop();
        }
    }
}
