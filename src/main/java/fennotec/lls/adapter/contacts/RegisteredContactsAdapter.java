package fennotec.lls.adapter.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.activity.tony.redbag.ActRedbagContacts;
import fennotec.lls.model.tony.RedbagContactsEntity;

/**
 * Contacts who use the app, sorted by their first letter, each with an ask and a give button
 * (flags 1001 and 1002 of the ask-or-give screen).
 */
public class RegisteredContactsAdapter extends BaseAdapter {
	private Context context;
	private List<RedbagContactsEntity> list;
	private ActRedbagContacts activity;

	public RegisteredContactsAdapter(Context context, List<RedbagContactsEntity> list,
			ActRedbagContacts activity) {
		this.context = context;
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_redbag_contacts, parent, false);
		}
		RedbagContactsEntity entity = list.get(position);
		TextView letter = (TextView) convertView.findViewById(R.id.tv_contacts_letter);
		TextView name = (TextView) convertView.findViewById(R.id.tv_contacts_name);
		TextView accNbr = (TextView) convertView.findViewById(R.id.tv_contacts_accnbr);
		TextView get = (TextView) convertView.findViewById(R.id.tv_contacts_get);
		TextView send = (TextView) convertView.findViewById(R.id.tv_contacts_send);
		TextView invite = (TextView) convertView.findViewById(R.id.tv_contacts_invite);
		showLetter(letter, list, position);
		name.setText(entity.getName());
		accNbr.setText(entity.getAccNbr());
		get.setVisibility(View.VISIBLE);
		send.setVisibility(View.VISIBLE);
		invite.setVisibility(View.GONE);
		get.setOnClickListener(activity.getItemClickListener(entity, 1001));
		send.setOnClickListener(activity.getItemClickListener(entity, 1002));
		return convertView;
	}

	/**
	 * Shows the section letter on the first row of each letter group only.
	 */
	static void showLetter(TextView letter, List<RedbagContactsEntity> list, int position) {
		String current = list.get(position).getSortLetters();
		if (position == 0 || current == null
				|| !current.equals(list.get(position - 1).getSortLetters())) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(current);
		} else {
			letter.setVisibility(View.GONE);
		}
	}
}
