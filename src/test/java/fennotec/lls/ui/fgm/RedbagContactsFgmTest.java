package fennotec.lls.ui.fgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.tony.redbag.RedbagAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.ui.widget.contacts.GroupMemberBean;

/** The red bag contacts' registered tab (FragRBContactsLeft), opened from the red bag page's contacts entry. */
@RunWith(RobolectricTestRunner.class)
public class RedbagContactsFgmTest {

    @Test
    public void registeredTabListsThePhonesContactsWithAnAccountAndFiltersThem() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.addAccount("18912345678", "654321");
        server.start();
        try {
            ServerSession.login(server, "13300000001", "123456");
            Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

            Activity redbag = Robolectric.buildActivity(RedbagAty.class).setup().get();
            redbag.findViewById(R.id.tv_redbagmain_contacts).performClick();
            Intent next = shadowOf(redbag).getNextStartedActivity();
            assertEquals(RedbagContactsAty.class.getName(), next.getComponent().getClassName());
            Activity aty = Robolectric.buildActivity(RedbagContactsAty.class, next).setup().get();

            ListView list = (ListView) aty.findViewById(R.id.lv_rgleft);
            ServerSession.waitUntil(() -> list.getAdapter() != null);
            assertEquals(1, list.getAdapter().getCount());
            GroupMemberBean friend = (GroupMemberBean) list.getAdapter().getItem(0);
            assertEquals("张三", friend.getName());
            assertEquals("18912345678", friend.getAccnbr());

            // a filter that matches nobody says so, until it matches again
            EditText filter = (EditText) aty.findViewById(R.id.et_rgleft_filter_edit);
            filter.setText("李");
            assertEquals(0, list.getAdapter().getCount());
            assertTrue(aty.findViewById(R.id.tv_rgleft_title_layout_no_friends).isShown());
            filter.setText("张");
            assertEquals(1, list.getAdapter().getCount());
            assertFalse(aty.findViewById(R.id.tv_rgleft_title_layout_no_friends).isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void invitingAContactWithoutAnAccountOpensTheSmsWithTheInvitation() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.addAccount("18912345678", "654321");
        server.start();
        try {
            ServerSession.login(server, "13300000001", "123456");
            Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            Activity redbag = Robolectric.buildActivity(RedbagAty.class).setup().get();
            redbag.findViewById(R.id.tv_redbagmain_contacts).performClick();
            Activity aty = Robolectric.buildActivity(RedbagContactsAty.class,
                    shadowOf(redbag).getNextStartedActivity()).setup().get();

            // 邀请好友: the contact without an account, and its row's 邀请
            ListView list = (ListView) aty.findViewById(R.id.lv_rgright);
            ServerSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            assertEquals("李四", ((GroupMemberBean) list.getAdapter().getItem(0)).getName());
            list.getAdapter().getView(0, null, list).findViewById(R.id.tv_contacts_invite).performClick();
            ServerSession.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
            Intent sms = shadowOf(aty).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:18900000002", sms.getDataString());
            assertTrue(sms.getStringExtra("sms_body").endsWith("invite?from=13300000001"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aContactWithoutANameLeavesTheInviteListWhole() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        try {
            ServerSession.login(server, "13300000001", "123456");
            Robolectric.setupContentProvider(ContactsWithAnUnnamedOne.class, "com.android.contacts");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            Activity redbag = Robolectric.buildActivity(RedbagAty.class).setup().get();
            redbag.findViewById(R.id.tv_redbagmain_contacts).performClick();
            Activity aty = Robolectric.buildActivity(RedbagContactsAty.class,
                    shadowOf(redbag).getNextStartedActivity()).setup().get();

            ListView list = (ListView) aty.findViewById(R.id.lv_rgright);
            ServerSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            assertFalse(aty.findViewById(R.id.tv_rgright_title_layout_no_friends).isShown());
        } finally {
            server.stop();
        }
    }

    /** The phone's contacts: one saved with a number only, and 李四. */
    public static class ContactsWithAnUnnamedOne extends Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"", "18900000003"});
            cursor.addRow(new Object[]{"李四", "18900000002"});
            return cursor;
        }
    }

    /** The phone's contacts: one with an account, one without, one of another operator. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "+86 189-1234-5678"});
            cursor.addRow(new Object[]{"李四", "18900000002"});
            cursor.addRow(new Object[]{"王五", "13812345678"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
