package fennotec.lls.ui.activity.tony.call;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.ui.fgm.BaseFragment;

/**
 * 通话-联系人：列出通讯录中的号码，点击进入联系人详情
 */
public class FragCallMainLeft extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv_call_contacts;
    private TextView tv_call_contacts_nodata;
    private ArrayList<Map<String, String>> contacts = new ArrayList<Map<String, String>>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_callmain_left, container, false);
        lv_call_contacts = (ListView) mView.findViewById(R.id.lv_call_contacts);
        tv_call_contacts_nodata = (TextView) mView.findViewById(R.id.tv_call_contacts_nodata);
        lv_call_contacts.setOnItemClickListener(this);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
    }

    private void loadContacts() {
        contacts.clear();
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (cursor != null && cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<String, String>();
                contact.put("name", cursor.getString(0));
                contact.put("number", cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", ""));
                contacts.add(contact);
            }
        } catch (Exception e) {
            // 无通讯录权限时显示为空
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        lv_call_contacts.setAdapter(new SimpleAdapter(getActivity(), contacts,
                android.R.layout.simple_list_item_2, new String[]{"name", "number"},
                new int[]{android.R.id.text1, android.R.id.text2}));
        tv_call_contacts_nodata.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), CallPersonInfo.class);
        intent.putExtra("name", contacts.get(position).get("name"));
        intent.putExtra("callee_number", contacts.get(position).get("number"));
        startActivity(intent);
    }
}
