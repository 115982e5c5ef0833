package fennotec.lls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * Side menu rows: an icon and a name each; the selected row is highlighted.
 */
public class MenuAdapter extends BaseAdapter {
	private Context context;
	private String[] names;
	private int[] icons;
	private int selectedPosition = 0;

	public MenuAdapter(Context context, String[] names, int[] icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_menu_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_menu_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(icons[position]);
		holder.name.setText(names[position]);
		boolean selected = position == selectedPosition;
		convertView.setBackgroundColor(context.getResources().getColor(
				selected ? R.color.base_blue : R.color.transparent));
		holder.name.setTextColor(context.getResources().getColor(
				selected ? R.color.white : R.color.black));
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
