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
 * Contacts who do not use the app yet, sorted by their first letter, each with an invite button.
 */
public class UnregisteredContactsAdapter extends BaseAdapter {
	private Context context;
	private List<RedbagContactsEntity> list;
	private ActRedbagContacts activity;

	public UnregisteredContactsAdapter(Context context, List<RedbagContactsEntity> list,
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
		TextView invite = (TextView) convertView.findViewById(R.id.tv_contacts_invite);
		RegisteredContactsAdapter.showLetter(letter, list, position);
		name.setText(entity.getName());
		accNbr.setText(entity.getAccNbr());
		convertView.findViewById(R.id.tv_contacts_get).setVisibility(View.GONE);
		convertView.findViewById(R.id.tv_contacts_send).setVisibility(View.GONE);
		invite.setVisibility(View.VISIBLE);
		invite.setOnClickListener(activity.getItemClickListener(entity, 1003));
		return convertView;
	}
}
