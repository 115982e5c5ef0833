package fennotec.lls.ui.widget.contacts;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fennotec.lls.ui.widget.DIYContactsAty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The recharge screen's contact picker (DIYContactsAty) over the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsPickerTest {

    public static class Phones extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"张三", "138 0000 0001"});
            c.addRow(new Object[]{"李四", "+86 139-0000-0002"});
            c.addRow(new Object[]{"Amy", "13700000003"});
            c.addRow(new Object[]{"座机", "028-12345678"});
            return c;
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
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private ListView openPicker(ActivityController<DIYContactsAty> controller) throws InterruptedException {
        controller.setup();
        ListView list = (ListView) controller.get().findViewById(R.id.country_lvcountry);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);   // the query runs on AsyncQueryHandler's worker thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void mobileContactsAreSortedByPinyinFilteredAndTheChosenNumberReturned() throws Exception {
        Robolectric.buildContentProvider(Phones.class).create("com.android.contacts");
        Intent intent = new Intent().putExtra("regular", "1[3-9]\\d{9}");
        ActivityController<DIYContactsAty> controller = Robolectric.buildActivity(DIYContactsAty.class, intent);
        ListView list = openPicker(controller);
        Activity aty = controller.get();

        assertEquals(3, list.getAdapter().getCount());   // the landline does not match
        String[] order = new String[3];
        for (int i = 0; i < 3; i++) {
            order[i] = ((GroupMemberBean) list.getAdapter().getItem(i)).getName();
        }
        assertEquals("Amy,李四,张三", order[0] + "," + order[1] + "," + order[2]);

        EditText filter = (EditText) aty.findViewById(R.id.filter_edit);
        filter.setText("li");
        assertEquals(1, list.getAdapter().getCount());
        filter.setText("xyz");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.title_layout_no_friends).getVisibility());
        filter.setText("139");
        assertEquals(View.GONE, aty.findViewById(R.id.title_layout_no_friends).getVisibility());

        list.performItemClick(null, 0, 0);
        assertEquals(100, shadowOf(aty).getResultCode());
        assertEquals("13900000002", shadowOf(aty).getResultIntent().getStringExtra("phonenum"));
    }
}
