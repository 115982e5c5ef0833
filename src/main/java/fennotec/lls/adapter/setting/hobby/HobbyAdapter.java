package fennotec.lls.adapter.setting.hobby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.HobbyEntity;

/**
 * Hobby labels in a grid, one label name a cell.
 */
public class HobbyAdapter extends BaseAdapter {
	private ArrayList<HobbyEntity> hobbies;
	private Context context;

	public HobbyAdapter(ArrayList<HobbyEntity> hobbies, Context context) {
		this.hobbies = hobbies;
		this.context = context;
	}

	@Override
	public int getCount() {
		return hobbies == null ? 0 : hobbies.size();
	}

	@Override
	public Object getItem(int position) {
		return hobbies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hobby, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_hobby_name)).setText(hobbies.get(position).getLabelName());
		return convertView;
	}
}
