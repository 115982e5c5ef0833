package fennotec.lls.activity.tony.hw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.activity.tony.hw.Act_HW_PersonInfo;
import fennotec.lls.activity.tony.hw.HW_Contacts;
import fennotec.lls.activity.tony.hw.model.HW_ContactsEntity;

/**
 * The calling contacts: name and number on each row; a row's "详情" opens the contact's call
 * details (Act_HW_PersonInfo), a tap on the row itself is the list's own (HW_Contacts calls).
 */
public class ContactAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HW_ContactsEntity> contacts;
	/** The list's kind, as the caller gives it (0: the contacts page). */
	private int type;
	private HW_Contacts activity;

	public ContactAdapter(Context context, ArrayList<HW_ContactsEntity> contacts, int type, HW_Contacts activity) {
		this.context = context;
		this.contacts = contacts;
		this.type = type;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hw_item_contact, parent, false);
		}
		final HW_ContactsEntity entity = contacts.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_hw_contact_name);
		TextView number = (TextView) convertView.findViewById(R.id.tv_hw_contact_nbr);
		TextView info = (TextView) convertView.findViewById(R.id.tv_hw_contact_info);
		name.setText(entity.getHw_accname());
		number.setText(entity.getHw_accnbr());
		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Act_HW_PersonInfo.class);
				intent.putExtra("name", entity.getHw_accname());
				intent.putExtra("callee_number", entity.getHw_accnbr());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
